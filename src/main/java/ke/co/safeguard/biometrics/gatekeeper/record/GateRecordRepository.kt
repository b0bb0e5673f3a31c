package ke.co.safeguard.biometrics.gatekeeper.record

import android.content.SharedPreferences
import java.time.LocalDateTime
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.gatekeeper.common.GateClient
import ke.co.safeguard.biometrics.utils.DateUtils
import ke.co.safeguard.biometrics.utils.toErrorString
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class GateRecordRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gateRecordDao: GateRecordDao,
    private val gateClient: GateClient
) {

    /**
     * Sends the record to the gate service and stores its sync state locally. A ServiceException
     * from a rejected response propagates to the caller; any other failure is kept as unsynced
     * with its message. Card holders are recorded in the finally block, so they are added even
     * when this call throws.
     */
    suspend fun addRecord(gateRecord: GateRecord, cardHolders: Set<Profile>? = null) {
        try {
            try {
                val response = gateClient.addRecord(
                    sharedPreferences.getString("instance-name", "").orEmpty(),
                    gateRecord.deviceId,
                    gateRecord.siteSerial,
                    gateRecord.userId,
                    gateRecord.cardSerial,
                    gateRecord.type.type,
                    gateRecord.createdAt.format(DateUtils.DATE_TIME_FORMATTER),
                    gateRecord.authorizerId,
                    gateRecord.authorizerCardSerial,
                    gateRecord.isEmergency,
                    gateRecord.plateNumber,
                    gateRecord.transportMode?.type,
                    gateRecord.passengersCount
                )
                // A reply whose status is anything but "success" counts as rejected and is raised
                // as a ServiceException, so the record is not marked synced.
                if (response.status != "success") throw ServiceException(response.errors.toErrorString())

                gateRecordDao.insert(listOf(gateRecord.copy(synced = true)))
            } catch (e: Exception) {
                // Rejections and cancellation pass through untouched; only other failures, such as
                // network errors, fall through to be saved as unsynced.
                if (e is ServiceException || e is CancellationException) throw e

                // A null message is stored as a null lastErrorMessage.
                gateRecordDao.insert(listOf(gateRecord.copy(synced = false, lastErrorMessage = e.message)))
            }
        } finally {
            // Each accompanying card holder gets its own record, authorized by the original holder; a
            // holder's refused record is logged, so it neither stops the others nor hides this
            // record's own outcome.
            cardHolders.orEmpty().forEach { profile ->
                try { addRecord(
                    GateRecord(
                        deviceId = gateRecord.deviceId,
                        siteSerial = gateRecord.siteSerial,
                        userId = profile.id,
                        cardSerial = profile.serial.orEmpty(),
                        type = gateRecord.type,
                        createdAt = LocalDateTime.now(),
                        authorizerId = gateRecord.authorizerId ?: gateRecord.userId,
                        authorizerCardSerial = gateRecord.authorizerCardSerial
                            ?: gateRecord.cardSerial,
                        isEmergency = gateRecord.isEmergency,
                        transportMode = gateRecord.transportMode,
                        plateNumber = gateRecord.plateNumber,
                        passengersCount = gateRecord.passengersCount
                    )
                ) } catch (e: ServiceException) { Timber.e(e) }
            }
        }
    }

    /** Sends the site's records stored offline; one the server refuses stays stored. */
    suspend fun syncRecords() = gateRecordDao.getUnSynced(sharedPreferences.getString("site-serial", "").orEmpty())
        .forEach { runCatching { addRecord(it) } }
}

/*
 * Wraps the gate service calls for photo upload, registration, profile updates, lookup lists,
 * enrollment and discharge, and mirrors accepted results into the local profile store. Every
 * method reads the site's instance name from shared preferences, and some also read the site
 * serial, before calling GateClient with them. A response whose status is not "success" becomes a
 * ServiceException built from its errors. The local store is written only after the server accepts
 * a change. Registration inserts the returned profile, updates save a modified copy of the given
 * profile, and enrollment and discharge clear a serial locally.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import android.content.SharedPreferences
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileDao
import ke.co.safeguard.biometrics.utils.toErrorString
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Keeps no state of its own. Site identity is read from shared preferences on every call, so a
 * change to those preferences applies to the next request.
 */
class GateRepository @Inject constructor(
    private val dao: ProfileDao,
    private val gateClient: GateClient,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Returns the URL from the upload response. A success status with no data, or data with no
     * photoURL, still throws.
     */
    public suspend fun uploadPhoto(
        photo: ByteArray,
        name: String
    ): String {
        // A missing "instance-name" entry falls back to the default given here, and the request is
        // still sent with it. The same read opens every method below.
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""

        // Sends the bytes as a multipart form field named "upload", with name as the file name and
        // the content labelled image/jpeg whatever the bytes hold.
        val photoPart = MultipartBody.Part.createFormData(
            "upload",
            name,
            RequestBody.create("image/jpeg".toMediaTypeOrNull(), photo)
        )

        val uploadRes = gateClient.uploadPhoto(siteId, photoPart)
        // Only the exact string "success" counts as success, so a differently cased value is
        // treated as a failure.
        if (uploadRes.status != "success") {
            throw ServiceException(
                uploadRes.errors.toErrorString()
            )
        }

        // Parse response
        return uploadRes.data?.photoURL
            ?: throw ServiceException(
                "Failed to upload photo"
            )
    }

    /**
     * Calls the server first and inserts the returned profile only after success, so a failed call
     * or an empty payload leaves the local store unchanged.
     */
    public suspend fun registerAdult(
        data: AdultRegistrationData
    ): Profile {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""

        // Call the client
        val registrationRes = gateClient.registerAdult(
            instanceName = siteId,
            data = data.toMap()
        )
        if (registrationRes.status != "success") {
            throw ServiceException(registrationRes.errors.toErrorString())
        }

        // Parse the user
        val profile =
            registrationRes.data
                ?: throw ServiceException(
                    "Failed to register user"
                )

        // The insert takes a list, so the single profile is wrapped in one.
        dao.insert(
            listOf(profile)
        )

        return profile
    }

    @Throws(IOException::class, ServiceException::class)
    public suspend fun registerMinor(
        data: MinorRegistrationData,
    ): Profile {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""

        // Call the client
        val registrationRes = gateClient.registerMinor(
            instanceName = siteId,
            data = data.toMap()
        )
        if (registrationRes.status != "success") {
            throw ServiceException(registrationRes.errors.toErrorString())
        }

        // Parse the user
        val profile =
            registrationRes.data
                ?: throw ServiceException(
                    "Failed to register minor"
                )

        dao.insert(
            listOf(profile)
        )

        return profile
    }

    /**
     * The server call carries only the instance name and data.toMap(). The user argument serves
     * only as the base for the local copy.
     */
    public suspend fun updateUser(
        user: Profile,
        data: UserUpdateData
    ): Profile {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""

        // Call the client
        val registrationRes = gateClient.updateUser(
            instanceName = siteId,
            data = data.toMap()
        )
        if (registrationRes.status != "success") {
            throw ServiceException(registrationRes.errors.toErrorString())
        }

        // Each field takes the sent value when it is non-null and otherwise keeps the stored one.
        // For example, data.firstName "Ann" with data.lastName null yields first name "Ann" and
        // the old last name. The user type goes through UserType.fromId, so an id it maps to null
        // keeps the existing type.
        val updatedUser = user.copy(
            salutation = data.salutation ?: user.salutation,
            firstName = data.firstName ?: user.firstName,
            staffId = data.staffId ?: user.staffId,
            departmentId = data.departmentId ?: user.departmentId,
            type = data.type ?: user.type,
            userType = UserType.fromId(data.userType) ?: user.userType,
            middleName = data.middleName ?: user.middleName,
            lastName = data.lastName ?: user.lastName,
            phoneNumber = data.phoneNumber ?: user.phoneNumber,
            centerPhoto = data.centerPhoto ?: user.centerPhoto,
            idNumber = data.idNumber ?: user.idNumber,
            idFrontPhoto = data.idFrontPhoto ?: user.idFrontPhoto
        )

        // Runs only after the server accepted the change, and writes the same merged copy that is
        // returned.
        dao.update(
            updatedUser
        )

        return updatedUser
    }

    /**
     * Follows the same flow as registerAdult: a server call, a status check, a required non-null
     * payload, then a local insert of that profile.
     */
    public suspend fun registerGatebookUser(
        data: GatebookUserRegistrationData
    ): Profile {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""

        // Call the client
        val registrationRes = gateClient.registerGatebookUser(
            instanceName = siteId,
            data = data.toMap()
        )
        if (registrationRes.status != "success") {
            throw ServiceException(registrationRes.errors.toErrorString())
        }

        // Parse the user
        val profile =
            registrationRes.data
                ?: throw ServiceException(
                    "Failed to register gatebook user"
                )

        dao.insert(
            listOf(profile)
        )

        return profile
    }

    @Throws(ServiceException::class)
    public suspend fun updateGatebookUser(
        user: Profile,
        data: GatebookUpdateData
    ): Profile {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""

        // Call the client
        val registrationRes = gateClient.updateGatebookUser(
            instanceName = siteId,
            data = data.toMap()
        )
        if (registrationRes.status != "success") {
            throw ServiceException(registrationRes.errors.toErrorString())
        }

        // The salutation and photos are copied as given; the staff ID and department only when sent.
        val updatedUser = user.copy(
            salutation = data.salutation,
            centerPhoto = data.centerPhoto, idFrontPhoto = data.idFrontPhoto,
            staffId = data.staffId ?: user.staffId, departmentId = data.departmentId ?: user.departmentId
        )

        // The copy leaves the caller's user object untouched; only the stored row and the returned
        // value carry the changes.
        dao.update(
            updatedUser
        )

        return updatedUser
    }

    /**
     * Needs both the instance name and the site serial. A success with no data returns an empty
     * list instead of throwing, unlike the registration methods.
     */
    @Throws(ServiceException::class)
    public suspend fun getUserTypes(): List<IUserType> {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""
        val serial = sharedPreferences.getString(
            "site-serial", ""
        ) ?: ""

        // Call the client
        val usertypesRes = gateClient.getUserTypes(
            instanceName = siteId,
            siteSerial = serial
        )
        if (usertypesRes.status != "success") {
            throw ServiceException(usertypesRes.errors.toErrorString())
        }

        // Parse the user types
        return usertypesRes.data ?: listOf()
    }

    /**
     * Follows the same pattern as getUserTypes, applied to staff departments.
     */
    @Throws(ServiceException::class)
    public suspend fun getStaffDepartments(): List<StaffDepartment> {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""
        val serial = sharedPreferences.getString(
            "site-serial", ""
        ) ?: ""

        // Call the client
        val deptRes = gateClient.getStaffDepartments(
            instanceName = siteId,
            siteSerial = serial
        )
        if (deptRes.status != "success") {
            throw ServiceException(deptRes.errors.toErrorString())
        }

        // Parse the departments
        return deptRes.data ?: listOf()
    }

    /**
     * Links serial to the user on the server, then locally clears that serial and stores it on a
     * copy of the user.
     */
    @Throws(ServiceException::class)
    public suspend fun enroll(
        user: Profile,
        supervisorSerial: String,
        serial: String,
    ): String? {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""
        val siteSerial = sharedPreferences.getString(
            "site-serial", ""
        ) ?: ""

        // Call the client
        val res = gateClient.enroll(
            instanceName = siteId,
            siteSerial = siteSerial,
            supervisorSerial = supervisorSerial,
            userId = user.id,
            serial = serial
        )
        // A rejected enrollment throws here, before any local write, so neither the clear nor the
        // profile update happens.
        if (res.status != "success") {
            throw ServiceException(
                res.errors.toErrorString()
            )
        }

        val expiryDate = res.errors.toErrorString()

        // Clear purged serial from the db
        dao.clearSerial(serial)

        // The saved profile differs from the given user only in its serial field.
        dao.update(
            user.copy(
                serial = serial
            )
        )

        return expiryDate
    }

    /**
     * Returns nothing. On success it only clears the serial locally and does not update the user's
     * profile.
     */
    public suspend fun discharge(
        user: Profile,
        serial: String,
        supervisorSerial: String
    ) {
        val siteId =
            sharedPreferences.getString("instance-name", "") ?: ""
        val siteSerial = sharedPreferences.getString(
            "site-serial", ""
        ) ?: ""

        // Call the client
        val dischargeRes = gateClient.discharge(
            instanceName = siteId,
            siteSerial = siteSerial,
            userId = user.id,
            serial = serial,
            supervisorSerial = supervisorSerial
        )
        // A failed discharge throws before the local clear, so the serial stays in the store.
        if (dischargeRes.status != "success") {
            throw ServiceException(dischargeRes.errors.toErrorString())
        }

        // Clear purged serial from the db
        dao.clearSerial(serial)

    }
}

/*
 * Retrofit calls to a site's BiometricControl endpoint, both form-encoded suspend POSTs whose
 * instance name and final path segment are supplied per call. getDays reads the dates already
 * recorded for a staff member, shift and site within a range. addDays submits a set of chosen days
 * together with their range and a supervisor serial.
 */
package ke.co.safeguard.biometrics.clocking.leave

import java.time.LocalDate
import ke.co.safeguard.biometrics.common.http.ServiceResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface LeaveClient {
    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/{fetchPath}")
    suspend fun getDays(
        @Path("instanceName") instanceName: String,
        @Path("fetchPath") fetchPath: String,
        @Field("staff_id") staffId: String,
        @Field("shift_id") shiftId: String,
        @Field("site_serial") siteSerial: String,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
    ): ServiceResponse<List<LocalDate>>

    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/{updatePath}")
    suspend fun addDays(
        @Path("instanceName") instanceName: String,
        @Path("updatePath") updatePath: String,
        @Field("staff_id") staffId: String,
        @Field("shift_id") shiftId: String,
        @Field("site_serial") siteSerial: String,
        @Field("supervisor_serial") supervisorSerial: String,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
        @Field("days_selected[]") days: List<String>
    ): ServiceResponse<Any>
}

/*
 * Retrofit interface for four form-encoded POST calls, each under a per-instance path segment and
 * each a suspend function returning a ServiceResponse. listAll fetches the profiles for a site
 * serial and decodes them through Profile's JSON names. The other three send profile changes back
 * to the server.
 */
package ke.co.safeguard.biometrics.common.profile

import ke.co.safeguard.biometrics.common.http.ServiceResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfileClient {

    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/getStaffDetails")
    suspend fun listAll(
        @Path("instanceName") instanceName: String,
        @Field("site_serial") siteSerial: String
    ): ServiceResponse<List<Profile>>

    /**
     * Each map entry becomes one form field, sent with the key exactly as given.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/storeBiometricActivity")
    suspend fun update(
        @Path("instanceName") instanceName: String,
        @FieldMap data: Map<String, String>
    ): ServiceResponse<Map<String, String>>

    /**
     * Takes the same three fields as discharge and differs only in the endpoint it posts to; the
     * reply is typed Any.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/updateProfileNfcSerial")
    suspend fun updateSerial(
        @Path("instanceName") instanceName: String,
        @Field("staff_id") staffId: String,
        @Field("serial") serial: String,
        @Field("supervisor_serial") supervisorSerial: String
    ): ServiceResponse<Any>

    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/dischargeStaffCard")
    suspend fun discharge(
        @Path("instanceName") instanceName: String,
        @Field("staff_id") staffId: String,
        @Field("serial") serial: String,
        @Field("supervisor_serial") supervisorSerial: String
    ): ServiceResponse<Any>
}

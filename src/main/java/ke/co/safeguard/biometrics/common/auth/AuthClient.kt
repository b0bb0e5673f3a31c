/*
 * Declares two form-encoded POST calls, as suspend functions, that send a device id and a serial
 * to a per-instance path and parse a response wrapping a string map.
 */
package ke.co.safeguard.biometrics.common.auth

import ke.co.safeguard.biometrics.common.http.ServiceResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthClient {
    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/siteCheck")
    suspend fun siteLogin(
        @Path("instanceName") instanceName: String,
        @Field("deviceuid") deviceId: String,
        @Field("site_serial") serial: String
    ): ServiceResponse<Map<String, String>>

    /**
     * Same shape as siteLogin, but it posts the serial as supervisor_serial to supervisorCheck.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/BiometricControl/supervisorCheck")
    suspend fun supervisorLogin(
        @Path("instanceName") instanceName: String,
        @Field("deviceuid") deviceId: String,
        @Field("supervisor_serial") serial: String
    ): ServiceResponse<Map<String, String>>
}

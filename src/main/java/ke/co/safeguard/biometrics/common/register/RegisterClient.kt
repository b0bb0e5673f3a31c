/*
 * Retrofit declarations for device registration: both methods POST form fields to the same path,
 * with the instance name substituted into the URL, so each instance is reached under its own
 * prefix.
 */
package ke.co.safeguard.biometrics.common.register

import ke.co.safeguard.biometrics.common.http.ServiceResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface RegisterClient {
    @FormUrlEncoded
    @POST("{instanceName}/web/Device/register")
    suspend fun instanceCheck(
        @Path("instanceName") instanceName: String,
        @Field("duid") deviceId: String,
        @Field("nationalid") idNumber: String,
        @Field("mobile") phoneNumber: String
    ): ServiceResponse<ClientsList>

    /**
     * Sends the same fields as instanceCheck plus instanceid and clientid; the body type is left
     * open because the caller only reads status and errors.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/Device/register")
    suspend fun instanceRegister(
        @Path("instanceName") instanceName: String,
        @Field("instanceid") instanceId: String,
        @Field("duid") deviceId: String,
        @Field("nationalid") idNumber: String,
        @Field("mobile") phoneNumber: String,
        @Field("clientid") clientId: String,
    ): ServiceResponse<*>
}

/*
 * Declares the gate-control HTTP calls for Retrofit. Every call is a suspend POST whose path
 * starts with the `instanceName` segment, and every reply is wrapped in `ServiceResponse`. The
 * photo upload is multipart. All other calls are form-encoded: registration and update calls take
 * a ready-built string map, and the rest take individual fields.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import ke.co.safeguard.biometrics.common.http.ServiceResponse
import ke.co.safeguard.biometrics.common.profile.Profile

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface GateClient {

    @Multipart
    @POST("{instanceName}/web/GateControl/uploadPhoto")
    suspend fun uploadPhoto(
        @Path("instanceName") instanceName: String,
        @Part picture: MultipartBody.Part,
    ): ServiceResponse<PhotoUploadResult>

    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/addRecord")
    suspend fun addRecord(
        @Path("instanceName") instanceName: String,
        @Field("device_uid") deviceId: String,
        @Field("site_serial") siteSerial: String,
        @Field("user_id") userId: Long,
        @Field("card_serial") cardSerial: String,
        @Field("type") type: String,
        @Field("created_at") createdAt: String,
        @Field("authorizer_id") authorizerId: Long?,
        @Field("authorizer_card_serial") authorizerCardSerial: String?,
        @Field("is_emergency") isEmergency: Boolean,
        @Field("plate_number") plateNumber: String?,
        @Field("transport_mode") transportMode: String?,
        @Field("passengers_count") passengersCount: Int?,
    ): ServiceResponse<Map<String, String>>

    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/registerAdult")
    suspend fun registerAdult(
        @Path("instanceName") instanceName: String,
        @FieldMap data: Map<String, String>,
    ): ServiceResponse<Profile>

    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/registerGatebook")
    suspend fun registerGatebookUser(
        @Path("instanceName") instanceName: String,
        @FieldMap data: Map<String, String>,
    ): ServiceResponse<Profile>

    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/registerMinor")
    suspend fun registerMinor(
        @Path("instanceName") instanceName: String,
        @FieldMap data: Map<String, String>,
    ): ServiceResponse<Profile>

    /**
     * Unlike the register calls, both update calls type their result as `Any`, so the reply body
     * is not mapped to a model.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/updateGatebookUser")
    suspend fun updateGatebookUser(
        @Path("instanceName") instanceName: String,
        @FieldMap data: Map<String, String>,
    ): ServiceResponse<Any>


    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/updateUser")
    suspend fun updateUser(
        @Path("instanceName") instanceName: String,
        @FieldMap data: Map<String, String>,
    ): ServiceResponse<Any>

    /**
     * `userId` is typed `Number`, so either an `Int` or a `Long` is accepted; it is sent as its
     * `toString` form.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/enroll")
    suspend fun enroll(
        @Path("instanceName") instanceName: String,
        @Field("site_serial") siteSerial: String,
        @Field("supervisor_serial") supervisorSerial: String,
        @Field("user_id") userId: Number,
        @Field("card_serial") serial: String,
    ): ServiceResponse<Any>

    /**
     * The Kotlin name differs from the endpoint path, which is getStaffTypes.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/getStaffTypes")
    suspend fun getUserTypes(
        @Path("instanceName") instanceName: String,
        @Field("site_serial") siteSerial: String,
    ): ServiceResponse<List<IUserType>>

    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/getStaffDepartments")
    suspend fun getStaffDepartments(
        @Path("instanceName") instanceName: String,
        @Field("site_serial") siteSerial: String,
    ): ServiceResponse<List<StaffDepartment>>

    /**
     * Takes the same card and supervisor serials as `enroll`, but with a `Long` user id.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/GateControl/discharge")
    suspend fun discharge(
        @Path("instanceName") instanceName: String,
        @Field("site_serial") siteSerial: String,
        @Field("user_id") userId: Long,
        @Field("card_serial") serial: String,
        @Field("supervisor_serial") supervisorSerial: String,
    ): ServiceResponse<Any>


}

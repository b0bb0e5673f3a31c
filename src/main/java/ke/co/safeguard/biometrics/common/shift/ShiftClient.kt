/*
 * Declares the suspend HTTP calls for shifts and pictures. Each call posts under a path that
 * begins with the caller's instance name, and each returns its payload inside a ServiceResponse
 * wrapper.
 */
package ke.co.safeguard.biometrics.common.shift

import ke.co.safeguard.biometrics.common.http.ServiceResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ShiftClient {
    /**
     * Sends site_serial as a form field. The shift list comes back parsed by whichever converter
     * the Retrofit instance was built with.
     */
    @FormUrlEncoded
    @POST("{instanceName}/web/ShiftControl/getShifts")
    suspend fun getShifts(
            @Path(value = "instanceName") instanceName: String,
            @Field("site_serial") siteSerial: String,
    ): ServiceResponse<List<Shift>>

    /**
     * Sends the id as a named request-body part next to the picture part. The reply body is left
     * untyped as Any.
     */
    @Multipart
    @POST("{instanceName}/web/ShiftControl/uploadClockingPicture")
    suspend fun uploadClockingPicture(
            @Path(value = "instanceName") instanceName: String,
            @Part("id") id: RequestBody,
            @Part picture: MultipartBody.Part,
    ): ServiceResponse<Any>

    /**
     * Both staff id and picture arrive as prebuilt parts, so the caller sets their part names and
     * content. The reply is read as a string map.
     */
    @Multipart
    @POST("{instanceName}/web/ShiftControl/storeAttendancePicture")
    suspend fun uploadEnrollmentPicture(
            @Path(value = "instanceName") instanceName: String,
            @Part staffId: MultipartBody.Part,
            @Part picture: MultipartBody.Part,
    ): ServiceResponse<Map<String, String>>
}

/*
 * The Retrofit endpoints, called by RookUserManager, that register a user, revoke a user's data
 * source and upload a user's time zone. Each takes an Authorization header and an explicit
 * Content-Type header, like SamsungDataApi, and returns the bare Response, so callers read only
 * the HTTP status.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.CreateRookUserSvModel
import io.prirotec.sdk.samsung.data.server.model.DeleteUserFromRookSvModel
import io.prirotec.sdk.samsung.data.server.model.UserTimezoneSvModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RookUserApi {
    @POST("v2/users")
    suspend fun createUser(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body body: CreateRookUserSvModel
    ): Response<Unit>

    @POST("v2/users/{user_id}/revoke")
    suspend fun revokeUserAuth(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Path("user_id") userId: String,
        @Body body: DeleteUserFromRookSvModel
    ): Response<Unit>

    @POST("v2/users/timezone")
    suspend fun updateTimezone(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body body: UserTimezoneSvModel
    ): Response<Unit>
}

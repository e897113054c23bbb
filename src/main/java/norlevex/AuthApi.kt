/*
 * Declares the Retrofit endpoint that requests authorization, passing the client UUID as the
 * client_uuid query parameter.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.AuthorizationSvModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface AuthApi {
    @GET("auth")
    suspend fun fetchAuthorization(
        @Query("client_uuid") clientUUID: String
    ): Response<AuthorizationSvModel>
}

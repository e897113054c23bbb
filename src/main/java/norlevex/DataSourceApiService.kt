/*
 * The Retrofit endpoint, called by ChangeStatusRemoteSource, that turns a user's data source on
 * or off. The caller hands the composed API key in clientUuid (SamsungHealthConnector passes
 * it), so it is sent as the Authorization header, like the other backend calls.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.ChangeStatusSvModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface DataSourceApiService {
    @PUT("v2/users/{user_id}/data_sources")
    suspend fun updateStatus(
        @Path("user_id") userId: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") clientUuid: String,
        @Body body: ChangeStatusSvModel
    ): Response<Unit>
}

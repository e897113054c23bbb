/*
 * The Retrofit endpoint through which RemoteLogUploader sends a batch of remote logs. The caller gives the path itself (fullUrl), resolved
 * against the logs host; it sends no Authorization header.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.RemoteLogBatchSvModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface RegistryApi {
    @POST
    suspend fun uploadLogs(
        @Url fullUrl: String,
        @Header("Content-Type") contentType: String,
        @Body body: RemoteLogBatchSvModel
    ): Response<Unit>
}

/*
 * Declares a Retrofit POST with no body and no Authorization header that fetches the Samsung
 * capacity-sync configuration as a parsed CapacitySyncConfigSvModel.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.CapacitySyncConfigSvModel

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

internal interface CapacitySyncApi {
    @POST("config/capacity-sync/samsung")
    suspend fun fetchCapacitySyncConfig(
        @Header("Content-Type") contentType: String
    ): Response<CapacitySyncConfigSvModel>
}

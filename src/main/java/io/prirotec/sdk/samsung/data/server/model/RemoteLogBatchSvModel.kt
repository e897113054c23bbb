/*
 * One upload of remote log entries under the
 * key logs, as RemoteLogBatchSvModelJsonAdapter reads and writes it.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteLogBatchSvModel(
    @Json(name = "logs") val logs: List<RemoteLogSvModel>,
)

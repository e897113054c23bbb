/*
 * Holds the jwt string from a server JSON object, read through Moshi.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AuthorizationSvModel(
    @Json(name = "jwt") val jwt: String
)

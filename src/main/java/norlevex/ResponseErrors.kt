/*
 * Turns a failed Retrofit response into an error message.
 */
package norlevex

import retrofit2.Response

internal fun Response<*>.extractErrorMessage(): String {
    // A missing or empty body gives, for code 404, "Failed with code: 404".
    return errorBody()?.string()?.ifEmpty { "Failed with code: ${code()}" }
        ?: "Failed with code: ${code()}"
}

/**
 * The same message under the object name that HealthDataUploader and RookUserManager call.
 */
internal object ResponseErrors {
    fun extractErrorMessage(response: Response<*>): String = response.extractErrorMessage()
}

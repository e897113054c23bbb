/*
 * Builds one Retrofit instance over an OkHttp client with fixed timeouts, the given logging
 * interceptor and Moshi JSON conversion. Interfaces such as SamsungDataApi are created from it
 * against a single base URL.
 */
package norlevex

import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RookApiClient(baseUrl: String, loggerInterceptor: HttpLogInterceptor) {
    val retrofit: Retrofit

    init {
        // Connect, read and write may each take up to 15 s, while callTimeout caps the whole call,
        // redirects included, at 60 s.
        val client = OkHttpClient.Builder()
            .connectTimeout(15.seconds.toJavaDuration())
            .callTimeout(60.seconds.toJavaDuration())
            .readTimeout(15.seconds.toJavaDuration())
            .writeTimeout(15.seconds.toJavaDuration())
            .addNetworkInterceptor(loggerInterceptor)
            .build()

        // Retrofit throws if the base URL's path does not end in a slash.
        this.retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }
}

/*
 * Builds one OkHttp client with a network logging interceptor and fixed timeouts, then a Retrofit
 * instance on it that uses Moshi for bodies.
 */
package norlevex

import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitProvider(baseUrl: String, loggerInterceptor: HttpLogInterceptor) {

    private val client = OkHttpClient.Builder()
        .addNetworkInterceptor(loggerInterceptor)
        .connectTimeout(10.seconds.toJavaDuration())
        .callTimeout(40.seconds.toJavaDuration())
        .readTimeout(10.seconds.toJavaDuration())
        .writeTimeout(10.seconds.toJavaDuration())
        .build()

    val retrofit: Retrofit = Retrofit
        .Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
}

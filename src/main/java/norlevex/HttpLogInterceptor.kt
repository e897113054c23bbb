/*
 * An OkHttp interceptor that hands every call on to
 * logging-interceptor's HttpLoggingInterceptor. The logger may be null (the library's default
 * logger is then used) and the level is given as the ordinal of HttpLoggingInterceptor.Level
 * (0 NONE, 1 BASIC, 2 HEADERS, 3 BODY), as PolicyDefaults passes it.
 */
package norlevex

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogInterceptor(logger: HttpLoggingInterceptor.Logger?, level: Int) : Interceptor {

    private val delegate: HttpLoggingInterceptor =
        (if (logger == null) HttpLoggingInterceptor() else HttpLoggingInterceptor(logger)).apply {
            this.level = HttpLoggingInterceptor.Level.values()[level]
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}

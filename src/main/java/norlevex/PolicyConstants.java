/*
 * Holds the logger that PolicyDefaults.fallbackPolicy
 * writes through, which is logging-interceptor's default logger.
 */
package norlevex;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class PolicyConstants {
	public static final HttpLoggingInterceptor.Logger fallback = HttpLoggingInterceptor.Logger.DEFAULT;
}

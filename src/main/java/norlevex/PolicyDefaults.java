/*
 * Two shared HttpLogInterceptor instances, created once when the class loads and then reused.
 */
package norlevex;

public abstract class PolicyDefaults {
	public static final HttpLogInterceptor defaultPolicy = new HttpLogInterceptor(null, 3);
	public static final HttpLogInterceptor fallbackPolicy = new HttpLogInterceptor(PolicyConstants.fallback, 2);
}

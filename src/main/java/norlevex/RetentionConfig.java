/*
 * A fixed seven-day Period, created once and shared as a constant.
 */
package norlevex;

import java.time.Period;

public abstract class RetentionConfig {
    public static final Period retentionPeriod = Period.ofDays(7);
}

/*
 * Shares a retention Period of 29 calendar days, counted as dates, not hours.
 */
package norlevex;

import java.time.Period;

public abstract class TimeConstants {
  public static final Period retentionPeriod = Period.ofDays(29);
}

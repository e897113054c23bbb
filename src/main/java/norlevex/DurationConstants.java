/*
 * Shares fixed Durations of one hour and one second as exact time spans.
 */
package norlevex;

import java.time.Duration;

public abstract class DurationConstants {
  public static final Duration oneHour = Duration.ofHours(1L);

  public static final Duration oneSecond = Duration.ofSeconds(1L);
}

/*
 * Holds one shared, precompiled Regex for a literal dot, escaped because a bare dot matches any
 * character.
 */
package norlevex;

import kotlin.text.Regex;

public abstract class PatternHolder {
  public static final Regex dotRegex;

  static {
    dotRegex = new Regex("\\.");
  }
}

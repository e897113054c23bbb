/*
 * A single mutable static switch that stays false until some code sets it.
 */
package norlevex;

public abstract class FeatureFlags {
  static public boolean enabled;
}

/*
 * Converts a double to a nullable Double, so 2.5 stays 2.5.
 */
package norlevex;

public abstract class DoubleUtils {
  // Zero and NaN map to null
  public static final Double toNullableDouble(double _this) {
    // _this != _this holds only for NaN, and -0.0 == 0.0 also gives null.
    return _this == 0.0D?(Double)null:(_this != _this?(Double)null:Double.valueOf(_this));
  }
}

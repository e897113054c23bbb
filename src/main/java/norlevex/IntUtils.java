/*
 * Converts an int to a nullable Integer, mapping 0 to null: 5 gives 5.
 */
package norlevex;

public abstract class IntUtils {
  public static final Integer toNullableInt(int _this) {
    return _this == 0?(Integer)null:Integer.valueOf(_this);
  }
}

/*
 * Adds an int to a string's hash code, then multiplies that sum by a second int.
 */
package norlevex;

public abstract class StringHashCombiner {
    public static int combine(String s, int i, int i2) {
        return (s.hashCode() + i) * i2;
    }
}

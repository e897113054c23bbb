/*
 * Adds an int's hash to a running hash, then multiplies the sum.
 */
package norlevex;

public abstract class HashCombiner {
  // Hash code calculation for Int
  public static int combineHash(int value, int hash, int multiplier) {
    return ((Integer.hashCode(value) + hash) * multiplier);
  }
}

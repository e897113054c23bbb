/*
 * Appends a string and then one character to the given builder, which is changed in place, and
 * returns its whole text: "a" plus "b" and ',' gives "ab,".
 */
package norlevex;

public abstract class StringUtils {
  public static final String appendSuffix(StringBuilder _this, String prefix, char suffix) {
    return _this.append(prefix).append(suffix).toString();
  }

  // Builds the given text in a builder of the given capacity and returns it unchanged.
  public static final String concat(String text, int capacity, String checkMessage) {
    return new StringBuilder(capacity).append(text).toString();
  }
}

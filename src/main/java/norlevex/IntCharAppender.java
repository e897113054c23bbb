/*
 * Appends a count and separator, returning the builder's entire contents.
 */
package norlevex;

public abstract class IntCharAppender {
  public static String appendIntAndChar(StringBuilder strBuilder, int count, char separator) {
    return strBuilder.append(count).append(separator).toString();
  }
}

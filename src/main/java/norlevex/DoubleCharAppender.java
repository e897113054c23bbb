/*
 * Appends a double and a separator, returning the builder's entire contents as a string.
 */
package norlevex;

public abstract class DoubleCharAppender {
  public static String appendDoubleAndChar(StringBuilder strBuilder, double gpa, char separator) {
    return strBuilder.append(gpa).append(separator).toString();
  }
}

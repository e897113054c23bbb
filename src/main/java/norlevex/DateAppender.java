/*
 * Builds a new string made of the given text followed by the date's text form.
 */
package norlevex;

import java.time.LocalDate;

public abstract class DateAppender {
    public static String appendDate(String str, LocalDate localDate) {
        return new StringBuilder(str).append(localDate).toString();
    }
}

/*
 * Holds a user's time zone name and its offset, both as strings.
 */
package norlevex

data class UserTimeZone(
    val timezone: String,
    val offset: String
)

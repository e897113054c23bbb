/*
 * The remote log origin enum: whether an upload was started automatically
 * or by the host app.
 */
package norlevex

enum class EventTemplate {
    AUTO,
    MANUAL,
}

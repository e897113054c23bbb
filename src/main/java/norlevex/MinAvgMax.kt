/*
 * Groups a minimum, average and maximum, each any nullable Number.
 */
package norlevex

internal data class MinAvgMax(
    val minimum: Number?,
    val average: Number?,
    val maximum: Number?
)

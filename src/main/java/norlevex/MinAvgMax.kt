/*
 * Groups a minimum, average and maximum, each of one nullable Number type.
 */
package norlevex

internal data class MinAvgMax<T : Number?>(
    val minimum: T,
    val average: T,
    val maximum: T
)

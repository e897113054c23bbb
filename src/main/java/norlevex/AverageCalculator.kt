/*
 * Averages the non-null entries of a list, returning 0.0 when none are present.
 */
package norlevex

fun ArrayList<Double?>.averageOfNonNull(): Double {
    var sum = 0.0
    var count = 0

    forEach { value ->
        value?.let {
            sum += value
            count += 1
        }
    }

    return when (count) {
        0 -> 0.0
        else -> sum / count
    }
}

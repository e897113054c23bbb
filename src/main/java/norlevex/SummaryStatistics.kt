/*
 * Reduces lists of samples to minimum, average and maximum, or to paired blood pressure averages,
 * reading each value through a caller-supplied selector (values it gives as null are skipped). All
 * three helpers return zeros for an empty list instead of failing.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData

/**
 * The integer average truncates: 70, 61 and 80 sum to 211, so the average is 70 rather than 70.33,
 * with min 61 and max 80.
 */
internal fun <T> List<T>.summarizeInts(getInt: (T) -> Number?): MinAvgMax<Int> {
    val items = mapNotNull { getInt(it)?.toInt() }
    var minimum = 0
    var average = 0
    var maximum = 0
    var cumulative = 0
    for (i in 0..<items.size) {
        val value = items[i]

        if (i == 0 || minimum > value) {
            minimum = value
        }

        cumulative += value

        if (i == 0 || maximum < value) {
            maximum = value
        }
    }
    // On an empty list the integer division by zero throws, and the catch turns that into an
    // average of 0.
    try {
        average = cumulative / items.size
    } catch (e: ArithmeticException) {
        average = 0
    }

    return MinAvgMax(minimum, average, maximum)
}

internal fun <T> List<T>.summarizeDoubles(getDouble: (T) -> Number?): MinAvgMax<Double> {
    val items = mapNotNull { getDouble(it)?.toDouble() }
    var minimum = 0.0
    var average = 0.0
    var maximum = 0.0
    var cumulative = 0.0
    for (i in 0..<items.size) {
        val value = items[i]

        if (i == 0 || minimum > value) {
            minimum = value
        }

        cumulative += value

        if (i == 0 || maximum < value) {
            maximum = value
        }
    }
    // Dividing a Double by zero would give NaN, so the size check returns 0.0 instead.
    average = if (items.size == 0) 0.0 else cumulative / items.size

    return MinAvgMax(minimum, average, maximum)
}

internal fun averageBloodPressure(items: List<BloodPressureGranularData>): Pair<Double, Double> {
    var systolicAvg = 0.0
    var diastolicAvg = 0.0
    // Both pressures are summed in one pass and divided by the same count; an empty list returns
    // (0.0, 0.0).
    if (items.isNotEmpty()) {
        for (i in 0..<items.size) {
            systolicAvg += items[i].systolicMmHg
            diastolicAvg += items[i].diastolicMmHg
        }
        systolicAvg = systolicAvg / items.size
        diastolicAvg = diastolicAvg / items.size
    }

    return Pair(systolicAvg, diastolicAvg)
}

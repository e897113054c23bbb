// Stands in for Samsung's Health Data SDK: one stored record with its times and field values.
// The Builder is for examples and tests to make points to insert.
package com.samsung.android.sdk.health.data.data

import com.samsung.android.sdk.health.data.request.Field
import java.time.Instant

class HealthDataPoint private constructor(
    val startTime: Instant,
    val endTime: Instant?,
    private val values: Map<Field<*>, Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(field: Field<T>): T? = values[field] as T?

    class Builder {
        private var startTime: Instant? = null
        private var endTime: Instant? = null
        private val values = HashMap<Field<*>, Any?>()

        fun setStartTime(startTime: Instant): Builder = apply { this.startTime = startTime }

        fun setEndTime(endTime: Instant?): Builder = apply { this.endTime = endTime }

        fun <T> setValue(field: Field<T>, value: T): Builder = apply { values[field] = value }

        fun build(): HealthDataPoint =
            HealthDataPoint(checkNotNull(startTime) { "startTime is not set" }, endTime, HashMap(values))
    }
}

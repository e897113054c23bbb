// Stands in for Samsung's Health Data SDK: an aggregate (total, minimum, maximum) of one data type.
package com.samsung.android.sdk.health.data.request

import com.samsung.android.sdk.health.data.data.HealthDataPoint

class AggregateOperation<T> internal constructor(
    dataType: () -> DataType,
    // Computes the value from the points in the request's window; null when there is nothing to aggregate.
    internal val compute: (List<HealthDataPoint>) -> T?,
) {
    internal val dataType: DataType by lazy(dataType)

    val requestBuilder: AggregateRequest.Builder<T>
        get() = AggregateRequest.Builder(this)

    internal companion object {
        fun sumOfFloat(dataType: () -> DataType, field: Field<Float>) = AggregateOperation(dataType) { points ->
            points.mapNotNull { it.getValue(field) }.takeIf { it.isNotEmpty() }?.sum()
        }
    }
}

// Stands in for Samsung's Health Data SDK: one aggregate value computed by the store.
package com.samsung.android.sdk.health.data.data

class AggregatedData<T> internal constructor(
    val value: T?,
)

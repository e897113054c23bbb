// Stands in for Samsung's Health Data SDK: a field of a data type, read with HealthDataPoint.getValue.
package com.samsung.android.sdk.health.data.request

class Field<T> internal constructor()

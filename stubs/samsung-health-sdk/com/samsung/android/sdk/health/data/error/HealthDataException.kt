// Stands in for Samsung's Health Data SDK: the error its store calls throw, read through errorCode
// (2000: permission not granted; 3000-3003: not installed, outdated, disabled, not ready).
package com.samsung.android.sdk.health.data.error

class HealthDataException(
    val errorCode: Int?,
    message: String? = null,
) : Exception(message)

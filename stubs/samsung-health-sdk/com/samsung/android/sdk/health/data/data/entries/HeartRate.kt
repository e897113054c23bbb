// Stands in for Samsung's Health Data SDK: one heart-rate sample (beats per minute).
package com.samsung.android.sdk.health.data.data.entries

import java.time.Instant

data class HeartRate(
    val startTime: Instant,
    val heartRate: Float,
)

// Stands in for Samsung's Health Data SDK: one sleep session with its stages.
package com.samsung.android.sdk.health.data.data.entries

import com.samsung.android.sdk.health.data.request.DataType.SleepType.StageType
import java.time.Instant

data class SleepSession(
    val startTime: Instant,
    val endTime: Instant,
    val stages: List<SleepStage>? = null,
) {
    data class SleepStage(
        val startTime: Instant,
        val endTime: Instant,
        val stage: StageType,
    )
}

// Stands in for Samsung's Health Data SDK: one exercise session, with its route and swimming log.
package com.samsung.android.sdk.health.data.data.entries

import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.CountType
import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType
import java.time.Instant

data class ExerciseSession(
    val startTime: Instant,
    val endTime: Instant,
    val exerciseType: PredefinedExerciseType,
    val calories: Float,
    val count: Int? = null,
    val countType: CountType? = null,
    val distance: Float? = null,
    val altitudeGain: Float? = null,
    val altitudeLoss: Float? = null,
    val minAltitude: Float? = null,
    val maxAltitude: Float? = null,
    val meanSpeed: Float? = null,
    val maxSpeed: Float? = null,
    val meanCadence: Float? = null,
    val maxCadence: Float? = null,
    val meanPower: Float? = null,
    val maxPower: Float? = null,
    val minHeartRate: Float? = null,
    val meanHeartRate: Float? = null,
    val maxHeartRate: Float? = null,
    val route: List<ExerciseLocation>? = null,
    val swimmingLog: SwimmingLog? = null,
)

/** One point of an exercise route. */
data class ExerciseLocation(
    val timestamp: Instant,
    val latitude: Double,
    val longitude: Double,
)

/** Pool swimming figures of an exercise session; poolLengthUnit is "meter" or "yard". */
data class SwimmingLog(
    val poolLength: Int,
    val poolLengthUnit: String,
    val totalDistance: Float? = null,
)

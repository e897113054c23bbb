// Stands in for Samsung's Health Data SDK: the data types, their fields, aggregate operations and
// enums. Fields marked "stand-in only" hold the per-point values the aggregates are computed from.
package com.samsung.android.sdk.health.data.request

import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.data.entries.SleepSession
import java.time.Duration

abstract class DataType internal constructor() {

    val readDataRequestBuilder: ReadDataRequest.Builder
        get() = ReadDataRequest.Builder(this)

    class ActivitySummaryType internal constructor() : DataType() {
        companion object {
            /** Stand-in only: active calories burned in a point. */
            val ACTIVE_CALORIES_BURNED = Field<Float>()
            /** Stand-in only: active time in a point. */
            val ACTIVE_TIME = Field<Duration>()
            /** Stand-in only: calories burned in a point. */
            val CALORIES_BURNED = Field<Float>()
            /** Stand-in only: distance in a point. */
            val DISTANCE = Field<Float>()

            val TOTAL_ACTIVE_CALORIES_BURNED = AggregateOperation.sumOfFloat({ DataTypes.ACTIVITY_SUMMARY }, ACTIVE_CALORIES_BURNED)
            /**
             * Points without ACTIVE_TIME are skipped, so points of 10 and 20 minutes give 30
             * minutes, and no values at all give null rather than zero.
             */
            val TOTAL_ACTIVE_TIME = AggregateOperation({ DataTypes.ACTIVITY_SUMMARY }) { points ->
                points.mapNotNull { it.getValue(ACTIVE_TIME) }.takeIf { it.isNotEmpty() }
                    ?.fold(Duration.ZERO, Duration::plus)
            }
            val TOTAL_CALORIES_BURNED = AggregateOperation.sumOfFloat({ DataTypes.ACTIVITY_SUMMARY }, CALORIES_BURNED)
            val TOTAL_DISTANCE = AggregateOperation.sumOfFloat({ DataTypes.ACTIVITY_SUMMARY }, DISTANCE)
        }
    }

    class BloodGlucoseType internal constructor() : DataType() {
        companion object {
            val GLUCOSE_LEVEL = Field<Float>()
        }
    }

    class BloodOxygenType internal constructor() : DataType() {
        companion object {
            val OXYGEN_SATURATION = Field<Float>()
        }
    }

    class BloodPressureType internal constructor() : DataType() {
        companion object {
            val SYSTOLIC = Field<Float>()
            val DIASTOLIC = Field<Float>()
        }
    }

    class BodyCompositionType internal constructor() : DataType() {
        companion object {
            val WEIGHT = Field<Float>()
            val HEIGHT = Field<Float>()
        }
    }

    class ExerciseType internal constructor() : DataType() {
        companion object {
            val SESSIONS = Field<List<ExerciseSession>>()
        }

        enum class CountType {
            STRIDE,
            STROKE,
        }

        enum class PredefinedExerciseType {
            RUNNING,
            WALKING,
            BADMINTON,
            BALLET,
            BALLROOM_DANCING,
            BASEBALL,
            BASKETBALL,
            BOWLING,
            BOXING,
            CIRCUIT_TRAINING,
            CRICKET,
            DANCING,
            FLOOR_CLIMB,
            FOOTBALL,
            GOLF,
            HANDBALL,
            HOCKEY,
            HORSEBACK_RIDING,
            HULA_HOOPING,
            MARTIAL_ARTS,
            PILATES,
            ROPE_SKIPPING,
            RUGBY,
            SOFTBALL,
            SQUASH,
            STRETCHING,
            TABLE_TENNIS,
            TENNIS,
            TRACK_RUNNING,
            VOLLEYBALL,
            YOGA,
            BACKPACKING,
            BEACH_VOLLEYBALL,
            AMERICAN_FOOTBALL,
            AEROBICS,
            ARCHERY,
            HANG_GLIDING,
            INLINE_SKATING,
            CYCLING,
            ROLLER_SKATING,
            HIKING,
            ROCK_CLIMBING,
            PUSH_UPS,
            PULL_UPS,
            SIT_UPS,
            BURPEES,
            BENCH_PRESS,
            LEG_PRESSES,
            LEG_EXTENSIONS,
            LEG_CURLS,
            BACK_EXTENSIONS,
            LAT_PULLDOWNS,
            DEADLIFTS,
            RACQUETBALL,
            FLYING_DISC,
            KAYAKING,
            SAILING,
            SCUBA_DIVING,
            SNORKELLING,
            WINDSURFING,
            WATER_SKIING,
            ROWING,
            STEP_MACHINE,
            WEIGHT_MACHINE,
            EXERCISE_BIKE,
            ROWING_MACHINE,
            TREADMILL,
            ELLIPTICAL,
            STAIR_MACHINE,
            CROSS_COUNTRY_SKIING,
            ICE_DANCING,
            ICE_SKATING,
            ICE_HOCKING,
            SNOWBOARDING,
            TRIATHLON,
            DUATHLON,
            AQUATHLON,
            CROSS_TRIATHLON,
            CROSS_DUATHLON,
            AQUABIKE,
            SKIING,
            SNOWSHOEING,
            LEG_RAISES,
            LUNGES,
            SQUATS,
            PLANK,
            CRUNCH,
            ARM_CURLS,
            ARM_EXTENSIONS,
            SHOULDER_PRESSES,
            FRONT_RAISES,
            LATERAL_RAISES,
            MOUNTAIN_CLIMBERS,
            JUMPING_JACKS,
            SKATERS,
            HIGH_KNEES,
            BREAK,
            COOL_DOWN,
            WARM_UP,
            TRANSITION,
            ALPINE_SKIING,
            CANOEING,
            KITESURFING,
            AQUA_AEROBICS,
            MOUNTAIN_BIKING,
            ORIENTEERING,
            RAFTING,
            SWIMMING,
            YACHTING,
        }
    }

    class ExerciseLocationType internal constructor() : DataType()

    class FloorsClimbedType internal constructor() : DataType() {
        companion object {
            /** Stand-in only: floors climbed in a point. */
            val FLOORS = Field<Float>()

            val TOTAL = AggregateOperation.sumOfFloat({ DataTypes.FLOORS_CLIMBED }, FLOORS)
        }
    }

    class HeartRateType internal constructor() : DataType() {
        companion object {
            val SERIES_DATA = Field<List<HeartRate>>()

            /**
             * Samples from every point's SERIES_DATA are pooled before the highest heartRate is
             * taken, and a point with no series adds nothing.
             */
            val MAX = AggregateOperation({ DataTypes.HEART_RATE }) { points ->
                points.flatMap { it.getValue(SERIES_DATA).orEmpty() }.maxOfOrNull { it.heartRate }
            }
            val MIN = AggregateOperation({ DataTypes.HEART_RATE }) { points ->
                points.flatMap { it.getValue(SERIES_DATA).orEmpty() }.minOfOrNull { it.heartRate }
            }
        }
    }

    class NutritionType internal constructor() : DataType() {
        companion object {
            val CALORIES = Field<Float>()
            val CARBOHYDRATE = Field<Float>()
            val PROTEIN = Field<Float>()
            val SUGAR = Field<Float>()
            val TOTAL_FAT = Field<Float>()
            val TRANS_FAT = Field<Float>()
            val CHOLESTEROL = Field<Float>()
            val DIETARY_FIBER = Field<Float>()
            val SODIUM = Field<Float>()

            val TOTAL_CALORIES = AggregateOperation.sumOfFloat({ DataTypes.NUTRITION }, CALORIES)
        }
    }

    class SleepType internal constructor() : DataType() {
        companion object {
            val SESSIONS = Field<List<SleepSession>>()
            val SLEEP_SCORE = Field<Int>()
        }

        enum class StageType {
            AWAKE,
            LIGHT,
            DEEP,
            REM,
            UNDEFINED,
        }
    }

    class StepsType internal constructor() : DataType() {
        companion object {
            /** Stand-in only: steps counted in a point. */
            val COUNT = Field<Long>()

            val TOTAL = AggregateOperation({ DataTypes.STEPS }) { points ->
                points.mapNotNull { it.getValue(COUNT) }.takeIf { it.isNotEmpty() }?.sum()
            }
        }
    }

    class WaterIntakeType internal constructor() : DataType() {
        companion object {
            val AMOUNT = Field<Float>()
        }
    }
}

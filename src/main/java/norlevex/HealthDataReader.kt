/*
 * Wraps one HealthDataStore to fetch Samsung Health records and computed aggregates for a
 * caller-supplied window, with one suspend method per metric. Each method builds a request from
 * the SDK's data type, attaches the filter and newest-first ordering, sends it through the shared
 * store and hands back the response's dataList (data points or typed aggregates). The read methods
 * return raw records capped by a page size. The aggregate methods let the store compute totals,
 * minimums or maximums. Every method follows the same error path, so a caller without access gets
 * an empty result rather than an exception.
 */
package norlevex

import com.samsung.android.sdk.health.data.HealthDataStore
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.LocalDateFilter
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import com.samsung.android.sdk.health.data.request.Ordering
import java.time.Duration

import timber.log.Timber

// Reads and aggregates data from HealthDataStore with pre-configured requests.
// Error code 2000 (permission not granted) is logged and yields an empty list.
class HealthDataReader (private val healthDataStore: HealthDataStore){

    /**
     * Returns sleep records inside the filter's local-time window, newest first, as the SDK's
     * data points.
     */
    suspend fun readSleepData(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            // The page size caps how many records one request can return. Only this one response
            // is read here, so records past the cap are not fetched by this method.
            val request = DataTypes.SLEEP.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
           // readData returns stored records one by one, unlike aggregateData, which returns
           // values the store has already computed.
           healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            // Only HealthDataException is caught, so coroutine cancellation and other exceptions
            // pass through untouched. Any error code other than the permission one is rethrown
            // unchanged.
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    // An empty list here looks the same as a window that has no records, so
                    // callers cannot use emptiness to tell that permission is missing.
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Takes a LocalDateFilter, unlike the read methods, so the window is given in whole local
     * dates rather than times. The store computes the maximum heart rate, and the result arrives
     * newest first.
     */
    suspend fun aggregateMaxHeartRate(filter: LocalDateFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.HeartRateType.MAX.requestBuilder
                .setLocalDateFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            // aggregateData hands back the store's computed values. No page size is set on
            // aggregate requests, so the builder's default applies.
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            when (e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Same as aggregateMaxHeartRate but asks for the minimum. Both take the same LocalDateFilter,
     * so one filter can be reused to get a matching max/min pair.
     */
    suspend fun aggregateMinHeartRate(filter: LocalDateFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.HeartRateType.MIN.requestBuilder
                .setLocalDateFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            when (e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw blood glucose records for the local-time window, with the same page cap, newest-first
     * order and permission fallback as the other read methods.
     */
    suspend fun readBloodGlucose(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BLOOD_GLUCOSE.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw blood oxygen records. The request is built in the same order as in the other read
     * methods: page size, then filter, then ordering, then build.
     */
    suspend fun readBloodOxygen(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BLOOD_OXYGEN.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw blood pressure records. Each call builds a fresh request, so concurrent calls share only
     * the store.
     */
    suspend fun readBloodPressure(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BLOOD_PRESSURE.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw body composition records, returned newest first and capped at one page like the other
     * reads.
     */
    suspend fun readBodyComposition(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BODY_COMPOSITION.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw exercise sessions whose times fall under the filter, newest first. Anything beyond the
     * page cap is left out.
     */
    suspend fun readExercise(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.EXERCISE.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw heart rate samples for a local-time window. The two aggregate heart rate methods above
     * use date filters instead.
     */
    suspend fun readHeartRate(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.HEART_RATE.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw water intake records, with the permission failure turned into an empty list.
     */
    suspend fun readWaterIntake(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.WATER_INTAKE.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Raw nutrition records. aggregateTotalCalories below gets its total from the SDK's nutrition
     * type rather than from the activity summary.
     */
    suspend fun readNutrition(filter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.NUTRITION.readDataRequestBuilder
                .setPageSize(5760)
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Active calories burned, summed by the store across the local-time window. This is the only
     * aggregate that counts active calories, as opposed to the overall figure from
     * aggregateCaloriesBurned.
     */
    suspend fun aggregateActiveCaloriesBurned(filter: LocalTimeFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.ActivitySummaryType.TOTAL_ACTIVE_CALORIES_BURNED.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            // The list holds the store's aggregate results, not individual records, so its size
            // does not follow the number of stored samples.
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Total active time for the window, computed by the store from the activity summary type.
     */
    suspend fun aggregateActiveTime(filter: LocalTimeFilter): List<AggregatedData<Duration>> {
        return try {
            val request = DataType.ActivitySummaryType.TOTAL_ACTIVE_TIME.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Total calories burned from the activity summary. Together with aggregateActiveCaloriesBurned
     * this gives two distinct figures, so keep them apart when mapping results.
     */
    suspend fun aggregateCaloriesBurned(filter: LocalTimeFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.ActivitySummaryType.TOTAL_CALORIES_BURNED.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Total distance for the window, taken from the activity summary type.
     */
    suspend fun aggregateDistance(filter: LocalTimeFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.ActivitySummaryType.TOTAL_DISTANCE.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Total floors climbed, from the SDK's floors climbed type rather than the activity summary,
     * with the same filter, ordering and error handling.
     */
    suspend fun aggregateFloorsClimbed(filter: LocalTimeFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.FloorsClimbedType.TOTAL.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Total calories from NutritionType. Do not merge this with the burned-calorie aggregates,
     * because it comes from a different data type.
     */
    suspend fun aggregateTotalCalories(filter: LocalTimeFilter): List<AggregatedData<Float>> {
        return try {
            val request = DataType.NutritionType.TOTAL_CALORIES.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Total steps for the local-time window, computed by the store. Any exception other than the
     * permission error reaches the caller.
     */
    suspend fun aggregateSteps(filter: LocalTimeFilter): List<AggregatedData<Long>> {
        return try {
            val request = DataType.StepsType.TOTAL.requestBuilder
                .setLocalTimeFilter(filter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch(e: HealthDataException) {
            when(e.errorCode) {
                2000 -> {
                    Timber.w(e, "Permission was not granted, data will be empty")
                    listOf()
                }
                else -> throw e
            }
        }
    }

    /**
     * Basal calories for the window: no SDK type holds them, so, as CalorieSummaryLoader does, they
     * are calories burned minus active calories burned, never below zero.
     */
    suspend fun aggregateBmr(filter: LocalTimeFilter): Double {
        val burned = aggregateCaloriesBurned(filter).sumOf { it.value?.toDouble() ?: 0.0 }
        val active = aggregateActiveCaloriesBurned(filter).sumOf { it.value?.toDouble() ?: 0.0 }
        return (burned - active).coerceAtLeast(0.0)
    }
}

// Stands in for Samsung's Health Data SDK: the one process-wide, in-memory store behind
// HealthDataService.getStore.
package com.samsung.android.sdk.health.data

import android.app.Activity
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import com.samsung.android.sdk.health.data.request.Ordering
import com.samsung.android.sdk.health.data.request.ReadDataRequest
import com.samsung.android.sdk.health.data.response.DataResponse
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The data points, grants, availability error and permission answer live in this one object for
 * the whole process and stay until reset is called; the real SDK reads and stores them through the
 * Samsung Health app instead.
 */
internal object InMemoryHealthDataStore : HealthDataStore {

    private const val PERMISSION_NOT_GRANTED = 2000

    private val lock = Any()
    private val points = HashMap<DataType, MutableList<HealthDataPoint>>()
    private val granted = HashSet<Permission>()
    private var availabilityError: Int? = null
    private var permissionAnswer: Set<Permission>? = null

    override suspend fun readData(request: ReadDataRequest): DataResponse<HealthDataPoint> {
        val matching = synchronized(lock) {
            checkAvailable()
            checkReadGranted(request.dataType)
            pointsIn(request.dataType, request.localTimeFilter)
        }
        val ordered = when (request.ordering) {
            Ordering.DESC -> matching.sortedByDescending { it.startTime }
            else -> matching.sortedBy { it.startTime }
        }
        return DataResponse(request.pageSize?.let { ordered.take(it) } ?: ordered)
    }

    override suspend fun <T> aggregateData(request: AggregateRequest<T>): DataResponse<AggregatedData<T>> {
        val operation = request.operation
        val matching = synchronized(lock) {
            checkAvailable()
            checkReadGranted(operation.dataType)
            pointsIn(operation.dataType, request.localTimeFilter)
        }
        val value = operation.compute(matching)
        return DataResponse(if (value == null) emptyList() else listOf(AggregatedData(value)))
    }

    override suspend fun getGrantedPermissions(permissions: Set<Permission>): Set<Permission> =
        synchronized(lock) {
            checkAvailable()
            permissions.filterTo(HashSet()) { it in granted }
        }

    override suspend fun requestPermissions(permissions: Set<Permission>, activity: Activity): Set<Permission> =
        synchronized(lock) {
            checkAvailable()
            val answer = permissionAnswer
            granted += if (answer == null) permissions else permissions.filter { it in answer }
            permissions.filterTo(HashSet()) { it in granted }
        }

    override suspend fun insertData(dataType: DataType, dataPoints: List<HealthDataPoint>) {
        synchronized(lock) {
            checkAvailable()
            points.getOrPut(dataType) { ArrayList() } += dataPoints
        }
    }

    fun setAvailabilityError(errorCode: Int?) = synchronized(lock) { availabilityError = errorCode }

    fun setPermissionAnswer(answer: Set<Permission>?) = synchronized(lock) { permissionAnswer = answer }

    fun reset() = synchronized(lock) {
        points.clear()
        granted.clear()
        availabilityError = null
        permissionAnswer = null
    }

    private fun checkAvailable() {
        availabilityError?.let { throw HealthDataException(it, "Samsung Health is not available") }
    }

    private fun checkReadGranted(dataType: DataType) {
        if (Permission.of(dataType, AccessType.READ) !in granted) {
            throw HealthDataException(PERMISSION_NOT_GRANTED, "Permission was not granted")
        }
    }

    // A point belongs to the window when its start, as local time in the default zone, lies in it.
    private fun pointsIn(dataType: DataType, filter: LocalTimeFilter?): List<HealthDataPoint> {
        val zone = ZoneId.systemDefault()
        return points[dataType].orEmpty().filter {
            filter == null || filter.contains(LocalDateTime.ofInstant(it.startTime, zone))
        }
    }
}

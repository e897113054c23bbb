// Stands in for Samsung's Health Data SDK: the store that reads data, computes aggregates and
// holds the user's permissions.
package com.samsung.android.sdk.health.data

import android.app.Activity
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.ReadDataRequest
import com.samsung.android.sdk.health.data.response.DataResponse

interface HealthDataStore {

    suspend fun readData(request: ReadDataRequest): DataResponse<HealthDataPoint>

    suspend fun <T> aggregateData(request: AggregateRequest<T>): DataResponse<AggregatedData<T>>

    suspend fun getGrantedPermissions(permissions: Set<Permission>): Set<Permission>

    suspend fun requestPermissions(permissions: Set<Permission>, activity: Activity): Set<Permission>

    /** Stores [dataPoints] under [dataType], for examples and tests to put data in. */
    suspend fun insertData(dataType: DataType, dataPoints: List<HealthDataPoint>)
}

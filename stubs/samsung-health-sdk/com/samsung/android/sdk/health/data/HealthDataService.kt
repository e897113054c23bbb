// Stands in for Samsung's Health Data SDK: the entry point that hands out the store.
// Every store it returns is the same in-memory, process-wide store. The members below
// getStore are the stand-in's own, for examples and tests.
package com.samsung.android.sdk.health.data

import android.content.Context
import com.samsung.android.sdk.health.data.permission.Permission

object HealthDataService {

    fun getStore(context: Context): HealthDataStore = InMemoryHealthDataStore

    /**
     * Stand-in only. Makes every store call throw HealthDataException(errorCode), e.g. 3000 (not
     * installed), 3001 (outdated), 3002 (disabled) or 3003 (not ready); null makes it available.
     */
    fun setAvailabilityError(errorCode: Int?) {
        InMemoryHealthDataStore.setAvailabilityError(errorCode)
    }

    /**
     * Stand-in only. The user's answer to later requestPermissions calls: of the permissions asked,
     * those in [granted] are granted; null (the default) grants everything asked.
     */
    fun setPermissionAnswer(granted: Set<Permission>?) {
        InMemoryHealthDataStore.setPermissionAnswer(granted)
    }

    /** Stand-in only. Clears all data points and grants, makes the store available and resets the answer. */
    fun reset() {
        InMemoryHealthDataStore.reset()
    }
}

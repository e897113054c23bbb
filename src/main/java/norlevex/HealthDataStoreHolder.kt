/*
 * Keeps a HealthDataStore reachable through a static, volatile INSTANCE field shared across
 * threads. getInstance creates it on first use from HealthDataService.getStore.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.HealthDataStore

class HealthDataStoreHolder(
    val healthDataStore: HealthDataStore,
) {

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: HealthDataStoreHolder? = null

        fun getInstance(context: Context): HealthDataStoreHolder =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: HealthDataStoreHolder(HealthDataService.getStore(context))
                    .also { INSTANCE = it }
            }
    }
}

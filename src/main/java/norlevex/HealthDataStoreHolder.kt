/*
 * Keeps a HealthDataStore reachable through a static, volatile INSTANCE field shared across
 * threads.
 */
package norlevex

import com.samsung.android.sdk.health.data.HealthDataStore

class HealthDataStoreHolder(
    val healthDataStore: HealthDataStore,
) {

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: HealthDataStoreHolder? = null
    }
}

/*
 * Groups the data types that can be synced into summaries and events.
 */
package io.prirotec.sdk.samsung.domain.model

import androidx.annotation.Keep

@Keep
sealed interface SHSyncType {

    @Keep
    enum class Summary {
        SLEEP,
        PHYSICAL,
        BODY,
    }

    @Keep
    enum class Event {
        ACTIVITY,
        BLOOD_GLUCOSE,
        BLOOD_PRESSURE,
        BODY_METRICS,
        HEART_RATE,
        HYDRATION,
        NUTRITION,
        OXYGENATION,
        STEPS,
        CALORIES,
    }
}

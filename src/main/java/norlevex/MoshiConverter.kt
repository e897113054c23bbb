/*
 * Serializes server models to JSON strings, covering the sleep, physical and body summaries and
 * the physical, blood-pressure, steps and calories events. Each overload asks Moshi for an adapter
 * of its own model type and encodes the value with it. The argument's static type picks the
 * overload, and so it also picks the adapter.
 */
package norlevex

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import io.prirotec.sdk.samsung.data.server.model.event.BloodPressureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.PhysicalEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.StepsEventSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.BodySummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.PhysicalSummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummarySvModel

/**
 * The reified Moshi adapter<T>() extension used below needs this experimental-API opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class MoshiConverter(private val moshi: Moshi) {
    /**
     * Adapters come from the injected Moshi instance, so any custom adapters registered on it also
     * shape this output.
     */
    fun toJson(sleepSummarySvModel: SleepSummarySvModel): String =
        moshi.adapter<SleepSummarySvModel>().toJson(sleepSummarySvModel)

    fun toJson(physicalSummarySvModel: PhysicalSummarySvModel): String =
        moshi.adapter<PhysicalSummarySvModel>().toJson(physicalSummarySvModel)

    fun toJson(bodySummarySvModel: BodySummarySvModel): String =
        moshi.adapter<BodySummarySvModel>().toJson(bodySummarySvModel)

    fun toJson(physicalEventSvModel: PhysicalEventSvModel): String =
        moshi.adapter<PhysicalEventSvModel>().toJson(physicalEventSvModel)

    fun toJson(bloodPressureEventSvModel: BloodPressureEventSvModel): String =
        moshi.adapter<BloodPressureEventSvModel>().toJson(bloodPressureEventSvModel)

    fun toJson(stepsEventSvModel: StepsEventSvModel): String =
        moshi.adapter<StepsEventSvModel>().toJson(stepsEventSvModel)

    fun toJson(caloriesEventSvModel: CaloriesEventSvModel): String =
        moshi.adapter<CaloriesEventSvModel>().toJson(caloriesEventSvModel)
}

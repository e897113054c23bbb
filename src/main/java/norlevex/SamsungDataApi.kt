/*
 * Declares Retrofit endpoints that POST extracted health data to the server, one per summary or
 * event model. Each takes an Authorization header, an explicit Content-Type header and the model
 * as the serialized body. Each returns Response<Void>, so callers read only the HTTP status and
 * never a parsed body. A non-2xx status comes back as an unsuccessful Response instead of an
 * exception, while network failures are thrown from the suspend call. Paths are grouped under
 * sleep_health, physical_health and body_health.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.BloodGlucoseEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BloodPressureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BodyMetricsEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.HeartRateEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.HydrationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.NutritionEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.OxygenationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.PhysicalEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.StepsEventSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.BodySummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.PhysicalSummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummarySvModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path instead of
 * replacing it.
 */
internal interface SamsungDataApi {
    /**
     * Sleep has a summary endpoint only and no event endpoints here.
     */
    @POST("v2/extracted_data/sleep_health/summary")
    suspend fun uploadSleepSummary(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body sleepData: SleepSummarySvModel
    ): Response<Void>

    /**
     * Summary endpoint for the physical_health group, whose event endpoints follow.
     */
    @POST("v2/extracted_data/physical_health/summary")
    suspend fun uploadPhysicalSummary(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body physicalData: PhysicalSummarySvModel
    ): Response<Void>

    /**
     * The path ends in activity although the method is named uploadPhysicalEvent.
     */
    @POST("v2/extracted_data/physical_health/events/activity")
    suspend fun uploadPhysicalEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body stepData: PhysicalEventSvModel
    ): Response<Void>

    /**
     * HeartRateEventSvModel also goes to body_health through uploadBodyHeartRateEvent. The caller
     * picks the group by which method it calls, since the model is the same.
     */
    @POST("v2/extracted_data/physical_health/events/heart_rate")
    suspend fun uploadPhysicalHeartRateEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body heartData: HeartRateEventSvModel
    ): Response<Void>

    /**
     * Shares OxygenationEventSvModel with uploadBodyOxygenationEvent. Only the path prefix
     * differs.
     */
    @POST("v2/extracted_data/physical_health/events/oxygenation")
    suspend fun uploadPhysicalOxygenationEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body oxygenationData: OxygenationEventSvModel
    ): Response<Void>

    /**
     * Steps events exist only under physical_health.
     */
    @POST("v2/extracted_data/physical_health/events/steps")
    suspend fun uploadStepsEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body stepsData: StepsEventSvModel
    ): Response<Void>

    /**
     * Calories events exist only under physical_health.
     */
    @POST("v2/extracted_data/physical_health/events/calories")
    suspend fun uploadCaloriesEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body caloriesData: CaloriesEventSvModel
    ): Response<Void>

    /**
     * Summary endpoint for the body_health group, which has the most event endpoints.
     */
    @POST("v2/extracted_data/body_health/summary")
    suspend fun uploadBodySummary(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body bodyData: BodySummarySvModel
    ): Response<Void>

    @POST("v2/extracted_data/body_health/events/blood_glucose")
    suspend fun uploadBloodGlucoseEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body bloodData: BloodGlucoseEventSvModel
    ): Response<Void>

    @POST("v2/extracted_data/body_health/events/blood_pressure")
    suspend fun uploadBloodPressureEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body bloodData: BloodPressureEventSvModel
    ): Response<Void>

    @POST("v2/extracted_data/body_health/events/body_metrics")
    suspend fun uploadBodyMetricsEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body bodyData: BodyMetricsEventSvModel
    ): Response<Void>

    /**
     * Same model and header shape as uploadPhysicalHeartRateEvent, posted under body_health
     * instead.
     */
    @POST("v2/extracted_data/body_health/events/heart_rate")
    suspend fun uploadBodyHeartRateEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body heartData: HeartRateEventSvModel
    ): Response<Void>

    @POST("v2/extracted_data/body_health/events/hydration")
    suspend fun uploadHydrationEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body hydrationData: HydrationEventSvModel
    ): Response<Void>

    /**
     * Nutrition events are posted under body_health, not physical_health.
     */
    @POST("v2/extracted_data/body_health/events/nutrition")
    suspend fun uploadNutritionEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body nutritionData: NutritionEventSvModel
    ): Response<Void>

    /**
     * Body-group twin of uploadPhysicalOxygenationEvent.
     */
    @POST("v2/extracted_data/body_health/events/oxygenation")
    suspend fun uploadBodyOxygenationEvent(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body oxygenationData: OxygenationEventSvModel
    ): Response<Void>
}

/*
 * Holds one body metrics event in the server's JSON form. The user, timestamp, data source and
 * activity flag are required. Every measurement is an optional Double, so a reading the source
 * does not supply is carried as null. The key names state the units (centimetres, kilograms,
 * percentages), and this class does no conversion, so values must already be in those units.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serializes this class through an adapter named
 * BodyMetricsEventSvModelJsonAdapter, which it finds by that naming convention.
 */
@JsonClass(generateAdapter = true)
data class BodyMetricsEventSvModel(

    @Json(name = "user_id")
    val userID: String,

    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "sources_of_data")
    val sourceOfData: String,

    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,

    @Json(name = "waist_circumference_cm_number")
    val waistCircumferenceCmNumber: Double?,

    @Json(name = "hip_circumference_cm_number")
    val hipCircumferenceCmNumber: Double?,

    @Json(name = "chest_circumference_cm_number")
    val chestCircumferenceCmNumber: Double?,

    @Json(name = "bone_composition_percentage_number")
    val boneCompositionPercentageNumber: Double?,

    @Json(name = "muscle_composition_percentage_number")
    val muscleCompositionPercentageNumber: Double?,

    @Json(name = "water_composition_percentage_number")
    val waterCompositionPercentageNumber: Double?,

    @Json(name = "weight_kg_number")
    val weightKgNumber: Double?,

    @Json(name = "height_cm_number")
    val heightCmNumber: Double?,

    @Json(name = "bmi_number")
    val bmiNumber: Double?
)

/*
 * Declares the server payload for a nutrition event, binding snake_case JSON keys to Kotlin
 * properties through @Json names.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi build an adapter for this class. On read, the four non-null
 * properties are required, while every intake value is a nullable Double that may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class NutritionEventSvModel(
    @Json(name = "user_id")
    val userID: String,

    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "sources_of_data")
    val sourceOfData: String,

    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,

    @Json(name = "food_intake_number")
    val foodIntakeNumber: Double?,

    @Json(name = "calories_intake_number")
    val caloriesIntakeNumber: Double?,

    @Json(name = "protein_intake_g_number")
    val proteinIntakeGNumber: Double?,

    @Json(name = "sugar_intake_g_number")
    val sugarIntakeGNumber: Double?,

    @Json(name = "fat_intake_g_number")
    val fatIntakeGNumber: Double?,

    @Json(name = "trans_fat_intake_g_number")
    val transFatIntakeGNumber: Double?,

    @Json(name = "carbohydrates_intake_g_number")
    val carbohydratesIntakeGNumber: Double?,

    @Json(name = "fiber_intake_g_number")
    val fiberIntakeGNumber: Double?,

    @Json(name = "alcohol_intake_g_number")
    val alcoholIntakeGNumber: Double?,

    @Json(name = "sodium_intake_mg_number")
    val sodiumIntakeMgNumber: Double?,

    @Json(name = "cholesterol_intake_mg_number")
    val cholesterolIntakeMgNumber: Double?
)

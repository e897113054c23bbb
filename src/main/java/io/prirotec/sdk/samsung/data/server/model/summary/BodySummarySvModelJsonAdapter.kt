/*
 * Converts a BodySummarySvModel to and from one JSON object with snake_case keys, using Moshi. The
 * constructor asks the given Moshi instance for one adapter per value kind: strings, boxed
 * doubles, ints and booleans, and lists of granular or complex models. Reading and writing both
 * use these adapters. fromJson matches each key against a fixed option table and stores the value
 * in a local, then builds the model once the object closes. toJson writes every key in the same
 * order as that table. The key strings in the table and in toJson must stay identical so that
 * written JSON reads back.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MenstruationFlowGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MoodGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * The adapter keeps no state between calls beyond the adapters and options built at construction,
 * so one instance can serve any number of fromJson and toJson calls. It must be built with a Moshi
 * that can supply adapters for every nested model type listed in the imports; a lookup that fails
 * throws during construction, not later when parsing.
 */
internal class BodySummarySvModelJsonAdapter(moshi: Moshi) : JsonAdapter<BodySummarySvModel>() {

    /**
     * Key table for JsonReader.selectName, which returns the zero-based position of the matched
     * key, or -1 when no key matches. The position is the number used by the when branches in
     * fromJson, so inserting or reordering a key here shifts every later branch. For example,
     * "hr_max_bpm" sits at position 19, which fromJson maps to hrMaximumBpm, and
     * "menstruation_flow_ml_granular_data_number" is the last entry, position 62.
     */
    private val options =
        JsonReader.Options.of(
            "user_id",
            "datetime",
            "sources_of_data",
            "waist_circumference_cm_number",
            "hip_circumference_cm_number",
            "chest_circumference_cm_number",
            "bone_composition_percentage_number",
            "muscle_composition_percentage_number",
            "water_composition_percentage_number",
            "weight_kg_number",
            "height_cm_number",
            "bmi_number",
            "blood_glucose_day_avg_mg_per_dL_number",
            "blood_glucose_granular_data_mg_per_dL",
            "blood_pressure_day_avg_systolic_diastolic_bp_number",
            "blood_pressure_granular_data_systolic_diastolic_bp_number",
            "water_total_consumption_ml_number",
            "hydration_amount_granular_data_ml_number",
            "hydration_level_granular_data_percentage_number",
            "hr_max_bpm",
            "hr_minimum_bpm",
            "hr_avg_bpm",
            "hr_resting_bpm",
            "hr_granular_data_bpm",
            "hrv_avg_rmssd_number",
            "hrv_avg_sdnn_number",
            "hrv_sdnn_granular_data_number",
            "hrv_rmssd_granular_data_number",
            "mood_minimum_scale",
            "mood_avg_scale",
            "mood_max_scale",
            "mood_granular_data_scale",
            "mood_delta_scale",
            "food_intake_number",
            "calories_intake_number",
            "protein_intake_g_number",
            "sugar_intake_g_number",
            "fat_intake_g_number",
            "trans_fat_intake_g_number",
            "carbohydrates_intake_g_number",
            "fiber_intake_g_number",
            "alcohol_intake_g_number",
            "sodium_intake_mg_number",
            "cholesterol_intake_mg_number",
            "saturation_avg_percentage",
            "saturation_granular_data_percentage",
            "vo2max_ml_per_min_per_kg",
            "vo2_granular_data_ml_per_min",
            "temperature_minimum_celsius",
            "temperature_avg_celsius",
            "temperature_max_celsius",
            "temperature_granular_data_celsius",
            "temperature_delta_celsius",
            "last_updated_datetime",
            "period_start_date",
            "cycle_day",
            "cycle_length_days",
            "predicted_cycle_length_days",
            "current_phase",
            "length_of_current_phase_days",
            "days_until_next_phase",
            "is_a_predicted_cycle",
            "menstruation_flow_ml_granular_data_number"
        )

    /**
     * Adapter for plain String, used for the three required keys. The third argument to
     * moshi.adapter is only a field name that Moshi puts in error messages if the lookup fails. It
     * does not bind the adapter to that field: this one also serves dateTime and sourceOfData.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")
    /**
     * javaObjectType requests the boxed java.lang.Double rather than the primitive double, so JSON
     * null and absent keys can both end as Kotlin null. This single instance handles every
     * optional decimal key, from the body measurements through the nutrition, saturation and
     * vo2max averages.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "waistCircumferenceCm")
    /**
     * Types.newParameterizedType builds the runtime type
     * java.util.List<BloodGlucoseGranularDataSvModel>, because MutableList::class.java resolves to
     * java.util.List. Moshi then returns a collection adapter that reads a JSON array element by
     * element through the element model's own adapter. The same pattern is repeated for each
     * granular list field below.
     */
    private val bloodGlucoseGranularDataAdapter = moshi.adapter<List<BloodGlucoseGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            BloodGlucoseGranularDataSvModel::class.java
        ), emptySet(), "bloodGlucoseGranularData"
    )
    /**
     * The blood pressure average is held as a list of BloodPressureObjectSvModel, not as a single
     * object, so the JSON value for that key is an array.
     */
    private val bloodPressureAvgAdapter = moshi.adapter<List<BloodPressureObjectSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            BloodPressureObjectSvModel::class.java
        ), emptySet(), "bloodPressureAvg"
    )
    private val bloodPressureGranularDataAdapter = moshi.adapter<List<BloodPressureGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            BloodPressureGranularDataSvModel::class.java
        ), emptySet(), "bloodPressureGranularData"
    )
    private val hydrationAmountGranularDataAdapter = moshi.adapter<List<HydrationAmountGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            HydrationAmountGranularDataSvModel::class.java
        ), emptySet(),
        "hydrationAmountGranularData"
    )
    private val hydrationLevelGranularDataAdapter = moshi.adapter<List<HydrationLevelGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            HydrationLevelGranularDataSvModel::class.java
        ), emptySet(),
        "hydrationLevelGranularData"
    )
    /**
     * Boxed Int adapter shared by the four heart rate values and the five cycle counters (cycleDay
     * through daysUntilNextPhase). javaObjectType keeps null possible in the same way as for the
     * double adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "hrMaximumBpm")
    private val hrGranularDataAdapter = moshi.adapter<List<HrGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            HrGranularDataSvModel::class.java
        ), emptySet(), "hrGranularData"
    )
    private val hrvSdnnGranularDataAdapter = moshi.adapter<List<HrvSdnnGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            HrvSdnnGranularDataSvModel::class.java
        ), emptySet(), "hrvSdnnGranularData"
    )
    private val hrvRmssdGranularDataAdapter = moshi.adapter<List<HrvRmssdGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            HrvRmssdGranularDataSvModel::class.java
        ), emptySet(), "hrvRmssdGranularData"
    )
    private val moodGranularDataAdapter = moshi.adapter<List<MoodGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            MoodGranularDataSvModel::class.java
        ), emptySet(), "moodGranularData"
    )
    private val saturationGranularDataAdapter = moshi.adapter<List<SaturationGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            SaturationGranularDataSvModel::class.java
        ), emptySet(),
        "saturationGranularData"
    )
    private val vo2GranularDataAdapter = moshi.adapter<List<Vo2GranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            Vo2GranularDataSvModel::class.java
        ), emptySet(), "vo2GranularData"
    )
    /**
     * One adapter serves four keys, namely temperature minimum, average, maximum and delta. Each
     * of them is an array of TemperatureObjectSvModel. The name "temperatureMinimum" only labels
     * error messages.
     */
    private val temperatureObjectAdapter = moshi.adapter<List<TemperatureObjectSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            TemperatureObjectSvModel::class.java
        ), emptySet(), "temperatureMinimum"
    )
    private val temperatureGranularDataAdapter = moshi.adapter<List<TemperatureGranularDataSvModel?>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            TemperatureGranularDataSvModel::class.java
        ), emptySet(),
        "temperatureGranularData"
    )
    /**
     * Requests the same String type as stringAdapter and differs only in its error-message name.
     * The nullability distinction is enforced in fromJson: these fields get no unexpectedNull
     * check there.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastUpdatedDatetime")
    /**
     * Boxed Boolean, so a missing or null "is_a_predicted_cycle" stays null instead of defaulting
     * to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAPredictedCycle")
    /**
     * Uses List::class.java instead of MutableList::class.java. Both map to java.util.List at
     * runtime, so the resulting parameterized type matches the other list adapters.
     */
    private val menstruationFlowGranularDataAdapter = moshi.adapter<List<MenstruationFlowGranularDataSvModel?>?>(
        Types.newParameterizedType(List::class.java, MenstruationFlowGranularDataSvModel::class.java),
        emptySet(), "menstruationFlowGranularData"
    )
    /**
     * buildString(40) only presets the builder's capacity. The result is always
     * "GeneratedJsonAdapter(BodySummarySvModel)".
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("BodySummarySvModel").append(')') }

    /**
     * Expects the reader to be positioned at the start of a JSON object and leaves it just past
     * the object's closing brace. Keys may appear in any order. A key that appears twice keeps its
     * last value, because each branch simply reassigns its local. Of the 63 keys, only user_id,
     * datetime and sources_of_data must be present and non-null. Every other local stays null when
     * its key is absent or explicitly null. For example,
     * {"user_id":"u","datetime":"d","sources_of_data":"s"} yields a model with all optional fields
     * null.
     */
    override fun fromJson(reader: JsonReader): BodySummarySvModel {
        // Each local starts as null so the code after the loop can tell "never seen" apart from a
        // value that was read. For the three required fields this difference decides between a
        // successful build and a missingProperty error.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var waistCircumferenceCm: Double? = null
        var hipCircumferenceCm: Double? = null
        var chestCircumferenceCm: Double? = null
        var boneCompositionPercentage: Double? = null
        var muscleCompositionPercentage: Double? = null
        var waterCompositionPercentage: Double? = null
        var weightKg: Double? = null
        var heightCm: Double? = null
        var bmi: Double? = null
        var bloodGlucoseDayAvgMgPerDl: Double? = null
        // List locals receive whatever the collection adapter returns. Element types are nullable,
        // so a JSON array such as [null, {...}] keeps its null entries in place rather than
        // dropping them.
        var bloodGlucoseGranularData: List<BloodGlucoseGranularDataSvModel?>? = null
        var bloodPressureAvg: List<BloodPressureObjectSvModel?>? = null
        var bloodPressureGranularData: List<BloodPressureGranularDataSvModel?>? = null
        var waterTotalConsumptionMl: Double? = null
        var hydrationAmountGranularData: List<HydrationAmountGranularDataSvModel?>? = null
        var hydrationLevelGranularData: List<HydrationLevelGranularDataSvModel?>? = null
        var hrMaximumBpm: Int? = null
        var hrMinimumBpm: Int? = null
        var hrAvgBpm: Int? = null
        var hrRestingBpm: Int? = null
        var hrGranularData: List<HrGranularDataSvModel?>? = null
        var hrvAvgRmssd: Double? = null
        var hrvAvgSdnn: Double? = null
        var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel?>? = null
        var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel?>? = null
        var moodMinimumScale: Double? = null
        var moodAvgScale: Double? = null
        var moodMaxScale: Double? = null
        var moodGranularData: List<MoodGranularDataSvModel?>? = null
        var moodDeltaScale: Double? = null
        var foodIntake: Double? = null
        var caloriesIntake: Double? = null
        var proteinIntake: Double? = null
        var sugarIntake: Double? = null
        var fatIntake: Double? = null
        var transFatIntake: Double? = null
        var carbohydratesIntake: Double? = null
        var fiberIntake: Double? = null
        var alcoholIntake: Double? = null
        var sodiumIntake: Double? = null
        var cholesterolIntake: Double? = null
        var saturationAvg: Double? = null
        var saturationGranularData: List<SaturationGranularDataSvModel?>? = null
        var vo2maxMlPerMinPerKg: Double? = null
        var vo2GranularData: List<Vo2GranularDataSvModel?>? = null
        var temperatureMinimum: List<TemperatureObjectSvModel?>? = null
        var temperatureAvg: List<TemperatureObjectSvModel?>? = null
        var temperatureMax: List<TemperatureObjectSvModel?>? = null
        var temperatureGranularData: List<TemperatureGranularDataSvModel?>? = null
        var temperatureDelta: List<TemperatureObjectSvModel?>? = null
        var lastUpdatedDatetime: String? = null
        var periodStartDate: String? = null
        var cycleDay: Int? = null
        var cycleLengthDays: Int? = null
        var predictedCycleLengthDays: Int? = null
        var currentPhase: String? = null
        var lengthOfCurrentPhaseDays: Int? = null
        var daysUntilNextPhase: Int? = null
        var isAPredictedCycle: Boolean? = null
        var menstruationFlowGranularData: List<MenstruationFlowGranularDataSvModel?>? = null
        // beginObject throws if the next token is not an object, for example when the payload is a
        // top-level array or null.
        reader.beginObject()
        // hasNext turns false at the object's closing brace. An empty object {} therefore skips
        // the loop entirely and fails on the first required field after endObject.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the reader is still positioned at the key name. The name must be
                    // consumed before the value can be skipped. skipValue discards a whole nested
                    // value, so an unknown key holding a large array or object is ignored in one
                    // call.
                    reader.skipName()
                    reader.skipValue()
                }
                // The Elvis throw fires only when the key is present but the adapter returns null,
                // i.e. "user_id": null. A missing key is reported later by missingProperty
                // instead, so the two failures produce different messages that include the
                // reader's path.
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                // No null check here: a present JSON null simply leaves the local null, exactly as
                // if the key were absent. A value that is not a number makes the adapter throw,
                // which aborts the whole parse.
                3 -> waistCircumferenceCm = doubleAdapter.fromJson(reader)
                4 -> hipCircumferenceCm = doubleAdapter.fromJson(reader)
                5 -> chestCircumferenceCm = doubleAdapter.fromJson(reader)
                6 -> boneCompositionPercentage = doubleAdapter.fromJson(reader)
                7 -> muscleCompositionPercentage = doubleAdapter.fromJson(reader)
                8 -> waterCompositionPercentage = doubleAdapter.fromJson(reader)
                9 -> weightKg = doubleAdapter.fromJson(reader)
                10 -> heightCm = doubleAdapter.fromJson(reader)
                11 -> bmi = doubleAdapter.fromJson(reader)
                12 -> bloodGlucoseDayAvgMgPerDl = doubleAdapter.fromJson(reader)
                // The collection adapter returns null for a JSON null, and otherwise a list read
                // through the element model's adapter, so an error inside any element aborts the
                // whole summary.
                13 -> bloodGlucoseGranularData = bloodGlucoseGranularDataAdapter.fromJson(reader)
                14 -> bloodPressureAvg = bloodPressureAvgAdapter.fromJson(reader)
                15 -> bloodPressureGranularData = bloodPressureGranularDataAdapter.fromJson(reader)
                16 -> waterTotalConsumptionMl = doubleAdapter.fromJson(reader)
                17 -> hydrationAmountGranularData = hydrationAmountGranularDataAdapter.fromJson(reader)
                18 -> hydrationLevelGranularData = hydrationLevelGranularDataAdapter.fromJson(reader)
                // A non-integral number such as 72.5 makes the Int adapter throw, so every heart
                // rate and cycle count must be a whole number in the JSON.
                19 -> hrMaximumBpm = integerAdapter.fromJson(reader)
                20 -> hrMinimumBpm = integerAdapter.fromJson(reader)
                21 -> hrAvgBpm = integerAdapter.fromJson(reader)
                22 -> hrRestingBpm = integerAdapter.fromJson(reader)
                23 -> hrGranularData = hrGranularDataAdapter.fromJson(reader)
                24 -> hrvAvgRmssd = doubleAdapter.fromJson(reader)
                25 -> hrvAvgSdnn = doubleAdapter.fromJson(reader)
                26 -> hrvSdnnGranularData = hrvSdnnGranularDataAdapter.fromJson(reader)
                27 -> hrvRmssdGranularData = hrvRmssdGranularDataAdapter.fromJson(reader)
                28 -> moodMinimumScale = doubleAdapter.fromJson(reader)
                29 -> moodAvgScale = doubleAdapter.fromJson(reader)
                30 -> moodMaxScale = doubleAdapter.fromJson(reader)
                31 -> moodGranularData = moodGranularDataAdapter.fromJson(reader)
                32 -> moodDeltaScale = doubleAdapter.fromJson(reader)
                33 -> foodIntake = doubleAdapter.fromJson(reader)
                34 -> caloriesIntake = doubleAdapter.fromJson(reader)
                35 -> proteinIntake = doubleAdapter.fromJson(reader)
                36 -> sugarIntake = doubleAdapter.fromJson(reader)
                37 -> fatIntake = doubleAdapter.fromJson(reader)
                38 -> transFatIntake = doubleAdapter.fromJson(reader)
                39 -> carbohydratesIntake = doubleAdapter.fromJson(reader)
                40 -> fiberIntake = doubleAdapter.fromJson(reader)
                41 -> alcoholIntake = doubleAdapter.fromJson(reader)
                42 -> sodiumIntake = doubleAdapter.fromJson(reader)
                43 -> cholesterolIntake = doubleAdapter.fromJson(reader)
                44 -> saturationAvg = doubleAdapter.fromJson(reader)
                45 -> saturationGranularData = saturationGranularDataAdapter.fromJson(reader)
                46 -> vo2maxMlPerMinPerKg = doubleAdapter.fromJson(reader)
                47 -> vo2GranularData = vo2GranularDataAdapter.fromJson(reader)
                // Branches 48, 49, 50 and 52 all decode through the same temperatureObjectAdapter.
                // Only the index returned by selectName decides which local receives the array.
                48 -> temperatureMinimum = temperatureObjectAdapter.fromJson(reader)
                49 -> temperatureAvg = temperatureObjectAdapter.fromJson(reader)
                50 -> temperatureMax = temperatureObjectAdapter.fromJson(reader)
                51 -> temperatureGranularData = temperatureGranularDataAdapter.fromJson(reader)
                52 -> temperatureDelta = temperatureObjectAdapter.fromJson(reader)
                // Unlike the required strings, a JSON null here is accepted and stored as null.
                53 -> lastUpdatedDatetime = nullableStringAdapter.fromJson(reader)
                54 -> periodStartDate = nullableStringAdapter.fromJson(reader)
                55 -> cycleDay = integerAdapter.fromJson(reader)
                56 -> cycleLengthDays = integerAdapter.fromJson(reader)
                57 -> predictedCycleLengthDays = integerAdapter.fromJson(reader)
                58 -> currentPhase = nullableStringAdapter.fromJson(reader)
                59 -> lengthOfCurrentPhaseDays = integerAdapter.fromJson(reader)
                60 -> daysUntilNextPhase = integerAdapter.fromJson(reader)
                // Only a JSON boolean (or null) is accepted. A string such as "true" makes the
                // adapter throw.
                61 -> isAPredictedCycle = booleanAdapter.fromJson(reader)
                62 -> menstruationFlowGranularData = menstruationFlowGranularDataAdapter.fromJson(reader)
            }
        }
        // endObject must run before the model is built so that the reader is left past this
        // object. This matters when the summary is nested inside a larger document. Its absence
        // would leave the caller's reader misaligned.
        reader.endObject()
        // Required fields are checked in the order userID, dateTime, sourceOfData, so when several
        // are missing only the first one is reported. All other values are passed through
        // unchanged, including null, and no defaults are substituted.
        return BodySummarySvModel(userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            waistCircumferenceCm = waistCircumferenceCm,
            hipCircumferenceCm = hipCircumferenceCm,
            chestCircumferenceCm = chestCircumferenceCm,
            boneCompositionPercentage = boneCompositionPercentage,
            muscleCompositionPercentage = muscleCompositionPercentage,
            waterCompositionPercentage = waterCompositionPercentage,
            weightKg = weightKg,
            heightCm = heightCm,
            bmi = bmi,
            bloodGlucoseDayAvgMgPerDl = bloodGlucoseDayAvgMgPerDl,
            bloodGlucoseGranularData = bloodGlucoseGranularData,
            bloodPressureAvg = bloodPressureAvg,
            bloodPressureGranularData = bloodPressureGranularData,
            waterTotalConsumptionMl = waterTotalConsumptionMl,
            hydrationAmountGranularData = hydrationAmountGranularData,
            hydrationLevelGranularData = hydrationLevelGranularData,
            hrMaximumBpm = hrMaximumBpm,
            hrMinimumBpm = hrMinimumBpm,
            hrAvgBpm = hrAvgBpm,
            hrRestingBpm = hrRestingBpm,
            hrGranularData = hrGranularData,
            hrvAvgRmssd = hrvAvgRmssd,
            hrvAvgSdnn = hrvAvgSdnn,
            hrvSdnnGranularData = hrvSdnnGranularData,
            hrvRmssdGranularData = hrvRmssdGranularData,
            moodMinimumScale = moodMinimumScale,
            moodAvgScale = moodAvgScale,
            moodMaxScale = moodMaxScale,
            moodGranularData = moodGranularData,
            moodDeltaScale = moodDeltaScale,
            foodIntake = foodIntake,
            caloriesIntake = caloriesIntake,
            proteinIntake = proteinIntake,
            sugarIntake = sugarIntake,
            fatIntake = fatIntake,
            transFatIntake = transFatIntake,
            carbohydratesIntake = carbohydratesIntake,
            fiberIntake = fiberIntake,
            alcoholIntake = alcoholIntake,
            sodiumIntake = sodiumIntake,
            cholesterolIntake = cholesterolIntake,
            saturationAvg = saturationAvg,
            saturationGranularData = saturationGranularData,
            vo2maxMlPerMinPerKg = vo2maxMlPerMinPerKg,
            vo2GranularData = vo2GranularData,
            temperatureMinimum = temperatureMinimum,
            temperatureAvg = temperatureAvg,
            temperatureMax = temperatureMax,
            temperatureGranularData = temperatureGranularData,
            temperatureDelta = temperatureDelta,
            lastUpdatedDatetime = lastUpdatedDatetime,
            periodStartDate = periodStartDate,
            cycleDay = cycleDay,
            cycleLengthDays = cycleLengthDays,
            predictedCycleLengthDays = predictedCycleLengthDays,
            currentPhase = currentPhase,
            lengthOfCurrentPhaseDays = lengthOfCurrentPhaseDays,
            daysUntilNextPhase = daysUntilNextPhase,
            isAPredictedCycle = isAPredictedCycle,
            menstruationFlowGranularData = menstruationFlowGranularData)
    }

    /**
     * Writes all 63 keys in the same order as the options table, one name followed by its value,
     * through the same adapters that fromJson uses. No field is skipped by the code itself.
     */
    override fun toJson(writer: JsonWriter, value: BodySummarySvModel?) {
        // A null model is rejected outright. The message points callers to nullSafe(), which wraps
        // this adapter so that a null model is written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The object is opened once and closed after the last key. An exception from any nested
        // adapter leaves the writer inside an unfinished object.
        writer.beginObject()
        // Each name call is followed by exactly one value write, which JsonWriter requires before
        // the next name. When a value is null and the writer's serializeNulls is off (its
        // default), writing the null drops the pending name, so optional fields that are null are
        // left out of the output entirely.
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("waist_circumference_cm_number")
        doubleAdapter.toJson(writer, value.waistCircumferenceCm)
        writer.name("hip_circumference_cm_number")
        doubleAdapter.toJson(writer, value.hipCircumferenceCm)
        writer.name("chest_circumference_cm_number")
        doubleAdapter.toJson(writer, value.chestCircumferenceCm)
        writer.name("bone_composition_percentage_number")
        doubleAdapter.toJson(writer, value.boneCompositionPercentage)
        writer.name("muscle_composition_percentage_number")
        doubleAdapter.toJson(writer, value.muscleCompositionPercentage)
        writer.name("water_composition_percentage_number")
        doubleAdapter.toJson(writer, value.waterCompositionPercentage)
        writer.name("weight_kg_number")
        doubleAdapter.toJson(writer, value.weightKg)
        writer.name("height_cm_number")
        doubleAdapter.toJson(writer, value.heightCm)
        writer.name("bmi_number")
        doubleAdapter.toJson(writer, value.bmi)
        writer.name("blood_glucose_day_avg_mg_per_dL_number")
        doubleAdapter.toJson(writer, value.bloodGlucoseDayAvgMgPerDl)
        writer.name("blood_glucose_granular_data_mg_per_dL")
        // Lists are written as JSON arrays through the collection adapter. A null list follows the
        // same name-dropping rule as other nulls, while an empty list is written as [].
        bloodGlucoseGranularDataAdapter.toJson(writer, value.bloodGlucoseGranularData)
        writer.name("blood_pressure_day_avg_systolic_diastolic_bp_number")
        bloodPressureAvgAdapter.toJson(writer, value.bloodPressureAvg)
        writer.name("blood_pressure_granular_data_systolic_diastolic_bp_number")
        bloodPressureGranularDataAdapter.toJson(writer, value.bloodPressureGranularData)
        writer.name("water_total_consumption_ml_number")
        doubleAdapter.toJson(writer, value.waterTotalConsumptionMl)
        writer.name("hydration_amount_granular_data_ml_number")
        hydrationAmountGranularDataAdapter.toJson(writer, value.hydrationAmountGranularData)
        writer.name("hydration_level_granular_data_percentage_number")
        hydrationLevelGranularDataAdapter.toJson(writer, value.hydrationLevelGranularData)
        writer.name("hr_max_bpm")
        integerAdapter.toJson(writer, value.hrMaximumBpm)
        writer.name("hr_minimum_bpm")
        integerAdapter.toJson(writer, value.hrMinimumBpm)
        writer.name("hr_avg_bpm")
        integerAdapter.toJson(writer, value.hrAvgBpm)
        writer.name("hr_resting_bpm")
        integerAdapter.toJson(writer, value.hrRestingBpm)
        writer.name("hr_granular_data_bpm")
        hrGranularDataAdapter.toJson(writer, value.hrGranularData)
        writer.name("hrv_avg_rmssd_number")
        doubleAdapter.toJson(writer, value.hrvAvgRmssd)
        writer.name("hrv_avg_sdnn_number")
        doubleAdapter.toJson(writer, value.hrvAvgSdnn)
        writer.name("hrv_sdnn_granular_data_number")
        hrvSdnnGranularDataAdapter.toJson(writer, value.hrvSdnnGranularData)
        writer.name("hrv_rmssd_granular_data_number")
        hrvRmssdGranularDataAdapter.toJson(writer, value.hrvRmssdGranularData)
        writer.name("mood_minimum_scale")
        doubleAdapter.toJson(writer, value.moodMinimumScale)
        writer.name("mood_avg_scale")
        doubleAdapter.toJson(writer, value.moodAvgScale)
        writer.name("mood_max_scale")
        doubleAdapter.toJson(writer, value.moodMaxScale)
        writer.name("mood_granular_data_scale")
        moodGranularDataAdapter.toJson(writer, value.moodGranularData)
        writer.name("mood_delta_scale")
        doubleAdapter.toJson(writer, value.moodDeltaScale)
        writer.name("food_intake_number")
        doubleAdapter.toJson(writer, value.foodIntake)
        writer.name("calories_intake_number")
        doubleAdapter.toJson(writer, value.caloriesIntake)
        writer.name("protein_intake_g_number")
        doubleAdapter.toJson(writer, value.proteinIntake)
        writer.name("sugar_intake_g_number")
        doubleAdapter.toJson(writer, value.sugarIntake)
        writer.name("fat_intake_g_number")
        doubleAdapter.toJson(writer, value.fatIntake)
        writer.name("trans_fat_intake_g_number")
        doubleAdapter.toJson(writer, value.transFatIntake)
        writer.name("carbohydrates_intake_g_number")
        doubleAdapter.toJson(writer, value.carbohydratesIntake)
        writer.name("fiber_intake_g_number")
        doubleAdapter.toJson(writer, value.fiberIntake)
        writer.name("alcohol_intake_g_number")
        doubleAdapter.toJson(writer, value.alcoholIntake)
        writer.name("sodium_intake_mg_number")
        doubleAdapter.toJson(writer, value.sodiumIntake)
        writer.name("cholesterol_intake_mg_number")
        doubleAdapter.toJson(writer, value.cholesterolIntake)
        writer.name("saturation_avg_percentage")
        doubleAdapter.toJson(writer, value.saturationAvg)
        writer.name("saturation_granular_data_percentage")
        saturationGranularDataAdapter.toJson(writer, value.saturationGranularData)
        writer.name("vo2max_ml_per_min_per_kg")
        doubleAdapter.toJson(writer, value.vo2maxMlPerMinPerKg)
        writer.name("vo2_granular_data_ml_per_min")
        vo2GranularDataAdapter.toJson(writer, value.vo2GranularData)
        writer.name("temperature_minimum_celsius")
        // The four temperature keys share one adapter, as in fromJson. Each key gets its own array
        // from the matching model property.
        temperatureObjectAdapter.toJson(writer, value.temperatureMinimum)
        writer.name("temperature_avg_celsius")
        temperatureObjectAdapter.toJson(writer, value.temperatureAvg)
        writer.name("temperature_max_celsius")
        temperatureObjectAdapter.toJson(writer, value.temperatureMax)
        writer.name("temperature_granular_data_celsius")
        temperatureGranularDataAdapter.toJson(writer, value.temperatureGranularData)
        writer.name("temperature_delta_celsius")
        temperatureObjectAdapter.toJson(writer, value.temperatureDelta)
        writer.name("last_updated_datetime")
        // The required strings above always carry non-null values, so user_id, datetime and
        // sources_of_data are always written. The optional strings from here on can vanish from
        // the output when null.
        nullableStringAdapter.toJson(writer, value.lastUpdatedDatetime)
        writer.name("period_start_date")
        nullableStringAdapter.toJson(writer, value.periodStartDate)
        writer.name("cycle_day")
        integerAdapter.toJson(writer, value.cycleDay)
        writer.name("cycle_length_days")
        integerAdapter.toJson(writer, value.cycleLengthDays)
        writer.name("predicted_cycle_length_days")
        integerAdapter.toJson(writer, value.predictedCycleLengthDays)
        writer.name("current_phase")
        nullableStringAdapter.toJson(writer, value.currentPhase)
        writer.name("length_of_current_phase_days")
        integerAdapter.toJson(writer, value.lengthOfCurrentPhaseDays)
        writer.name("days_until_next_phase")
        integerAdapter.toJson(writer, value.daysUntilNextPhase)
        writer.name("is_a_predicted_cycle")
        booleanAdapter.toJson(writer, value.isAPredictedCycle)
        writer.name("menstruation_flow_ml_granular_data_number")
        menstruationFlowGranularDataAdapter.toJson(writer, value.menstruationFlowGranularData)
        // Closes the object opened at the start. Output produced here reads back through fromJson
        // into an equal set of values, because every key string in toJson also appears in the
        // options table.
        writer.endObject()
    }
}

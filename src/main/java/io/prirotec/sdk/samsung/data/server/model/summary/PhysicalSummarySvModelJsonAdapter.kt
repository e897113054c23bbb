/*
 * Converts a physical-day summary between JSON and PhysicalSummarySvModel using Moshi's streaming
 * reader and writer. Construction resolves each adapter once: one String adapter, one Int adapter
 * and one Double adapter shared by every scalar field, and one List adapter per granular element
 * type. fromJson matches each key against a fixed name table and stores the decoded value in a
 * local variable chosen by the table index. It builds the model once the object closes, and fails
 * if any of the three string fields is absent or null. toJson writes the same keys in the same
 * order, so its output uses exactly the names fromJson accepts.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.granular.ActiveStepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StressGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Keeps no mutable state after construction, so one instance can serve repeated reads and writes.
 * The given Moshi must supply an adapter for every granular element model, or building this
 * adapter throws.
 */
internal class PhysicalSummarySvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhysicalSummarySvModel>() {

  /**
   * The position of each name is the index that fromJson switches on: user_id is 0, datetime 1,
   * sources_of_data 2 and steps_per_day_number 3, up to stress_max_level_number at 56. Inserting
   * or reordering a name shifts every later index, so the when branches must move with it. Options
   * pre-encodes the names so that selectName can match a key without building a String for it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "user_id", "datetime", "sources_of_data", "steps_per_day_number",
      "steps_granular_data_steps_per_hr", "active_steps_per_day_number",
      "active_steps_granular_data_steps_per_hr", "walked_distance_meters",
      "traveled_distance_meters", "traveled_distance_granular_data_meters",
      "floors_climbed_number", "floors_climbed_granular_data_floors",
      "elevation_avg_altitude_meters", "elevation_minimum_altitude_meters",
      "elevation_max_altitude_meters", "elevation_loss_actual_altitude_meters",
      "elevation_gain_actual_altitude_meters", "elevation_planned_gain_meters",
      "elevation_granular_data_meters", "swimming_strokes_number", "swimming_num_laps_number",
      "swimming_pool_length_meters", "swimming_total_distance_meters",
      "swimming_distance_granular_data_meters", "saturation_avg_percentage",
      "saturation_granular_data_percentage", "vo2max_ml_per_min_per_kg",
      "vo2_granular_data_ml_per_min", "active_seconds", "rest_seconds", "low_intensity_seconds",
      "moderate_intensity_seconds", "vigorous_intensity_seconds",
      "inactivity_seconds", "activity_level_granular_data_number",
      "continuous_inactive_periods_number", "calories_net_intake_kilocalories",
      "calories_expenditure_kilocalories", "calories_net_active_kilocalories",
      "calories_basal_metabolic_rate_kilocalories", "hr_max_bpm", "hr_minimum_bpm",
      "hr_avg_bpm", "hr_resting_bpm", "hr_granular_data_bpm",
      "hrv_avg_rmssd_number", "hrv_avg_sdnn_number", "hrv_sdnn_granular_data_number",
      "hrv_rmssd_granular_data_number", "stress_at_rest_duration_seconds",
      "stress_duration_seconds", "low_stress_duration_seconds", "medium_stress_duration_seconds",
      "high_stress_duration_seconds", "stress_granular_data_score_number",
      "stress_avg_level_number", "stress_max_level_number"
  )

  /**
   * Serves user_id, datetime and sources_of_data for both reading and writing. The last argument
   * only labels the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")
  /**
   * Uses the boxed Integer type, so a JSON null reads back as null instead of failing. It is
   * shared by every Int field, and a value with a fraction such as 3.5, or one outside the Int
   * range, makes the read throw instead of being rounded.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "steps")
  /**
   * Each granular list adapter decodes a JSON array element by element, using the adapter Moshi
   * finds for the element model. A JSON null gives a null list and an empty array gives an empty
   * list.
   */
  private val stepsGranularDataAdapter: JsonAdapter<List<StepsGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, StepsGranularDataSvModel::class.java),
      emptySet(), "stepsGranularData"
  )
  /**
   * Active steps have their own element model, separate from the plain steps list, so each list
   * decodes through its own type.
   */
  private val activeStepsGranularDataAdapter: JsonAdapter<List<ActiveStepsGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ActiveStepsGranularDataSvModel::class.java),
      emptySet(), "activeStepsGranularData"
  )
  /**
   * Shared by every Double field, including floors_climbed_number. A whole JSON number such as 12
   * is read as 12.0 and written back as 12.0.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "walkedDistanceMeters")
  private val traveledDistanceGranularDataAdapter: JsonAdapter<List<TraveledDistanceGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, TraveledDistanceGranularDataSvModel::class.java),
      emptySet(), "traveledDistanceGranularData"
  )
  private val floorsClimbedGranularDataAdapter: JsonAdapter<List<FloorsClimbedGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FloorsClimbedGranularDataSvModel::class.java),
      emptySet(), "floorsClimbedGranularData"
  )
  private val elevationGranularDataAdapter: JsonAdapter<List<ElevationGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ElevationGranularDataSvModel::class.java),
      emptySet(), "elevationGranularData"
  )
  private val swimmingDistanceGranularDataAdapter: JsonAdapter<List<SwimmingDistanceGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SwimmingDistanceGranularDataSvModel::class.java),
      emptySet(), "swimmingDistanceGranularData"
  )
  private val saturationGranularDataAdapter: JsonAdapter<List<SaturationGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java),
      emptySet(), "saturationGranularData"
  )
  private val vo2GranularDataAdapter: JsonAdapter<List<Vo2GranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Vo2GranularDataSvModel::class.java),
      emptySet(), "vo2GranularData"
  )
  private val activityLevelGranularDataAdapter: JsonAdapter<List<ActivityLevelGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ActivityLevelGranularDataSvModel::class.java),
      emptySet(), "activityLevelGranularData"
  )
  private val hrGranularDataAdapter: JsonAdapter<List<HrGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java),
      emptySet(), "hrGranularData"
  )
  /**
   * The SDNN and RMSSD lists have separate adapters. In the name table the SDNN list comes first,
   * at index 47, and the RMSSD list follows at 48.
   */
  private val hrvSdnnGranularDataAdapter: JsonAdapter<List<HrvSdnnGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HrvSdnnGranularDataSvModel::class.java),
      emptySet(), "hrvSdnnGranularData"
  )
  private val hrvRmssdGranularDataAdapter: JsonAdapter<List<HrvRmssdGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HrvRmssdGranularDataSvModel::class.java),
      emptySet(), "hrvRmssdGranularData"
  )
  /**
   * This is the last of the list adapters; like the others, it is resolved once here and not on
   * each call.
   */
  private val stressGranularDataAdapter: JsonAdapter<List<StressGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, StressGranularDataSvModel::class.java),
      emptySet(), "stressGranularData"
  )

  /**
   * Gives the adapter a readable name when it is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PhysicalSummarySvModel)"

  /**
   * Reads one JSON object into the model. Keys may arrive in any order, a key that never appears
   * leaves its property null, and a key repeated in the input keeps the last value seen.
   */
  override fun fromJson(reader: JsonReader): PhysicalSummarySvModel {
    // The three string fields are nullable here only to record whether they were seen; they are
    // checked after the loop.
    var userID: String? = null; var dateTime: String? = null; var sourceOfData: String? = null
    var steps: Int? = null; var stepsGranularData: List<StepsGranularDataSvModel>? = null
    var activeSteps: Int? = null; var activeStepsGranularData: List<ActiveStepsGranularDataSvModel>? = null
    var walkedDistanceMeters: Double? = null; var traveledDistanceMeters: Double? = null
    var traveledDistanceGranularData: List<TraveledDistanceGranularDataSvModel>? = null
    var floorsClimbed: Double? = null; var floorsClimbedGranularData: List<FloorsClimbedGranularDataSvModel>? = null
    var elevationAvgAltitudeMeters: Double? = null; var elevationMinimumAltitudeMeters: Double? = null
    var elevationMaxAltitudeMeters: Double? = null; var elevationLossActualAltitudeMeters: Double? = null
    var elevationGainActualAltitudeMeters: Double? = null; var elevationPlannedGainMeters: Double? = null
    var elevationGranularData: List<ElevationGranularDataSvModel>? = null
    var swimmingStrokes: Int? = null; var swimmingNumLaps: Int? = null; var swimmingPoolLengthMeters: Double? = null
    var swimmingTotalDistanceMeters: Double? = null; var swimmingDistanceGranularData: List<SwimmingDistanceGranularDataSvModel>? = null
    var saturationAvgPercentage: Double? = null; var saturationGranularData: List<SaturationGranularDataSvModel>? = null
    var vo2maxMlPerMinPerKg: Double? = null; var vo2GranularData: List<Vo2GranularDataSvModel>? = null
    var activeSeconds: Int? = null; var restSeconds: Int? = null; var lowIntensitySeconds: Int? = null
    var moderateIntensitySeconds: Int? = null; var vigorousIntensitySeconds: Int? = null; var inactivitySeconds: Int? = null
    var activityLevelGranularData: List<ActivityLevelGranularDataSvModel>? = null; var continuousInactivePeriods: Int? = null
    var caloriesNetIntake: Double? = null; var caloriesExpenditure: Double? = null; var caloriesNetActive: Double? = null
    var caloriesBasalMetabolicRate: Double? = null; var hrMaxBpm: Int? = null; var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null; var hrRestingBpm: Int? = null; var hrGranularData: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssd: Double? = null; var hrvAvgSdnn: Double? = null
    var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>? = null
    var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>? = null
    var stressAtRestDurationSeconds: Int? = null; var stressDurationSeconds: Int? = null
    var lowStressDurationSeconds: Int? = null; var mediumStressDurationSeconds: Int? = null
    var highStressDurationSeconds: Int? = null; var stressGranularData: List<StressGranularDataSvModel>? = null
    var stressAvgLevel: Int? = null; var stressMaxLevel: Int? = null

    // Throws if the next token does not start an object, so a top-level JSON null or array fails
    // here instead of returning null.
    reader.beginObject()
    // selectName consumes a matching key and returns its position in the table, or returns -1
    // without consuming the key when it is not in the table. The loop ends when the object has no
    // more names.
    while (reader.hasNext()) when (reader.selectName(options)) {
      // A required field given as an explicit null fails at once with unexpectedNull, which names
      // both the Kotlin property and the JSON key. A missing key is caught only after the loop.
      0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
      1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
      2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
      // Optional fields accept an explicit null, which leaves the variable null just as if the key
      // were missing: {"steps_per_day_number": null} yields steps == null, not zero.
      3 -> steps = integerAdapter.fromJson(reader)
      4 -> stepsGranularData = stepsGranularDataAdapter.fromJson(reader)
      5 -> activeSteps = integerAdapter.fromJson(reader)
      6 -> activeStepsGranularData = activeStepsGranularDataAdapter.fromJson(reader)
      7 -> walkedDistanceMeters = doubleAdapter.fromJson(reader)
      8 -> traveledDistanceMeters = doubleAdapter.fromJson(reader)
      9 -> traveledDistanceGranularData = traveledDistanceGranularDataAdapter.fromJson(reader)
      // floors_climbed_number goes through the Double adapter, so 7 in the input becomes 7.0 here.
      10 -> floorsClimbed = doubleAdapter.fromJson(reader)
      11 -> floorsClimbedGranularData = floorsClimbedGranularDataAdapter.fromJson(reader)
      12 -> elevationAvgAltitudeMeters = doubleAdapter.fromJson(reader)
      13 -> elevationMinimumAltitudeMeters = doubleAdapter.fromJson(reader)
      14 -> elevationMaxAltitudeMeters = doubleAdapter.fromJson(reader)
      15 -> elevationLossActualAltitudeMeters = doubleAdapter.fromJson(reader)
      16 -> elevationGainActualAltitudeMeters = doubleAdapter.fromJson(reader)
      17 -> elevationPlannedGainMeters = doubleAdapter.fromJson(reader)
      18 -> elevationGranularData = elevationGranularDataAdapter.fromJson(reader)
      19 -> swimmingStrokes = integerAdapter.fromJson(reader)
      20 -> swimmingNumLaps = integerAdapter.fromJson(reader)
      21 -> swimmingPoolLengthMeters = doubleAdapter.fromJson(reader)
      22 -> swimmingTotalDistanceMeters = doubleAdapter.fromJson(reader)
      23 -> swimmingDistanceGranularData = swimmingDistanceGranularDataAdapter.fromJson(reader)
      24 -> saturationAvgPercentage = doubleAdapter.fromJson(reader)
      25 -> saturationGranularData = saturationGranularDataAdapter.fromJson(reader)
      26 -> vo2maxMlPerMinPerKg = doubleAdapter.fromJson(reader)
      27 -> vo2GranularData = vo2GranularDataAdapter.fromJson(reader)
      // Durations in seconds are Ints, so a value above 2147483647 makes the read throw instead of
      // wrapping to a negative number.
      28 -> activeSeconds = integerAdapter.fromJson(reader)
      29 -> restSeconds = integerAdapter.fromJson(reader)
      30 -> lowIntensitySeconds = integerAdapter.fromJson(reader)
      31 -> moderateIntensitySeconds = integerAdapter.fromJson(reader)
      32 -> vigorousIntensitySeconds = integerAdapter.fromJson(reader)
      33 -> inactivitySeconds = integerAdapter.fromJson(reader)
      34 -> activityLevelGranularData = activityLevelGranularDataAdapter.fromJson(reader)
      35 -> continuousInactivePeriods = integerAdapter.fromJson(reader)
      36 -> caloriesNetIntake = doubleAdapter.fromJson(reader)
      37 -> caloriesExpenditure = doubleAdapter.fromJson(reader)
      38 -> caloriesNetActive = doubleAdapter.fromJson(reader)
      39 -> caloriesBasalMetabolicRate = doubleAdapter.fromJson(reader)
      // Heart-rate values use the Int adapter: 61 reads as 61, while 61.5 makes the read throw.
      40 -> hrMaxBpm = integerAdapter.fromJson(reader)
      41 -> hrMinimumBpm = integerAdapter.fromJson(reader)
      42 -> hrAvgBpm = integerAdapter.fromJson(reader)
      43 -> hrRestingBpm = integerAdapter.fromJson(reader)
      44 -> hrGranularData = hrGranularDataAdapter.fromJson(reader)
      // HRV averages use the Double adapter, unlike the Int heart-rate values above, so 42.7 is
      // kept as is.
      45 -> hrvAvgRmssd = doubleAdapter.fromJson(reader)
      46 -> hrvAvgSdnn = doubleAdapter.fromJson(reader)
      47 -> hrvSdnnGranularData = hrvSdnnGranularDataAdapter.fromJson(reader)
      48 -> hrvRmssdGranularData = hrvRmssdGranularDataAdapter.fromJson(reader)
      49 -> stressAtRestDurationSeconds = integerAdapter.fromJson(reader)
      50 -> stressDurationSeconds = integerAdapter.fromJson(reader)
      51 -> lowStressDurationSeconds = integerAdapter.fromJson(reader)
      52 -> mediumStressDurationSeconds = integerAdapter.fromJson(reader)
      53 -> highStressDurationSeconds = integerAdapter.fromJson(reader)
      54 -> stressGranularData = stressGranularDataAdapter.fromJson(reader)
      55 -> stressAvgLevel = integerAdapter.fromJson(reader)
      // Index 56 is the last table entry. The -1 branch after it handles unknown keys: because
      // selectName left the name unread, both the name and its whole value, nested arrays and
      // objects included, are skipped so the reader lines up on the next key.
      56 -> stressMaxLevel = integerAdapter.fromJson(reader)
      -1 -> { reader.skipName(); reader.skipValue() }
    }
    // Consumes the closing brace. Each branch reads or skips exactly one value so that the reader
    // sits at this brace when the loop ends.
    reader.endObject()
    // The required strings are checked only here, after the whole object is read. A payload
    // without user_id fails with missingProperty even if every other key is valid. All other
    // properties pass through as read, and are null when absent.
    return PhysicalSummarySvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
        steps = steps, stepsGranularData = stepsGranularData,
        activeSteps = activeSteps, activeStepsGranularData = activeStepsGranularData,
        walkedDistanceMeters = walkedDistanceMeters, traveledDistanceMeters = traveledDistanceMeters,
        traveledDistanceGranularData = traveledDistanceGranularData,
        floorsClimbed = floorsClimbed, floorsClimbedGranularData = floorsClimbedGranularData,
        elevationAvgAltitudeMeters = elevationAvgAltitudeMeters,
        elevationMinimumAltitudeMeters = elevationMinimumAltitudeMeters,
        elevationMaxAltitudeMeters = elevationMaxAltitudeMeters,
        elevationLossActualAltitudeMeters = elevationLossActualAltitudeMeters,
        elevationGainActualAltitudeMeters = elevationGainActualAltitudeMeters,
        elevationPlannedGainMeters = elevationPlannedGainMeters,
        elevationGranularData = elevationGranularData,
        swimmingStrokes = swimmingStrokes, swimmingNumLaps = swimmingNumLaps,
        swimmingPoolLengthMeters = swimmingPoolLengthMeters,
        swimmingTotalDistanceMeters = swimmingTotalDistanceMeters,
        swimmingDistanceGranularData = swimmingDistanceGranularData,
        saturationAvgPercentage = saturationAvgPercentage,
        saturationGranularData = saturationGranularData,
        vo2maxMlPerMinPerKg = vo2maxMlPerMinPerKg, vo2GranularData = vo2GranularData,
        activeSeconds = activeSeconds, restSeconds = restSeconds,
        lowIntensitySeconds = lowIntensitySeconds, moderateIntensitySeconds = moderateIntensitySeconds,
        vigorousIntensitySeconds = vigorousIntensitySeconds, inactivitySeconds = inactivitySeconds,
        activityLevelGranularData = activityLevelGranularData,
        continuousInactivePeriods = continuousInactivePeriods,
        caloriesNetIntake = caloriesNetIntake, caloriesExpenditure = caloriesExpenditure,
        caloriesNetActive = caloriesNetActive, caloriesBasalMetabolicRate = caloriesBasalMetabolicRate,
        hrMaxBpm = hrMaxBpm, hrMinimumBpm = hrMinimumBpm, hrAvgBpm = hrAvgBpm, hrRestingBpm = hrRestingBpm,
        hrGranularData = hrGranularData, hrvAvgRmssd = hrvAvgRmssd, hrvAvgSdnn = hrvAvgSdnn,
        hrvSdnnGranularData = hrvSdnnGranularData, hrvRmssdGranularData = hrvRmssdGranularData,
        stressAtRestDurationSeconds = stressAtRestDurationSeconds,
        stressDurationSeconds = stressDurationSeconds, lowStressDurationSeconds = lowStressDurationSeconds,
        mediumStressDurationSeconds = mediumStressDurationSeconds, highStressDurationSeconds = highStressDurationSeconds,
        stressGranularData = stressGranularData, stressAvgLevel = stressAvgLevel, stressMaxLevel = stressMaxLevel
    )
  }

  /**
   * Writes all 57 keys in table order. Null properties go through the null-safe adapters, so
   * whether they appear as a key with null or are left out depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: PhysicalSummarySvModel?) {
    // The model itself may not be null here. A caller that needs null support wraps this adapter
    // with nullSafe(), which writes a JSON null before this method is reached.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Every name/value pair below must sit between beginObject and endObject. Writing a name
    // outside an open object makes the writer throw.
    writer.beginObject()
    // The key strings are written literally and not taken from options. A key renamed in one place
    // must be renamed in the other, or the output will no longer read back.
    writer.name("user_id"); stringAdapter.toJson(writer, value.userID)
    writer.name("datetime"); stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data"); stringAdapter.toJson(writer, value.sourceOfData)
    // Optional counts such as steps are passed as nullable Ints, and a null is written as null and
    // never changed to zero.
    writer.name("steps_per_day_number"); integerAdapter.toJson(writer, value.steps)
    writer.name("steps_granular_data_steps_per_hr"); stepsGranularDataAdapter.toJson(writer, value.stepsGranularData)
    writer.name("active_steps_per_day_number"); integerAdapter.toJson(writer, value.activeSteps)
    writer.name("active_steps_granular_data_steps_per_hr"); activeStepsGranularDataAdapter.toJson(writer, value.activeStepsGranularData)
    writer.name("walked_distance_meters"); doubleAdapter.toJson(writer, value.walkedDistanceMeters)
    writer.name("traveled_distance_meters"); doubleAdapter.toJson(writer, value.traveledDistanceMeters)
    writer.name("traveled_distance_granular_data_meters"); traveledDistanceGranularDataAdapter.toJson(writer, value.traveledDistanceGranularData)
    // floorsClimbed is written through the Double adapter, matching how fromJson reads it, so a
    // count of 3 is emitted as 3.0.
    writer.name("floors_climbed_number"); doubleAdapter.toJson(writer, value.floorsClimbed)
    writer.name("floors_climbed_granular_data_floors"); floorsClimbedGranularDataAdapter.toJson(writer, value.floorsClimbedGranularData)
    writer.name("elevation_avg_altitude_meters"); doubleAdapter.toJson(writer, value.elevationAvgAltitudeMeters)
    writer.name("elevation_minimum_altitude_meters"); doubleAdapter.toJson(writer, value.elevationMinimumAltitudeMeters)
    writer.name("elevation_max_altitude_meters"); doubleAdapter.toJson(writer, value.elevationMaxAltitudeMeters)
    writer.name("elevation_loss_actual_altitude_meters"); doubleAdapter.toJson(writer, value.elevationLossActualAltitudeMeters)
    writer.name("elevation_gain_actual_altitude_meters"); doubleAdapter.toJson(writer, value.elevationGainActualAltitudeMeters)
    writer.name("elevation_planned_gain_meters"); doubleAdapter.toJson(writer, value.elevationPlannedGainMeters)
    writer.name("elevation_granular_data_meters"); elevationGranularDataAdapter.toJson(writer, value.elevationGranularData)
    writer.name("swimming_strokes_number"); integerAdapter.toJson(writer, value.swimmingStrokes)
    writer.name("swimming_num_laps_number"); integerAdapter.toJson(writer, value.swimmingNumLaps)
    writer.name("swimming_pool_length_meters"); doubleAdapter.toJson(writer, value.swimmingPoolLengthMeters)
    writer.name("swimming_total_distance_meters"); doubleAdapter.toJson(writer, value.swimmingTotalDistanceMeters)
    writer.name("swimming_distance_granular_data_meters"); swimmingDistanceGranularDataAdapter.toJson(writer, value.swimmingDistanceGranularData)
    writer.name("saturation_avg_percentage"); doubleAdapter.toJson(writer, value.saturationAvgPercentage)
    writer.name("saturation_granular_data_percentage"); saturationGranularDataAdapter.toJson(writer, value.saturationGranularData)
    writer.name("vo2max_ml_per_min_per_kg"); doubleAdapter.toJson(writer, value.vo2maxMlPerMinPerKg)
    writer.name("vo2_granular_data_ml_per_min"); vo2GranularDataAdapter.toJson(writer, value.vo2GranularData)
    writer.name("active_seconds"); integerAdapter.toJson(writer, value.activeSeconds)
    writer.name("rest_seconds"); integerAdapter.toJson(writer, value.restSeconds)
    writer.name("low_intensity_seconds"); integerAdapter.toJson(writer, value.lowIntensitySeconds)
    writer.name("moderate_intensity_seconds"); integerAdapter.toJson(writer, value.moderateIntensitySeconds)
    writer.name("vigorous_intensity_seconds"); integerAdapter.toJson(writer, value.vigorousIntensitySeconds)
    writer.name("inactivity_seconds"); integerAdapter.toJson(writer, value.inactivitySeconds)
    writer.name("activity_level_granular_data_number"); activityLevelGranularDataAdapter.toJson(writer, value.activityLevelGranularData)
    writer.name("continuous_inactive_periods_number"); integerAdapter.toJson(writer, value.continuousInactivePeriods)
    writer.name("calories_net_intake_kilocalories"); doubleAdapter.toJson(writer, value.caloriesNetIntake)
    writer.name("calories_expenditure_kilocalories"); doubleAdapter.toJson(writer, value.caloriesExpenditure)
    writer.name("calories_net_active_kilocalories"); doubleAdapter.toJson(writer, value.caloriesNetActive)
    writer.name("calories_basal_metabolic_rate_kilocalories"); doubleAdapter.toJson(writer, value.caloriesBasalMetabolicRate)
    writer.name("hr_max_bpm"); integerAdapter.toJson(writer, value.hrMaxBpm)
    writer.name("hr_minimum_bpm"); integerAdapter.toJson(writer, value.hrMinimumBpm)
    writer.name("hr_avg_bpm"); integerAdapter.toJson(writer, value.hrAvgBpm)
    writer.name("hr_resting_bpm"); integerAdapter.toJson(writer, value.hrRestingBpm)
    writer.name("hr_granular_data_bpm"); hrGranularDataAdapter.toJson(writer, value.hrGranularData)
    writer.name("hrv_avg_rmssd_number"); doubleAdapter.toJson(writer, value.hrvAvgRmssd)
    writer.name("hrv_avg_sdnn_number"); doubleAdapter.toJson(writer, value.hrvAvgSdnn)
    writer.name("hrv_sdnn_granular_data_number"); hrvSdnnGranularDataAdapter.toJson(writer, value.hrvSdnnGranularData)
    writer.name("hrv_rmssd_granular_data_number"); hrvRmssdGranularDataAdapter.toJson(writer, value.hrvRmssdGranularData)
    writer.name("stress_at_rest_duration_seconds"); integerAdapter.toJson(writer, value.stressAtRestDurationSeconds)
    writer.name("stress_duration_seconds"); integerAdapter.toJson(writer, value.stressDurationSeconds)
    writer.name("low_stress_duration_seconds"); integerAdapter.toJson(writer, value.lowStressDurationSeconds)
    writer.name("medium_stress_duration_seconds"); integerAdapter.toJson(writer, value.mediumStressDurationSeconds)
    writer.name("high_stress_duration_seconds"); integerAdapter.toJson(writer, value.highStressDurationSeconds)
    writer.name("stress_granular_data_score_number"); stressGranularDataAdapter.toJson(writer, value.stressGranularData)
    writer.name("stress_avg_level_number"); integerAdapter.toJson(writer, value.stressAvgLevel)
    writer.name("stress_max_level_number"); integerAdapter.toJson(writer, value.stressMaxLevel)
    // Closes the object. Only the properties listed above are written, so a new model property
    // needs its own line here plus a matching entry in options and a branch in fromJson.
    writer.endObject()
  }
}

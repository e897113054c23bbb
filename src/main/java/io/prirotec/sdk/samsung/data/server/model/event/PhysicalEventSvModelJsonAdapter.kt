/*
 * The JSON adapter of PhysicalEventSvModel, in the style of the other adapters of this package
 * (PhysicalSummarySvModelJsonAdapter above all): it converts PhysicalEventSvModel to and from a
 * JSON object. fromJson matches each key against a fixed name table, keeps the value in a local
 * chosen by the table index and builds the model once the object closes; it fails if one of the
 * four common keys is absent or null. toJson writes the same 86 keys in the same order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.complex.PositionObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.VelocityObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.CadenceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.LapGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PositionGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PowerGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SpeedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TorqueGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TssGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * One instance serves every PhysicalEventSvModel read and write. All 25 sub-adapters are resolved
 * once in the constructor, so a type Moshi cannot supply fails when this adapter is built rather
 * than on the first event. fromJson holds no state between calls, since everything it reads lives
 * in locals.
 */
internal class PhysicalEventSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhysicalEventSvModel>() {

  /**
   * The position of each name is the index that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "user_id", "datetime", "sources_of_data", "was_the_user_under_physical_activity",
      "activity_start_datetime", "activity_end_datetime", "activity_duration_seconds",
      "activity_type_name", "active_seconds", "rest_seconds", "low_intensity_seconds",
      "moderate_intensity_seconds", "vigorous_intensity_seconds", "inactivity_seconds",
      "activity_level_granular_data_number", "continuous_inactive_periods_number",
      "calories_net_intake_kilocalories", "calories_expenditure_kilocalories",
      "calories_net_active_kilocalories", "calories_basal_metabolic_rate_kilocalories",
      "fat_percentage_of_calories_percentage", "carbohydrate_percentage_of_calories_percentage",
      "protein_percentage_of_calories_percentage", "steps_number",
      "steps_granular_data_steps_per_hr", "walked_distance_meters", "traveled_distance_meters",
      "traveled_distance_granular_data_meters", "floors_climbed_number",
      "floors_climbed_granular_data_floors", "elevation_avg_altitude_meters",
      "elevation_minimum_altitude_meters", "elevation_max_altitude_meters",
      "elevation_loss_actual_altitude_meters", "elevation_gain_actual_altitude_meters",
      "elevation_planned_gain_meters", "elevation_granular_data_meters", "swimming_strokes_number",
      "swimming_num_laps_number", "swimming_pool_length_meters", "swimming_total_distance_meters",
      "swimming_distance_granular_data_meters", "hr_max_bpm", "hr_minimum_bpm", "hr_avg_bpm",
      "hr_resting_bpm", "hr_granular_data_bpm", "hrv_avg_rmssd_number", "hrv_avg_sdnn_number",
      "hrv_sdnn_granular_data_number", "hrv_rmssd_granular_data_number",
      "speed_normalized_meters_per_second", "speed_avg_meters_per_second",
      "speed_maximum_meters_per_second", "speed_granular_data_meters_per_second",
      "velocity_vector_avg", "velocity_vector_maximum", "pace_avg_min_per_km",
      "pace_maximum_min_per_km", "cadence_avg_rpm", "cadence_maximum_rpm",
      "cadence_granular_data_rpm", "torque_avg_newton_meters", "torque_maximum_newton_meters",
      "torque_granular_data_newton_meters", "lap_granular_data_laps_number",
      "saturation_avg_percentage", "saturation_granular_data_percentage",
      "vo2max_ml_per_min_per_kg", "vo2_granular_data_ml_per_min", "position_start_lat_lng",
      "position_centroid_lat_lng", "position_end_lat_lng", "position_granular_data_lat_lng",
      "position_polyline_map_data_summary_string", "power_avg_watts_number",
      "power_maximum_watts_number", "power_granular_data_watts_number",
      "stress_at_rest_duration_seconds", "stress_duration_seconds", "low_stress_duration_seconds",
      "medium_stress_duration_seconds", "high_stress_duration_seconds", "stress_avg_level_number",
      "stress_max_level_number", "tss_granular_data_1_500_score_number"
  )

  /**
   * The third argument only names the property in Moshi's message if the lookup fails. Moshi's
   * adapter for String is null-safe, so a JSON null arrives here as null, which the required keys
   * catch with ?: throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")
  /**
   * In Kotlin Boolean::class.java is the primitive boolean class, whose built-in Moshi adapter is
   * not null-safe, so a JSON null for was_the_user_under_physical_activity fails inside the
   * adapter with a JsonDataException from nextBoolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")
  /**
   * Resolved from the same String type as stringAdapter; only the declared nullability differs,
   * which lets the optional string keys keep a JSON null without any check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activityStartDateTime")
  /**
   * javaObjectType asks for java.lang.Integer, whose adapter is null-safe, whereas the primitive
   * int class would reject JSON null. Reading goes through nextInt, so 1800 and 1800.0 both give
   * 1800, while 1800.5 or a value above 2147483647 fails the whole event with a JsonDataException.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "activityDurationSeconds")
  /**
   * Also the boxed type, so JSON null stays null, and nextDouble widens whole numbers, so 250
   * reads as 250.0. Unless the reader is lenient, NaN or Infinity in the input makes the read
   * throw.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "caloriesNetIntake")
  /**
   * Shared by velocity_vector_avg and velocity_vector_maximum, which are read and written through
   * this one instance.
   */
  private val velocityObjectAdapter: JsonAdapter<VelocityObjectSvModel?> = moshi.adapter(VelocityObjectSvModel::class.java, emptySet(), "velocityAvg")
  /**
   * Shared by the three single-point keys for start, centroid and end; the list of points under
   * position_granular_data_lat_lng uses positionGranularDataAdapter instead.
   */
  private val positionObjectAdapter: JsonAdapter<PositionObjectSvModel?> = moshi.adapter(PositionObjectSvModel::class.java, emptySet(), "positionStart")
  /**
   * Types.newParameterizedType builds the type List<ActivityLevelGranularDataSvModel>, so Moshi
   * returns its collection adapter on top of that element type's adapter. A JSON array becomes a
   * List, and reading stops with the element adapter's exception at the first element it rejects.
   */
  private val activityLevelGranularDataAdapter: JsonAdapter<List<ActivityLevelGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ActivityLevelGranularDataSvModel::class.java),
      emptySet(), "activityLevelGranularData"
  )
  private val stepsGranularDataAdapter: JsonAdapter<List<StepsGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, StepsGranularDataSvModel::class.java),
      emptySet(), "stepsGranularData"
  )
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
  /**
   * Every granular list has its own element type, so giving a local the wrong list adapter in
   * fromJson would not compile. The Int and Double keys have no such guard: a swapped index among
   * them still compiles and mixes values.
   */
  private val hrGranularDataAdapter: JsonAdapter<List<HrGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java),
      emptySet(), "hrGranularData"
  )
  private val hrvSdnnGranularDataAdapter: JsonAdapter<List<HrvSdnnGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HrvSdnnGranularDataSvModel::class.java),
      emptySet(), "hrvSdnnGranularData"
  )
  /**
   * In the table, in fromJson and in toJson alike, the averages run rmssd then sdnn (indices 47
   * and 48), while the granular lists run sdnn then rmssd (49 and 50). Any edit has to keep that
   * crossing the same in all three places.
   */
  private val hrvRmssdGranularDataAdapter: JsonAdapter<List<HrvRmssdGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HrvRmssdGranularDataSvModel::class.java),
      emptySet(), "hrvRmssdGranularData"
  )
  private val speedGranularDataAdapter: JsonAdapter<List<SpeedGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SpeedGranularDataSvModel::class.java),
      emptySet(), "speedGranularData"
  )
  private val cadenceGranularDataAdapter: JsonAdapter<List<CadenceGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CadenceGranularDataSvModel::class.java),
      emptySet(), "cadenceGranularData"
  )
  private val torqueGranularDataAdapter: JsonAdapter<List<TorqueGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, TorqueGranularDataSvModel::class.java),
      emptySet(), "torqueGranularData"
  )
  private val lapGranularDataAdapter: JsonAdapter<List<LapGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, LapGranularDataSvModel::class.java),
      emptySet(), "lapGranularData"
  )
  private val saturationGranularDataAdapter: JsonAdapter<List<SaturationGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java),
      emptySet(), "saturationGranularData"
  )
  private val vo2GranularDataAdapter: JsonAdapter<List<Vo2GranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Vo2GranularDataSvModel::class.java),
      emptySet(), "vo2GranularData"
  )
  private val positionGranularDataAdapter: JsonAdapter<List<PositionGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PositionGranularDataSvModel::class.java),
      emptySet(), "positionGranularData"
  )
  private val powerGranularDataAdapter: JsonAdapter<List<PowerGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PowerGranularDataSvModel::class.java),
      emptySet(), "powerGranularData"
  )
  /**
   * Eighteen list adapters in all, one for each granular key in the table. Adding a granular key
   * needs a new adapter here, a local, a branch in fromJson, a constructor argument and a write in
   * toJson.
   */
  private val tssGranularDataAdapter: JsonAdapter<List<TssGranularDataSvModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, TssGranularDataSvModel::class.java),
      emptySet(), "tssGranularData"
  )

  /**
   * Names this adapter wherever it is printed and has no effect on reading or writing.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PhysicalEventSvModel)"

  /**
   * Keys may arrive in any order, and when a key repeats, the later value overwrites the earlier
   * one. Example:
   * {"user_id":"u1","datetime":"d","sources_of_data":"s","was_the_user_under_physical_activity":true,"hr_avg_bpm":71,"extra":[1,2]}
   * gives an event with hrAvgBpm 71, the unknown extra skipped and every other optional value
   * null.
   */
  override fun fromJson(reader: JsonReader): PhysicalEventSvModel {
    // Every local starts at null. For the four required values that means not yet read; for the
    // optional ones it is also the final value, so an absent key and a key present as JSON null
    // yield the same model.
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    // Kept as Boolean? rather than Boolean so that null can mark the flag as not yet read.
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var activityStartDateTime: String? = null
    var activityEndDateTime: String? = null
    var activityDurationSeconds: Int? = null
    var activityTypeName: String? = null
    var activeSeconds: Int? = null
    var restSeconds: Int? = null
    var lowIntensitySeconds: Int? = null
    var moderateIntensitySeconds: Int? = null
    var vigorousIntensitySeconds: Int? = null
    var inactivitySeconds: Int? = null
    // Lists are read whole into one local, not appended to, so a repeated granular key replaces
    // the earlier list rather than adding to it.
    var activityLevelGranularData: List<ActivityLevelGranularDataSvModel>? = null
    var continuousInactivePeriods: Int? = null
    var caloriesNetIntake: Double? = null
    var caloriesExpenditure: Double? = null
    var caloriesNetActive: Double? = null
    var caloriesBasalMetabolicRate: Double? = null
    var fatPercentageOfCalories: Double? = null
    var carbohydratePercentageOfCalories: Double? = null
    var proteinPercentageOfCalories: Double? = null
    var steps: Int? = null
    var stepsGranularData: List<StepsGranularDataSvModel>? = null
    var walkedDistanceMeters: Double? = null
    var traveledDistanceMeters: Double? = null
    var traveledDistanceGranularData: List<TraveledDistanceGranularDataSvModel>? = null
    var floorsClimbed: Double? = null
    var floorsClimbedGranularData: List<FloorsClimbedGranularDataSvModel>? = null
    var elevationAvgAltitudeMeters: Double? = null
    var elevationMinimumAltitudeMeters: Double? = null
    var elevationMaxAltitudeMeters: Double? = null
    var elevationLossActualAltitudeMeters: Double? = null
    var elevationGainActualAltitudeMeters: Double? = null
    var elevationPlannedGainMeters: Double? = null
    var elevationGranularData: List<ElevationGranularDataSvModel>? = null
    var swimmingStrokes: Int? = null
    var swimmingNumLaps: Int? = null
    var swimmingPoolLengthMeters: Double? = null
    var swimmingTotalDistanceMeters: Double? = null
    var swimmingDistanceGranularData: List<SwimmingDistanceGranularDataSvModel>? = null
    var hrMaxBpm: Int? = null
    var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null
    var hrRestingBpm: Int? = null
    var hrGranularData: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssd: Double? = null
    var hrvAvgSdnn: Double? = null
    var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>? = null
    var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>? = null
    var speedNormalizedMetersPerSecond: Double? = null
    var speedAvgMetersPerSecond: Double? = null
    var speedMaximumMetersPerSecond: Double? = null
    var speedGranularData: List<SpeedGranularDataSvModel>? = null
    var velocityAvg: VelocityObjectSvModel? = null
    var velocityMaximum: VelocityObjectSvModel? = null
    var paceAvgMinPerKm: Double? = null
    var paceMaximumMinPerKm: Double? = null
    var cadenceAvgRpm: Double? = null
    var cadenceMaximumRpm: Double? = null
    var cadenceGranularData: List<CadenceGranularDataSvModel>? = null
    var torqueAvgNewtonMeters: Double? = null
    var torqueMaximumNewtonMeters: Double? = null
    var torqueGranularData: List<TorqueGranularDataSvModel>? = null
    var lapGranularData: List<LapGranularDataSvModel>? = null
    var saturationAvgPercentage: Double? = null
    var saturationGranularData: List<SaturationGranularDataSvModel>? = null
    var vo2maxMlPerMinPerKg: Double? = null
    var vo2GranularData: List<Vo2GranularDataSvModel>? = null
    var positionStart: PositionObjectSvModel? = null
    var positionCentroid: PositionObjectSvModel? = null
    var positionEnd: PositionObjectSvModel? = null
    var positionGranularData: List<PositionGranularDataSvModel>? = null
    var positionPolylineMapDataSummary: String? = null
    var powerAvgWatts: Double? = null
    var powerMaximumWatts: Double? = null
    var powerGranularData: List<PowerGranularDataSvModel>? = null
    var stressAtRestDurationSeconds: Int? = null
    var stressDurationSeconds: Int? = null
    var lowStressDurationSeconds: Int? = null
    var mediumStressDurationSeconds: Int? = null
    var highStressDurationSeconds: Int? = null
    var stressAvgLevel: Int? = null
    var stressMaxLevel: Int? = null
    // The 86 locals follow the table one to one and in the same order, ending with index 85.
    var tssGranularData: List<TssGranularDataSvModel>? = null
    // beginObject throws a JsonDataException when the value is not a JSON object, so a JSON array
    // of events cannot be read by this adapter directly.
    reader.beginObject()
    // selectName returns the matching index and consumes the name, or returns -1 without consuming
    // it when the name is not in the table. The branches 0 to 85 and -1 cover every result, so the
    // when needs no else.
    while (reader.hasNext()) when (reader.selectName(options)) {
      // The branch numbers are positions in options, and inserting a name in the middle of the
      // table shifts every later index. For example, a new name placed before steps_number would
      // send its value into steps, while steps_number's value would land in stepsGranularData and
      // fail as a number where a list is expected.
      0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
      // Util.unexpectedNull builds a JsonDataException naming the property, the JSON key and the
      // reader's path, here for a datetime given as null.
      1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
      2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
      3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
      // Optional strings take JSON null as null, with no check.
      4 -> activityStartDateTime = nullableStringAdapter.fromJson(reader)
      5 -> activityEndDateTime = nullableStringAdapter.fromJson(reader)
      6 -> activityDurationSeconds = integerAdapter.fromJson(reader)
      7 -> activityTypeName = nullableStringAdapter.fromJson(reader)
      8 -> activeSeconds = integerAdapter.fromJson(reader)
      9 -> restSeconds = integerAdapter.fromJson(reader)
      10 -> lowIntensitySeconds = integerAdapter.fromJson(reader)
      11 -> moderateIntensitySeconds = integerAdapter.fromJson(reader)
      12 -> vigorousIntensitySeconds = integerAdapter.fromJson(reader)
      13 -> inactivitySeconds = integerAdapter.fromJson(reader)
      // The list stays null when the key is absent or null, while an empty JSON array gives an
      // empty list, so the two cases stay apart.
      14 -> activityLevelGranularData = activityLevelGranularDataAdapter.fromJson(reader)
      // continuous_inactive_periods_number closes the activity group at index 15, and the calories
      // group starts at 16.
      15 -> continuousInactivePeriods = integerAdapter.fromJson(reader)
      16 -> caloriesNetIntake = doubleAdapter.fromJson(reader)
      17 -> caloriesExpenditure = doubleAdapter.fromJson(reader)
      18 -> caloriesNetActive = doubleAdapter.fromJson(reader)
      19 -> caloriesBasalMetabolicRate = doubleAdapter.fromJson(reader)
      20 -> fatPercentageOfCalories = doubleAdapter.fromJson(reader)
      21 -> carbohydratePercentageOfCalories = doubleAdapter.fromJson(reader)
      22 -> proteinPercentageOfCalories = doubleAdapter.fromJson(reader)
      // steps_number reads as an Int, so a count such as 12000 fits but a fractional count fails
      // the parse.
      23 -> steps = integerAdapter.fromJson(reader)
      24 -> stepsGranularData = stepsGranularDataAdapter.fromJson(reader)
      25 -> walkedDistanceMeters = doubleAdapter.fromJson(reader)
      26 -> traveledDistanceMeters = doubleAdapter.fromJson(reader)
      27 -> traveledDistanceGranularData = traveledDistanceGranularDataAdapter.fromJson(reader)
      // floors_climbed_number goes into a Double, so 12 reads as 12.0 and 12.5 is kept rather than
      // rejected, unlike steps.
      28 -> floorsClimbed = doubleAdapter.fromJson(reader)
      29 -> floorsClimbedGranularData = floorsClimbedGranularDataAdapter.fromJson(reader)
      30 -> elevationAvgAltitudeMeters = doubleAdapter.fromJson(reader)
      31 -> elevationMinimumAltitudeMeters = doubleAdapter.fromJson(reader)
      32 -> elevationMaxAltitudeMeters = doubleAdapter.fromJson(reader)
      33 -> elevationLossActualAltitudeMeters = doubleAdapter.fromJson(reader)
      34 -> elevationGainActualAltitudeMeters = doubleAdapter.fromJson(reader)
      35 -> elevationPlannedGainMeters = doubleAdapter.fromJson(reader)
      36 -> elevationGranularData = elevationGranularDataAdapter.fromJson(reader)
      // Strokes and laps are Int, while the pool length and total distance that follow are Double.
      37 -> swimmingStrokes = integerAdapter.fromJson(reader)
      38 -> swimmingNumLaps = integerAdapter.fromJson(reader)
      39 -> swimmingPoolLengthMeters = doubleAdapter.fromJson(reader)
      40 -> swimmingTotalDistanceMeters = doubleAdapter.fromJson(reader)
      41 -> swimmingDistanceGranularData = swimmingDistanceGranularDataAdapter.fromJson(reader)
      // All four heart rate summaries are Int, so a fractional value such as 72.4 bpm makes the
      // whole event fail to parse; the hrv averages below are Double and accept it.
      42 -> hrMaxBpm = integerAdapter.fromJson(reader)
      43 -> hrMinimumBpm = integerAdapter.fromJson(reader)
      44 -> hrAvgBpm = integerAdapter.fromJson(reader)
      45 -> hrRestingBpm = integerAdapter.fromJson(reader)
      46 -> hrGranularData = hrGranularDataAdapter.fromJson(reader)
      47 -> hrvAvgRmssd = doubleAdapter.fromJson(reader)
      48 -> hrvAvgSdnn = doubleAdapter.fromJson(reader)
      49 -> hrvSdnnGranularData = hrvSdnnGranularDataAdapter.fromJson(reader)
      50 -> hrvRmssdGranularData = hrvRmssdGranularDataAdapter.fromJson(reader)
      51 -> speedNormalizedMetersPerSecond = doubleAdapter.fromJson(reader)
      52 -> speedAvgMetersPerSecond = doubleAdapter.fromJson(reader)
      53 -> speedMaximumMetersPerSecond = doubleAdapter.fromJson(reader)
      54 -> speedGranularData = speedGranularDataAdapter.fromJson(reader)
      // Both velocity keys go through the one shared object adapter, each into its own local.
      55 -> velocityAvg = velocityObjectAdapter.fromJson(reader)
      56 -> velocityMaximum = velocityObjectAdapter.fromJson(reader)
      57 -> paceAvgMinPerKm = doubleAdapter.fromJson(reader)
      58 -> paceMaximumMinPerKm = doubleAdapter.fromJson(reader)
      59 -> cadenceAvgRpm = doubleAdapter.fromJson(reader)
      60 -> cadenceMaximumRpm = doubleAdapter.fromJson(reader)
      61 -> cadenceGranularData = cadenceGranularDataAdapter.fromJson(reader)
      62 -> torqueAvgNewtonMeters = doubleAdapter.fromJson(reader)
      63 -> torqueMaximumNewtonMeters = doubleAdapter.fromJson(reader)
      64 -> torqueGranularData = torqueGranularDataAdapter.fromJson(reader)
      // lap_granular_data_laps_number is the last movement key at index 65; the oxygenation group
      // starts at 66.
      65 -> lapGranularData = lapGranularDataAdapter.fromJson(reader)
      66 -> saturationAvgPercentage = doubleAdapter.fromJson(reader)
      67 -> saturationGranularData = saturationGranularDataAdapter.fromJson(reader)
      68 -> vo2maxMlPerMinPerKg = doubleAdapter.fromJson(reader)
      69 -> vo2GranularData = vo2GranularDataAdapter.fromJson(reader)
      // Start, centroid and end share positionObjectAdapter, but each key still fills its own
      // local.
      70 -> positionStart = positionObjectAdapter.fromJson(reader)
      71 -> positionCentroid = positionObjectAdapter.fromJson(reader)
      72 -> positionEnd = positionObjectAdapter.fromJson(reader)
      73 -> positionGranularData = positionGranularDataAdapter.fromJson(reader)
      74 -> positionPolylineMapDataSummary = nullableStringAdapter.fromJson(reader)
      75 -> powerAvgWatts = doubleAdapter.fromJson(reader)
      76 -> powerMaximumWatts = doubleAdapter.fromJson(reader)
      // The power group ends at 77, and the stress keys take 78 to 85.
      77 -> powerGranularData = powerGranularDataAdapter.fromJson(reader)
      78 -> stressAtRestDurationSeconds = integerAdapter.fromJson(reader)
      79 -> stressDurationSeconds = integerAdapter.fromJson(reader)
      80 -> lowStressDurationSeconds = integerAdapter.fromJson(reader)
      81 -> mediumStressDurationSeconds = integerAdapter.fromJson(reader)
      82 -> highStressDurationSeconds = integerAdapter.fromJson(reader)
      // Stress levels are Int, so a fractional level fails the parse.
      83 -> stressAvgLevel = integerAdapter.fromJson(reader)
      84 -> stressMaxLevel = integerAdapter.fromJson(reader)
      // Index 85 is the last of the 86 names, so the table and this when end together.
      85 -> tssGranularData = tssGranularDataAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipName and skipValue drop the unknown name and its whole value, nested arrays and
        // objects included. If the reader has failOnUnknown set, skipName throws a
        // JsonDataException instead, so unknown keys are ignored only under the default setting.
        reader.skipValue()
      }
    }
    // The required checks below run only after endObject, so an object lacking user_id is read to
    // its end before it fails.
    reader.endObject()
    // Checks run in argument order, so an object missing both user_id and datetime reports
    // user_id. Util.missingProperty raises a JsonDataException naming the property, the key and
    // the path.
    return PhysicalEventSvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader),
        activityStartDateTime = activityStartDateTime,
        activityEndDateTime = activityEndDateTime,
        activityDurationSeconds = activityDurationSeconds,
        activityTypeName = activityTypeName,
        activeSeconds = activeSeconds,
        restSeconds = restSeconds,
        lowIntensitySeconds = lowIntensitySeconds,
        moderateIntensitySeconds = moderateIntensitySeconds,
        vigorousIntensitySeconds = vigorousIntensitySeconds,
        inactivitySeconds = inactivitySeconds,
        activityLevelGranularData = activityLevelGranularData,
        continuousInactivePeriods = continuousInactivePeriods,
        caloriesNetIntake = caloriesNetIntake,
        caloriesExpenditure = caloriesExpenditure,
        caloriesNetActive = caloriesNetActive,
        caloriesBasalMetabolicRate = caloriesBasalMetabolicRate,
        fatPercentageOfCalories = fatPercentageOfCalories,
        carbohydratePercentageOfCalories = carbohydratePercentageOfCalories,
        proteinPercentageOfCalories = proteinPercentageOfCalories,
        steps = steps,
        stepsGranularData = stepsGranularData,
        walkedDistanceMeters = walkedDistanceMeters,
        traveledDistanceMeters = traveledDistanceMeters,
        traveledDistanceGranularData = traveledDistanceGranularData,
        floorsClimbed = floorsClimbed,
        floorsClimbedGranularData = floorsClimbedGranularData,
        elevationAvgAltitudeMeters = elevationAvgAltitudeMeters,
        elevationMinimumAltitudeMeters = elevationMinimumAltitudeMeters,
        elevationMaxAltitudeMeters = elevationMaxAltitudeMeters,
        elevationLossActualAltitudeMeters = elevationLossActualAltitudeMeters,
        elevationGainActualAltitudeMeters = elevationGainActualAltitudeMeters,
        elevationPlannedGainMeters = elevationPlannedGainMeters,
        elevationGranularData = elevationGranularData,
        swimmingStrokes = swimmingStrokes,
        swimmingNumLaps = swimmingNumLaps,
        swimmingPoolLengthMeters = swimmingPoolLengthMeters,
        swimmingTotalDistanceMeters = swimmingTotalDistanceMeters,
        swimmingDistanceGranularData = swimmingDistanceGranularData,
        hrMaxBpm = hrMaxBpm,
        hrMinimumBpm = hrMinimumBpm,
        hrAvgBpm = hrAvgBpm,
        hrRestingBpm = hrRestingBpm,
        hrGranularData = hrGranularData,
        hrvAvgRmssd = hrvAvgRmssd,
        hrvAvgSdnn = hrvAvgSdnn,
        hrvSdnnGranularData = hrvSdnnGranularData,
        hrvRmssdGranularData = hrvRmssdGranularData,
        speedNormalizedMetersPerSecond = speedNormalizedMetersPerSecond,
        speedAvgMetersPerSecond = speedAvgMetersPerSecond,
        speedMaximumMetersPerSecond = speedMaximumMetersPerSecond,
        speedGranularData = speedGranularData,
        velocityAvg = velocityAvg,
        velocityMaximum = velocityMaximum,
        paceAvgMinPerKm = paceAvgMinPerKm,
        paceMaximumMinPerKm = paceMaximumMinPerKm,
        cadenceAvgRpm = cadenceAvgRpm,
        cadenceMaximumRpm = cadenceMaximumRpm,
        cadenceGranularData = cadenceGranularData,
        torqueAvgNewtonMeters = torqueAvgNewtonMeters,
        torqueMaximumNewtonMeters = torqueMaximumNewtonMeters,
        torqueGranularData = torqueGranularData,
        lapGranularData = lapGranularData,
        saturationAvgPercentage = saturationAvgPercentage,
        saturationGranularData = saturationGranularData,
        vo2maxMlPerMinPerKg = vo2maxMlPerMinPerKg,
        vo2GranularData = vo2GranularData,
        positionStart = positionStart,
        positionCentroid = positionCentroid,
        positionEnd = positionEnd,
        positionGranularData = positionGranularData,
        positionPolylineMapDataSummary = positionPolylineMapDataSummary,
        powerAvgWatts = powerAvgWatts,
        powerMaximumWatts = powerMaximumWatts,
        powerGranularData = powerGranularData,
        stressAtRestDurationSeconds = stressAtRestDurationSeconds,
        stressDurationSeconds = stressDurationSeconds,
        lowStressDurationSeconds = lowStressDurationSeconds,
        mediumStressDurationSeconds = mediumStressDurationSeconds,
        highStressDurationSeconds = highStressDurationSeconds,
        stressAvgLevel = stressAvgLevel,
        stressMaxLevel = stressMaxLevel,
        tssGranularData = tssGranularData
    )
  }

  /**
   * Each key is written through the same adapter that reads it in fromJson, so an Int written here
   * comes back as an Int and a Double as a Double.
   */
  override fun toJson(writer: JsonWriter, value: PhysicalEventSvModel?) {
    // When this class is obtained through moshi.adapter, Moshi wraps it with nullSafe, so a null
    // event there is written as JSON null. This throw is met only when the adapter is called
    // directly.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Opens the single JSON object that every key below is written into.
    writer.beginObject()
    // The four required values are non-null by type, so they are written without any check.
    writer.name("user_id"); stringAdapter.toJson(writer, value.userID)
    writer.name("datetime"); stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data"); stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("was_the_user_under_physical_activity"); booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
    // Every optional key is named even when its value is null. The null-safe adapter then calls
    // nullValue, which drops the pending name unless serializeNulls is on, so by default an event
    // with only the required values writes just those four keys.
    writer.name("activity_start_datetime"); nullableStringAdapter.toJson(writer, value.activityStartDateTime)
    writer.name("activity_end_datetime"); nullableStringAdapter.toJson(writer, value.activityEndDateTime)
    writer.name("activity_duration_seconds"); integerAdapter.toJson(writer, value.activityDurationSeconds)
    writer.name("activity_type_name"); nullableStringAdapter.toJson(writer, value.activityTypeName)
    writer.name("active_seconds"); integerAdapter.toJson(writer, value.activeSeconds)
    writer.name("rest_seconds"); integerAdapter.toJson(writer, value.restSeconds)
    writer.name("low_intensity_seconds"); integerAdapter.toJson(writer, value.lowIntensitySeconds)
    writer.name("moderate_intensity_seconds"); integerAdapter.toJson(writer, value.moderateIntensitySeconds)
    writer.name("vigorous_intensity_seconds"); integerAdapter.toJson(writer, value.vigorousIntensitySeconds)
    writer.name("inactivity_seconds"); integerAdapter.toJson(writer, value.inactivitySeconds)
    writer.name("activity_level_granular_data_number"); activityLevelGranularDataAdapter.toJson(writer, value.activityLevelGranularData)
    writer.name("continuous_inactive_periods_number"); integerAdapter.toJson(writer, value.continuousInactivePeriods)
    // Unless the writer is lenient, writer.value throws IllegalArgumentException on a NaN or
    // infinite Double, so one NaN value stops the whole event. A whole number such as 300.0 is
    // written as 300.0, not 300.
    writer.name("calories_net_intake_kilocalories"); doubleAdapter.toJson(writer, value.caloriesNetIntake)
    writer.name("calories_expenditure_kilocalories"); doubleAdapter.toJson(writer, value.caloriesExpenditure)
    writer.name("calories_net_active_kilocalories"); doubleAdapter.toJson(writer, value.caloriesNetActive)
    writer.name("calories_basal_metabolic_rate_kilocalories"); doubleAdapter.toJson(writer, value.caloriesBasalMetabolicRate)
    writer.name("fat_percentage_of_calories_percentage"); doubleAdapter.toJson(writer, value.fatPercentageOfCalories)
    writer.name("carbohydrate_percentage_of_calories_percentage"); doubleAdapter.toJson(writer, value.carbohydratePercentageOfCalories)
    writer.name("protein_percentage_of_calories_percentage"); doubleAdapter.toJson(writer, value.proteinPercentageOfCalories)
    // steps_number is written as an integer, while floors_climbed_number below goes out as a
    // Double such as 12.0.
    writer.name("steps_number"); integerAdapter.toJson(writer, value.steps)
    writer.name("steps_granular_data_steps_per_hr"); stepsGranularDataAdapter.toJson(writer, value.stepsGranularData)
    writer.name("walked_distance_meters"); doubleAdapter.toJson(writer, value.walkedDistanceMeters)
    writer.name("traveled_distance_meters"); doubleAdapter.toJson(writer, value.traveledDistanceMeters)
    writer.name("traveled_distance_granular_data_meters"); traveledDistanceGranularDataAdapter.toJson(writer, value.traveledDistanceGranularData)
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
    // Heart rate maxima, minima, averages and resting values go out as integers, and the hrv
    // averages after them as Doubles.
    writer.name("hr_max_bpm"); integerAdapter.toJson(writer, value.hrMaxBpm)
    writer.name("hr_minimum_bpm"); integerAdapter.toJson(writer, value.hrMinimumBpm)
    writer.name("hr_avg_bpm"); integerAdapter.toJson(writer, value.hrAvgBpm)
    writer.name("hr_resting_bpm"); integerAdapter.toJson(writer, value.hrRestingBpm)
    writer.name("hr_granular_data_bpm"); hrGranularDataAdapter.toJson(writer, value.hrGranularData)
    writer.name("hrv_avg_rmssd_number"); doubleAdapter.toJson(writer, value.hrvAvgRmssd)
    writer.name("hrv_avg_sdnn_number"); doubleAdapter.toJson(writer, value.hrvAvgSdnn)
    writer.name("hrv_sdnn_granular_data_number"); hrvSdnnGranularDataAdapter.toJson(writer, value.hrvSdnnGranularData)
    writer.name("hrv_rmssd_granular_data_number"); hrvRmssdGranularDataAdapter.toJson(writer, value.hrvRmssdGranularData)
    writer.name("speed_normalized_meters_per_second"); doubleAdapter.toJson(writer, value.speedNormalizedMetersPerSecond)
    writer.name("speed_avg_meters_per_second"); doubleAdapter.toJson(writer, value.speedAvgMetersPerSecond)
    writer.name("speed_maximum_meters_per_second"); doubleAdapter.toJson(writer, value.speedMaximumMetersPerSecond)
    writer.name("speed_granular_data_meters_per_second"); speedGranularDataAdapter.toJson(writer, value.speedGranularData)
    // Nested vectors and positions are written by the same shared object adapters that read them.
    writer.name("velocity_vector_avg"); velocityObjectAdapter.toJson(writer, value.velocityAvg)
    writer.name("velocity_vector_maximum"); velocityObjectAdapter.toJson(writer, value.velocityMaximum)
    writer.name("pace_avg_min_per_km"); doubleAdapter.toJson(writer, value.paceAvgMinPerKm)
    writer.name("pace_maximum_min_per_km"); doubleAdapter.toJson(writer, value.paceMaximumMinPerKm)
    writer.name("cadence_avg_rpm"); doubleAdapter.toJson(writer, value.cadenceAvgRpm)
    writer.name("cadence_maximum_rpm"); doubleAdapter.toJson(writer, value.cadenceMaximumRpm)
    writer.name("cadence_granular_data_rpm"); cadenceGranularDataAdapter.toJson(writer, value.cadenceGranularData)
    writer.name("torque_avg_newton_meters"); doubleAdapter.toJson(writer, value.torqueAvgNewtonMeters)
    writer.name("torque_maximum_newton_meters"); doubleAdapter.toJson(writer, value.torqueMaximumNewtonMeters)
    writer.name("torque_granular_data_newton_meters"); torqueGranularDataAdapter.toJson(writer, value.torqueGranularData)
    writer.name("lap_granular_data_laps_number"); lapGranularDataAdapter.toJson(writer, value.lapGranularData)
    writer.name("saturation_avg_percentage"); doubleAdapter.toJson(writer, value.saturationAvgPercentage)
    writer.name("saturation_granular_data_percentage"); saturationGranularDataAdapter.toJson(writer, value.saturationGranularData)
    writer.name("vo2max_ml_per_min_per_kg"); doubleAdapter.toJson(writer, value.vo2maxMlPerMinPerKg)
    writer.name("vo2_granular_data_ml_per_min"); vo2GranularDataAdapter.toJson(writer, value.vo2GranularData)
    writer.name("position_start_lat_lng"); positionObjectAdapter.toJson(writer, value.positionStart)
    writer.name("position_centroid_lat_lng"); positionObjectAdapter.toJson(writer, value.positionCentroid)
    writer.name("position_end_lat_lng"); positionObjectAdapter.toJson(writer, value.positionEnd)
    writer.name("position_granular_data_lat_lng"); positionGranularDataAdapter.toJson(writer, value.positionGranularData)
    writer.name("position_polyline_map_data_summary_string"); nullableStringAdapter.toJson(writer, value.positionPolylineMapDataSummary)
    writer.name("power_avg_watts_number"); doubleAdapter.toJson(writer, value.powerAvgWatts)
    writer.name("power_maximum_watts_number"); doubleAdapter.toJson(writer, value.powerMaximumWatts)
    writer.name("power_granular_data_watts_number"); powerGranularDataAdapter.toJson(writer, value.powerGranularData)
    writer.name("stress_at_rest_duration_seconds"); integerAdapter.toJson(writer, value.stressAtRestDurationSeconds)
    writer.name("stress_duration_seconds"); integerAdapter.toJson(writer, value.stressDurationSeconds)
    writer.name("low_stress_duration_seconds"); integerAdapter.toJson(writer, value.lowStressDurationSeconds)
    writer.name("medium_stress_duration_seconds"); integerAdapter.toJson(writer, value.mediumStressDurationSeconds)
    writer.name("high_stress_duration_seconds"); integerAdapter.toJson(writer, value.highStressDurationSeconds)
    writer.name("stress_avg_level_number"); integerAdapter.toJson(writer, value.stressAvgLevel)
    writer.name("stress_max_level_number"); integerAdapter.toJson(writer, value.stressMaxLevel)
    // The tss list is the last key, matching index 85 in fromJson.
    writer.name("tss_granular_data_1_500_score_number"); tssGranularDataAdapter.toJson(writer, value.tssGranularData)
    writer.endObject()
  }
}

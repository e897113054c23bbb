/*
 * Converts SleepSummarySvModel objects to and from JSON objects whose snake_case keys are listed
 * once in options and repeated literally in toJson. Reading walks the object key by key.
 * selectName maps each key to an index, and the value goes through one of a few shared child
 * adapters held as fields into a local variable. The model is built only after the closing brace
 * is consumed; six string properties are required and the rest are nullable. Writing emits every
 * key in the same order as options, so the two lists must be edited together.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BreathingGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SnoringGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

/**
 * The constructor resolves every child adapter from the given Moshi once. fromJson and toJson keep
 * all of their working values in locals and parameters, so the adapter holds no state that changes
 * between calls.
 */
internal class SleepSummarySvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SleepSummarySvModel>() {
  /**
   * A key's position in this list is the index selectName returns, and the when branches 0 through
   * 43 in fromJson depend on it. For example, "sleep_duration_seconds" sits at index 6 and lands
   * in sleepDurationSeconds. Inserting or reordering a key without renumbering the branches would
   * store values in the wrong variables without any error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
      "sources_of_data", "sleep_start_datetime", "sleep_end_datetime", "sleep_date",
      "sleep_duration_seconds", "time_in_bed_seconds", "light_sleep_duration_seconds",
      "rem_sleep_duration_seconds", "deep_sleep_duration_seconds", "time_to_fall_asleep_seconds",
      "time_awake_during_sleep_seconds", "sleep_quality_rating_1_5_score",
      "sleep_efficiency_1_100_score", "sleep_goal_seconds", "sleep_continuity_1_5_score",
      "sleep_continuity_1_5_rating", "hr_max_bpm", "hr_minimum_bpm", "hr_avg_bpm",
      "hr_resting_bpm", "hr_basal_bpm", "hr_granular_data_bpm", "hrv_avg_rmssd_number",
      "hrv_avg_sdnn_number", "hrv_rmssd_granular_data", "hrv_sdnn_granular_data",
      "temperature_minimum_celsius", "temperature_avg_celsius", "temperature_max_celsius",
      "temperature_granular_data_celsius", "temperature_delta_celsius",
      "breaths_minimum_per_min", "breaths_avg_per_min", "breaths_max_per_min",
      "breathing_granular_data_breaths_per_min", "snoring_events_count_number",
      "snoring_duration_total_seconds", "snoring_granular_data_snores",
      "saturation_avg_percentage", "saturation_min_percentage", "saturation_max_percentage",
      "saturation_granular_data_percentage")

  /**
   * The six required string keys share this adapter. The last argument is only a label Moshi uses
   * in its error messages, so its mention of userID does not tie the adapter to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")

  /**
   * Requesting the boxed Integer class gives an adapter that returns null for a JSON null, which
   * every Int? key relies on. The reader still requires a whole number, so 28800 is accepted while
   * 28800.5 fails the read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sleepDurationSeconds")

  /**
   * There is one list adapter per granular element type. A JSON null becomes a null list and an
   * empty array becomes an empty list, so callers can tell the two apart.
   */
  private val nullableHrGranularDataSvModelListAdapter:
      JsonAdapter<List<HrGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java), emptySet(),
      "hrGranularData")

  /**
   * Every Double? key shares this adapter: the two HRV averages, the three breathing rates and the
   * three saturation values.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "hrvAvgRmssd")

  private val nullableHrvRmssdGranularDataSvModelListAdapter:
      JsonAdapter<List<HrvRmssdGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrvRmssdGranularDataSvModel::class.java),
      emptySet(), "hrvRmssdGranularData")

  private val nullableHrvSdnnGranularDataSvModelListAdapter:
      JsonAdapter<List<HrvSdnnGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrvSdnnGranularDataSvModel::class.java),
      emptySet(), "hrvSdnnGranularData")

  /**
   * Four keys reuse this adapter: the minimum, average, maximum and delta temperature entries,
   * even though its label mentions only temperatureMinimum.
   */
  private val nullableTemperatureObjectSvModelListAdapter:
      JsonAdapter<List<TemperatureObjectSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemperatureObjectSvModel::class.java),
      emptySet(), "temperatureMinimum")

  /**
   * Key 31 holds a different element type from the other temperature keys, so it needs this
   * adapter rather than the TemperatureObjectSvModel one.
   */
  private val nullableTemperatureGranularDataSvModelListAdapter:
      JsonAdapter<List<TemperatureGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TemperatureGranularDataSvModel::class.java), emptySet(), "temperatureGranularData")

  private val nullableBreathingGranularDataSvModelListAdapter:
      JsonAdapter<List<BreathingGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BreathingGranularDataSvModel::class.java), emptySet(), "breathingGranularData")

  private val nullableSnoringGranularDataSvModelListAdapter:
      JsonAdapter<List<SnoringGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SnoringGranularDataSvModel::class.java), emptySet(), "snoringGranularData")

  private val nullableSaturationGranularDataSvModelListAdapter:
      JsonAdapter<List<SaturationGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SaturationGranularDataSvModel::class.java), emptySet(), "saturationGranularData")

  /**
   * The capacity of 41 is exactly the length of the appended text, so the builder never grows.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(SleepSummarySvModel)")
  }

  /**
   * Reads one JSON object and never returns null. A required key that is null or absent ends the
   * read with an exception built by Moshi's Util helpers. Keys may arrive in any order and unknown
   * keys are ignored. A repeated key keeps its last value, because each branch simply overwrites
   * its local.
   */
  override fun fromJson(reader: JsonReader): SleepSummarySvModel {
    // Every local starts null, so after the loop null means the key was absent or, for nullable
    // keys, explicitly null. The two cases cannot be told apart afterwards.
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var sleepStartDateTime: String? = null
    var sleepEndDateTime: String? = null
    var sleepDate: String? = null
    var sleepDurationSeconds: Int? = null
    var timeInBed: Int? = null
    var lightSleepDuration: Int? = null
    var remDuration: Int? = null
    var deepSleepDuration: Int? = null
    var timeToFallAsleep: Int? = null
    var timeAwakeDuringSleep: Int? = null
    var sleepQualityRating: Int? = null
    var sleepEfficiency: Int? = null
    var sleepGoal: Int? = null
    var sleepContinuityScore: Int? = null
    var sleepContinuityRating: Int? = null
    var maxHr: Int? = null
    var minimumHr: Int? = null
    var avgHr: Int? = null
    var restingHr: Int? = null
    var basalHr: Int? = null
    var hrGranularData: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssd: Double? = null
    var hrvSdnn: Double? = null
    var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>? = null
    var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>? = null
    var temperatureMinimum: List<TemperatureObjectSvModel>? = null
    var avgTemperature: List<TemperatureObjectSvModel>? = null
    var maxTemperature: List<TemperatureObjectSvModel>? = null
    var temperatureGranularData: List<TemperatureGranularDataSvModel>? = null
    var temperatureDeviation: List<TemperatureObjectSvModel>? = null
    var minimumBreathingRate: Double? = null
    var avgBreathingRate: Double? = null
    var maxBreathingRate: Double? = null
    var breathingGranularData: List<BreathingGranularDataSvModel>? = null
    var snoringCount: Int? = null
    var snoringDuration: Int? = null
    var snoringGranularData: List<SnoringGranularDataSvModel>? = null
    var saturationAvg: Double? = null
    var saturationMin: Double? = null
    var saturationMax: Double? = null
    var saturationGranularData: List<SaturationGranularDataSvModel>? = null
    // This call must come before any selectName call; if the next token is not the start of an
    // object, the reader throws here.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the upcoming key against options and returns its index, consuming the
      // key only on a match. A result of -1 means an unlisted key that is still pending.
      when(reader.selectName(options)) {
        -1 -> {
          // An unlisted key needs both calls. skipName drops the pending key and skipValue drops
          // its whole value, including any nested object or array, which keeps the reader aligned
          // on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required string fails right here with unexpectedNull,
          // which names both the property and the JSON key. An absent key is caught later by
          // missingProperty.
          userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
              "user_id", reader)
        }
        1 -> {
          dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
              "datetime", reader)
        }
        2 -> {
          sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
              "sources_of_data", reader)
        }
        3 -> {
          sleepStartDateTime = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sleepStartDateTime", "sleep_start_datetime",
              reader)
        }
        4 -> {
          sleepEndDateTime = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sleepEndDateTime", "sleep_end_datetime", reader)
        }
        5 -> {
          sleepDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleepDate",
              "sleep_date", reader)
        }
        // From here on, values may be null: a JSON null stores null and overwrites any earlier
        // value read for the same key.
        6 -> sleepDurationSeconds = nullableIntAdapter.fromJson(reader)
        7 -> timeInBed = nullableIntAdapter.fromJson(reader)
        8 -> lightSleepDuration = nullableIntAdapter.fromJson(reader)
        9 -> remDuration = nullableIntAdapter.fromJson(reader)
        10 -> deepSleepDuration = nullableIntAdapter.fromJson(reader)
        11 -> timeToFallAsleep = nullableIntAdapter.fromJson(reader)
        12 -> timeAwakeDuringSleep = nullableIntAdapter.fromJson(reader)
        13 -> sleepQualityRating = nullableIntAdapter.fromJson(reader)
        14 -> sleepEfficiency = nullableIntAdapter.fromJson(reader)
        15 -> sleepGoal = nullableIntAdapter.fromJson(reader)
        16 -> sleepContinuityScore = nullableIntAdapter.fromJson(reader)
        17 -> sleepContinuityRating = nullableIntAdapter.fromJson(reader)
        18 -> maxHr = nullableIntAdapter.fromJson(reader)
        19 -> minimumHr = nullableIntAdapter.fromJson(reader)
        20 -> avgHr = nullableIntAdapter.fromJson(reader)
        21 -> restingHr = nullableIntAdapter.fromJson(reader)
        22 -> basalHr = nullableIntAdapter.fromJson(reader)
        // The list adapter decodes granular arrays element by element, so one malformed element
        // fails the whole read.
        23 -> hrGranularData = nullableHrGranularDataSvModelListAdapter.fromJson(reader)
        // Double keys accept both whole and fractional JSON numbers, so a value of 45 is stored as
        // 45.0.
        24 -> hrvAvgRmssd = nullableDoubleAdapter.fromJson(reader)
        25 -> hrvSdnn = nullableDoubleAdapter.fromJson(reader)
        26 -> hrvRmssdGranularData = nullableHrvRmssdGranularDataSvModelListAdapter.fromJson(reader)
        27 -> hrvSdnnGranularData = nullableHrvSdnnGranularDataSvModelListAdapter.fromJson(reader)
        // Keys 28, 29, 30 and 32 all go through the same TemperatureObjectSvModel list adapter,
        // while 31 uses the granular one.
        28 -> temperatureMinimum = nullableTemperatureObjectSvModelListAdapter.fromJson(reader)
        29 -> avgTemperature = nullableTemperatureObjectSvModelListAdapter.fromJson(reader)
        30 -> maxTemperature = nullableTemperatureObjectSvModelListAdapter.fromJson(reader)
        31 -> temperatureGranularData =
            nullableTemperatureGranularDataSvModelListAdapter.fromJson(reader)
        32 -> temperatureDeviation = nullableTemperatureObjectSvModelListAdapter.fromJson(reader)
        33 -> minimumBreathingRate = nullableDoubleAdapter.fromJson(reader)
        34 -> avgBreathingRate = nullableDoubleAdapter.fromJson(reader)
        35 -> maxBreathingRate = nullableDoubleAdapter.fromJson(reader)
        36 -> breathingGranularData =
            nullableBreathingGranularDataSvModelListAdapter.fromJson(reader)
        37 -> snoringCount = nullableIntAdapter.fromJson(reader)
        38 -> snoringDuration = nullableIntAdapter.fromJson(reader)
        39 -> snoringGranularData = nullableSnoringGranularDataSvModelListAdapter.fromJson(reader)
        // Saturation values are read as Doubles too, so a whole number such as 97 loads and
        // arrives as 97.0.
        40 -> saturationAvg = nullableDoubleAdapter.fromJson(reader)
        41 -> saturationMin = nullableDoubleAdapter.fromJson(reader)
        42 -> saturationMax = nullableDoubleAdapter.fromJson(reader)
        43 ->
            saturationGranularData = nullableSaturationGranularDataSvModelListAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace before the model is built. The reader is therefore left just past
    // this object even if a required key then turns out to be missing.
    reader.endObject()
    // Required strings are checked in argument order, so when several are missing the error names
    // the first one, for example userID before sleepDate. Every other property passes through as
    // read, null included.
    return SleepSummarySvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData",
            "sources_of_data", reader),
        sleepStartDateTime = sleepStartDateTime ?: throw Util.missingProperty("sleepStartDateTime",
            "sleep_start_datetime", reader),
        sleepEndDateTime = sleepEndDateTime ?: throw Util.missingProperty("sleepEndDateTime",
            "sleep_end_datetime", reader),
        sleepDate = sleepDate ?: throw Util.missingProperty("sleepDate", "sleep_date", reader),
        sleepDurationSeconds = sleepDurationSeconds,
        timeInBed = timeInBed,
        lightSleepDuration = lightSleepDuration,
        remDuration = remDuration,
        deepSleepDuration = deepSleepDuration,
        timeToFallAsleep = timeToFallAsleep,
        timeAwakeDuringSleep = timeAwakeDuringSleep,
        sleepQualityRating = sleepQualityRating,
        sleepEfficiency = sleepEfficiency,
        sleepGoal = sleepGoal,
        sleepContinuityScore = sleepContinuityScore,
        sleepContinuityRating = sleepContinuityRating,
        maxHr = maxHr,
        minimumHr = minimumHr,
        avgHr = avgHr,
        restingHr = restingHr,
        basalHr = basalHr,
        hrGranularData = hrGranularData,
        hrvAvgRmssd = hrvAvgRmssd,
        hrvSdnn = hrvSdnn,
        hrvRmssdGranularData = hrvRmssdGranularData,
        hrvSdnnGranularData = hrvSdnnGranularData,
        temperatureMinimum = temperatureMinimum,
        avgTemperature = avgTemperature,
        maxTemperature = maxTemperature,
        temperatureGranularData = temperatureGranularData,
        temperatureDeviation = temperatureDeviation,
        minimumBreathingRate = minimumBreathingRate,
        avgBreathingRate = avgBreathingRate,
        maxBreathingRate = maxBreathingRate,
        breathingGranularData = breathingGranularData,
        snoringCount = snoringCount,
        snoringDuration = snoringDuration,
        snoringGranularData = snoringGranularData,
        saturationAvg = saturationAvg,
        saturationMin = saturationMin,
        saturationMax = saturationMax,
        saturationGranularData = saturationGranularData
    )
  }

  /**
   * Writes all 44 keys in the same order as options. A null model is refused with a
   * NullPointerException; wrapping this adapter with nullSafe() makes it write a JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: SleepSummarySvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write, which the child adapter
    // supplies. Dropping either one breaks the writer's name and value pairing.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value_.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value_.sourceOfData)
    writer.name("sleep_start_datetime")
    stringAdapter.toJson(writer, value_.sleepStartDateTime)
    writer.name("sleep_end_datetime")
    stringAdapter.toJson(writer, value_.sleepEndDateTime)
    writer.name("sleep_date")
    stringAdapter.toJson(writer, value_.sleepDate)
    writer.name("sleep_duration_seconds")
    // For a null nullable value the child adapter writes a JSON null. Whether the key then appears
    // in the output depends on the writer's serializeNulls setting: when it is off, Moshi drops a
    // name that is followed by null.
    nullableIntAdapter.toJson(writer, value_.sleepDurationSeconds)
    writer.name("time_in_bed_seconds")
    nullableIntAdapter.toJson(writer, value_.timeInBed)
    writer.name("light_sleep_duration_seconds")
    nullableIntAdapter.toJson(writer, value_.lightSleepDuration)
    writer.name("rem_sleep_duration_seconds")
    nullableIntAdapter.toJson(writer, value_.remDuration)
    writer.name("deep_sleep_duration_seconds")
    nullableIntAdapter.toJson(writer, value_.deepSleepDuration)
    writer.name("time_to_fall_asleep_seconds")
    nullableIntAdapter.toJson(writer, value_.timeToFallAsleep)
    writer.name("time_awake_during_sleep_seconds")
    nullableIntAdapter.toJson(writer, value_.timeAwakeDuringSleep)
    writer.name("sleep_quality_rating_1_5_score")
    nullableIntAdapter.toJson(writer, value_.sleepQualityRating)
    writer.name("sleep_efficiency_1_100_score")
    nullableIntAdapter.toJson(writer, value_.sleepEfficiency)
    writer.name("sleep_goal_seconds")
    nullableIntAdapter.toJson(writer, value_.sleepGoal)
    writer.name("sleep_continuity_1_5_score")
    nullableIntAdapter.toJson(writer, value_.sleepContinuityScore)
    writer.name("sleep_continuity_1_5_rating")
    nullableIntAdapter.toJson(writer, value_.sleepContinuityRating)
    writer.name("hr_max_bpm")
    nullableIntAdapter.toJson(writer, value_.maxHr)
    writer.name("hr_minimum_bpm")
    nullableIntAdapter.toJson(writer, value_.minimumHr)
    writer.name("hr_avg_bpm")
    nullableIntAdapter.toJson(writer, value_.avgHr)
    writer.name("hr_resting_bpm")
    nullableIntAdapter.toJson(writer, value_.restingHr)
    writer.name("hr_basal_bpm")
    nullableIntAdapter.toJson(writer, value_.basalHr)
    writer.name("hr_granular_data_bpm")
    nullableHrGranularDataSvModelListAdapter.toJson(writer, value_.hrGranularData)
    writer.name("hrv_avg_rmssd_number")
    nullableDoubleAdapter.toJson(writer, value_.hrvAvgRmssd)
    writer.name("hrv_avg_sdnn_number")
    nullableDoubleAdapter.toJson(writer, value_.hrvSdnn)
    writer.name("hrv_rmssd_granular_data")
    nullableHrvRmssdGranularDataSvModelListAdapter.toJson(writer, value_.hrvRmssdGranularData)
    writer.name("hrv_sdnn_granular_data")
    nullableHrvSdnnGranularDataSvModelListAdapter.toJson(writer, value_.hrvSdnnGranularData)
    writer.name("temperature_minimum_celsius")
    // The same list adapter writes the four TemperatureObjectSvModel lists, here and for the
    // average, maximum and delta keys below.
    nullableTemperatureObjectSvModelListAdapter.toJson(writer, value_.temperatureMinimum)
    writer.name("temperature_avg_celsius")
    nullableTemperatureObjectSvModelListAdapter.toJson(writer, value_.avgTemperature)
    writer.name("temperature_max_celsius")
    nullableTemperatureObjectSvModelListAdapter.toJson(writer, value_.maxTemperature)
    writer.name("temperature_granular_data_celsius")
    nullableTemperatureGranularDataSvModelListAdapter.toJson(writer, value_.temperatureGranularData)
    writer.name("temperature_delta_celsius")
    nullableTemperatureObjectSvModelListAdapter.toJson(writer, value_.temperatureDeviation)
    writer.name("breaths_minimum_per_min")
    nullableDoubleAdapter.toJson(writer, value_.minimumBreathingRate)
    writer.name("breaths_avg_per_min")
    nullableDoubleAdapter.toJson(writer, value_.avgBreathingRate)
    writer.name("breaths_max_per_min")
    nullableDoubleAdapter.toJson(writer, value_.maxBreathingRate)
    writer.name("breathing_granular_data_breaths_per_min")
    nullableBreathingGranularDataSvModelListAdapter.toJson(writer, value_.breathingGranularData)
    writer.name("snoring_events_count_number")
    nullableIntAdapter.toJson(writer, value_.snoringCount)
    writer.name("snoring_duration_total_seconds")
    nullableIntAdapter.toJson(writer, value_.snoringDuration)
    writer.name("snoring_granular_data_snores")
    nullableSnoringGranularDataSvModelListAdapter.toJson(writer, value_.snoringGranularData)
    writer.name("saturation_avg_percentage")
    nullableDoubleAdapter.toJson(writer, value_.saturationAvg)
    writer.name("saturation_min_percentage")
    nullableDoubleAdapter.toJson(writer, value_.saturationMin)
    writer.name("saturation_max_percentage")
    nullableDoubleAdapter.toJson(writer, value_.saturationMax)
    writer.name("saturation_granular_data_percentage")
    nullableSaturationGranularDataSvModelListAdapter.toJson(writer, value_.saturationGranularData)
    // Closes the object opened at the start. The key strings written above must match those in
    // options exactly, or a written summary would not read back into the same properties.
    writer.endObject()
  }
}

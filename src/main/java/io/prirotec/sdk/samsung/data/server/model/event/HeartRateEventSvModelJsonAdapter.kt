/*
 * Converts HeartRateEventSvModel to and from JSON objects with Moshi, pairing each snake_case key
 * with one constructor field. The constructor asks Moshi once for a delegate adapter per value
 * type, and fromJson and toJson both reuse these. fromJson matches keys by their index in options
 * and collects values into local nullable variables. It builds the model only after the object
 * closes. The four leading fields are required: a JSON null or a missing key throws, while the
 * numeric and list fields may stay null.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel

internal class HeartRateEventSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeartRateEventSvModel>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so reordering them without
   * renumbering the when branches in fromJson would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "datetime", "sources_of_data", "was_the_user_under_physical_activity", "hr_max_bpm",
      "hr_minimum_bpm", "hr_avg_bpm", "hr_resting_bpm", "hr_granular_data_bpm",
      "hrv_avg_rmssd_number", "hrv_avg_sdnn_number", "hrv_sdnn_granular_data_number",
      "hrv_rmssd_granular_data_number")

  /**
   * One String adapter is shared by userID, dateTime and sourceOfData.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  /**
   * Built for the primitive boolean type, so a JSON null is caught by the null check in fromJson
   * rather than stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "wasTheUserUnderPhysicalActivity")

  /**
   * Shared by all four bpm fields, which are read into Int? and stored without a null check.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "hrMaxBpm")

  private val hrGranularDataListAdapter: JsonAdapter<List<HrGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java),
      emptySet(), "hrGranularDataBpm")

  /**
   * Shared by both HRV averages, rmssd and sdnn.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "hrvAvgRmssdNumber")

  private val hrvSdnnGranularDataListAdapter: JsonAdapter<List<HrvSdnnGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrvSdnnGranularDataSvModel::class.java), emptySet(), "hrvSdnnGranularDataNumber")

  private val hrvRmssdGranularDataListAdapter: JsonAdapter<List<HrvRmssdGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrvRmssdGranularDataSvModel::class.java), emptySet(), "hrvRmssdGranularDataNumber")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HeartRateEventSvModel").append(')') }

  /**
   * Every local starts as null, so a required field that is still null after the loop means its
   * key never appeared. For example, an object holding only the four required keys yields a model
   * whose nine optional fields are all null.
   */
  override fun fromJson(reader: JsonReader): HeartRateEventSvModel {
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var hrMaxBpm: Int? = null
    var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null
    var hrRestingBpm: Int? = null
    var hrGranularDataBpm: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssdNumber: Double? = null
    var hrvAvgSdnnNumber: Double? = null
    var hrvSdnnGranularDataNumber: List<HrvSdnnGranularDataSvModel>? = null
    var hrvRmssdGranularDataNumber: List<HrvRmssdGranularDataSvModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 when the name is not
      // listed. A key that repeats overwrites the value read earlier.
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here with unexpectedNull. A key that is
        // absent fails later with missingProperty.
        0 -> userID = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userID", "user_id", reader)
        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
            "sources_of_data", reader)
        3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader)
        // Optional fields take whatever the delegate returns, null included.
        4 -> hrMaxBpm = integerAdapter.fromJson(reader)
        5 -> hrMinimumBpm = integerAdapter.fromJson(reader)
        6 -> hrAvgBpm = integerAdapter.fromJson(reader)
        7 -> hrRestingBpm = integerAdapter.fromJson(reader)
        8 -> hrGranularDataBpm = hrGranularDataListAdapter.fromJson(reader)
        9 -> hrvAvgRmssdNumber = doubleAdapter.fromJson(reader)
        10 -> hrvAvgSdnnNumber = doubleAdapter.fromJson(reader)
        11 -> hrvSdnnGranularDataNumber = hrvSdnnGranularDataListAdapter.fromJson(reader)
        12 -> hrvRmssdGranularDataNumber = hrvRmssdGranularDataListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so extra server fields of any shape
          // are ignored.
          reader.skipValue()
        }
      }
    }
    // Must pair with beginObject, so the reader is left just past this object for any enclosing
    // parse.
    reader.endObject()
    // Required fields are checked in declaration order, so only the first missing one is reported.
    return HeartRateEventSvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
            reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?:
            throw Util.missingProperty("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader),
        hrMaxBpm = hrMaxBpm,
        hrMinimumBpm = hrMinimumBpm,
        hrAvgBpm = hrAvgBpm,
        hrRestingBpm = hrRestingBpm,
        hrGranularDataBpm = hrGranularDataBpm,
        hrvAvgRmssdNumber = hrvAvgRmssdNumber,
        hrvAvgSdnnNumber = hrvAvgSdnnNumber,
        hrvSdnnGranularDataNumber = hrvSdnnGranularDataNumber,
        hrvRmssdGranularDataNumber = hrvRmssdGranularDataNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: HeartRateEventSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and each name is followed by exactly one
    // value write. Dropping a value call would leave the writer expecting a value when the next
    // name arrives.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("was_the_user_under_physical_activity")
    booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
    writer.name("hr_max_bpm")
    // Optional values are passed on unchanged, null included.
    integerAdapter.toJson(writer, value.hrMaxBpm)
    writer.name("hr_minimum_bpm")
    integerAdapter.toJson(writer, value.hrMinimumBpm)
    writer.name("hr_avg_bpm")
    integerAdapter.toJson(writer, value.hrAvgBpm)
    writer.name("hr_resting_bpm")
    integerAdapter.toJson(writer, value.hrRestingBpm)
    writer.name("hr_granular_data_bpm")
    hrGranularDataListAdapter.toJson(writer, value.hrGranularDataBpm)
    writer.name("hrv_avg_rmssd_number")
    doubleAdapter.toJson(writer, value.hrvAvgRmssdNumber)
    writer.name("hrv_avg_sdnn_number")
    doubleAdapter.toJson(writer, value.hrvAvgSdnnNumber)
    writer.name("hrv_sdnn_granular_data_number")
    hrvSdnnGranularDataListAdapter.toJson(writer, value.hrvSdnnGranularDataNumber)
    writer.name("hrv_rmssd_granular_data_number")
    hrvRmssdGranularDataListAdapter.toJson(writer, value.hrvRmssdGranularDataNumber)
    // Closes the object opened above; the four required fields are always written.
    writer.endObject()
  }
}

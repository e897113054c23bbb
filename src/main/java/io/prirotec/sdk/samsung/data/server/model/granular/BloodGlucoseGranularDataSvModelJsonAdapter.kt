/*
 * Turns one blood glucose reading into a two-key JSON object and back. fromJson scans keys in any
 * order, keeps values in nullable locals and builds the model after endObject. An absent key
 * therefore fails late, while an explicit null fails at once. toJson writes datetime and then the
 * glucose value.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BloodGlucoseGranularDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BloodGlucoseGranularDataSvModel>() {
  /**
   * The glucose key keeps its mixed-case "dL", and selectName matches names exactly, so a key
   * spelled mg_per_dl would be skipped as unknown and then reported missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "blood_glucose_mg_per_dL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "dateTime")

  /**
   * This is a primitive Double adapter, so an integer JSON number such as 110 reads as 110.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
      emptySet(), "bloodGlucoseMgPerDl")

  override fun toString(): String = "GeneratedJsonAdapter(BloodGlucoseGranularDataSvModel)"

  override fun fromJson(reader: JsonReader): BloodGlucoseGranularDataSvModel {
    var dateTime: String? = null
    var bloodGlucoseMgPerDl: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> bloodGlucoseMgPerDl = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bloodGlucoseMgPerDl", "blood_glucose_mg_per_dL", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BloodGlucoseGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        bloodGlucoseMgPerDl = bloodGlucoseMgPerDl ?: throw Util.missingProperty("bloodGlucoseMgPerDl",
            "blood_glucose_mg_per_dL", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BloodGlucoseGranularDataSvModel?) {
    // Refuses a null model; wrap this adapter with nullSafe to allow writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("blood_glucose_mg_per_dL")
    doubleAdapter.toJson(writer, value.bloodGlucoseMgPerDl)
    writer.endObject()
  }
}

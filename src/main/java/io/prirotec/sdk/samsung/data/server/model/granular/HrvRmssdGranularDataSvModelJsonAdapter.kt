/*
 * Serialises HrvRmssdGranularDataSvModel as a JSON object with the keys datetime and hrv_rmssd.
 * The String and Double adapters come from Moshi once, when this adapter is constructed. Parsing
 * stores values as they appear, ignores extra keys and requires both fields once the object ends.
 * Writing emits both keys every time.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HrvRmssdGranularDataSvModel] with Moshi.
 */
@OptIn(ExperimentalStdlibApi::class)
public class HrvRmssdGranularDataSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<HrvRmssdGranularDataSvModel>() {
  /**
   * The order here fixes the indices used by fromJson: 0 is datetime and 1 is hrv_rmssd.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "hrv_rmssd")

  private val dateTimeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val hrvRmssdAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "hrvRmssd")

  /**
   * 49 is the exact result length: a 21-character prefix, a 27-character class name and a closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HrvRmssdGranularDataSvModel").append(')') } 
  public override fun fromJson(reader: JsonReader): HrvRmssdGranularDataSvModel {
    var dateTime: String? = null
    var hrvRmssd: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        // A present hrv_rmssd holding JSON null throws here. An absent one is caught only after
        // the loop.
        1 -> hrvRmssd = hrvRmssdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hrvRmssd",
            "hrv_rmssd", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HrvRmssdGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        hrvRmssd = hrvRmssd ?: throw Util.missingProperty("hrvRmssd", "hrv_rmssd", reader)
    )
  }

  /**
   * A null model is rejected outright, so callers needing nulls must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: HrvRmssdGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("hrv_rmssd")
    hrvRmssdAdapter.toJson(writer, value_.hrvRmssd)
    writer.endObject()
  }
}

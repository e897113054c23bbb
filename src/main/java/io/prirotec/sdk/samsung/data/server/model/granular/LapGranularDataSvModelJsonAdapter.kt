/*
 * Converts between LapGranularDataSvModel and a JSON object with the keys datetime,
 * interval_duration_seconds and laps. fromJson collects each value into a nullable local and
 * builds the model only after the object is closed, so all three keys are required and a missing
 * one is reported by its JSON name. toJson writes the same keys in a fixed order, and the String
 * and Int delegates are created once and reused on every call.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LapGranularDataSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<LapGranularDataSvModel>() {

  /**
   * The order of these names sets the indices that selectName returns: datetime is 0,
   * interval_duration_seconds is 1 and laps is 2; any other name gives -1.
   */
  private val options: Options = Options.of("datetime", "interval_duration_seconds", "laps")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  /**
   * Both integer fields share this one delegate, so changing the type of either property means
   * giving it an adapter of its own.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "intervalDurationSeconds")

  override fun fromJson(reader: JsonReader): LapGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var laps: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dateTime = this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
              "datetime", reader)
        }
        1 -> {
          intervalDurationSeconds = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "intervalDurationSeconds", "interval_duration_seconds", reader)
        }
        2 -> laps = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laps", "laps",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which becomes a missing-property error here
    // rather than the unexpected-null error raised for an explicit JSON null.
    return LapGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        laps = laps ?: throw Util.missingProperty("laps", "laps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LapGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    this.dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    this.intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("laps")
    this.intAdapter.toJson(writer, value_.laps)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 characters for the prefix, 22 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LapGranularDataSvModel").append(')') }
}

/*
 * Converts ElevationGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds and elevation_change. Each value goes through a String, Int or Double
 * adapter taken from the Moshi instance at construction. Reading accepts the keys in any order and
 * builds the model only after the object closes. Writing always emits the three keys in one fixed
 * order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [ElevationGranularDataSvModel] with Moshi.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class ElevationGranularDataSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<ElevationGranularDataSvModel>() {
  /**
   * The position of each name is the number matched in fromJson: 0 is datetime, 1 is
   * interval_duration_seconds and 2 is elevation_change. Reordering this list without reordering
   * those branches would send values into the wrong locals.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime", "interval_duration_seconds", "elevation_change")

  private val dateTimeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val intervalDurationSecondsAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "intervalDurationSeconds")

  private val elevationChangeAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "elevationChange")

  /**
   * The capacity of 50 is the exact length of the result: 21 characters of prefix, 28 of class
   * name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ElevationGranularDataSvModel").append(')') } 
  public override fun fromJson(reader: JsonReader): ElevationGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var elevationChange: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails at once, naming both the property and the
        // key. A key repeated in one object overwrites the earlier value.
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
        1 -> intervalDurationSeconds = intervalDurationSecondsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
        2 -> elevationChange = elevationChangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elevationChange", "elevation_change",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction fails with a
    // missing-property error. For example, an object holding only datetime and elevation_change
    // fails on interval_duration_seconds.
    return ElevationGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        elevationChange = elevationChange ?: throw Util.missingProperty("elevationChange",
            "elevation_change", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ElevationGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intervalDurationSecondsAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("elevation_change")
    elevationChangeAdapter.toJson(writer, value_.elevationChange)
    writer.endObject()
  }
}

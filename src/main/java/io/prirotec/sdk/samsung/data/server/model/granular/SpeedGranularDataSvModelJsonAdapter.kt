/*
 * Converts SpeedGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds and speed_meters_per_second, each handled by its own delegate adapter.
 * fromJson fills nullable locals while it scans the keys and checks for missing ones only after
 * endObject. toJson emits the keys in that same fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeedGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpeedGranularDataSvModel>() {
  /**
   * Indexes 0, 1 and 2 in the when of fromJson refer to these names in this order, so reordering
   * the list means changing the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "interval_duration_seconds",
      "speed_meters_per_second")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val intervalDurationSecondsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "intervalDurationSeconds")

  /**
   * Double delegate, so a JSON integer such as 3 is accepted and read as 3.0 for the speed.
   */
  private val speedMetersPerSecondAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "speedMetersPerSecond")

  override fun fromJson(reader: JsonReader): SpeedGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var speedMetersPerSecond: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options yields -1. A repeated key keeps its last value, and a null
      // value throws at once with the reader's path.
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> intervalDurationSeconds =
            intervalDurationSecondsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
            reader)
        2 -> speedMetersPerSecond =
            speedMetersPerSecondAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("speedMetersPerSecond", "speed_meters_per_second", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so when both datetime and speed are absent
    // the error names datetime.
    return SpeedGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds =
            intervalDurationSeconds ?:
            throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds",
            reader),
        speedMetersPerSecond = speedMetersPerSecond ?:
            throw Util.missingProperty("speedMetersPerSecond", "speed_meters_per_second", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpeedGranularDataSvModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intervalDurationSecondsAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("speed_meters_per_second")
    speedMetersPerSecondAdapter.toJson(writer, value_.speedMetersPerSecond)
    writer.endObject()
  }

  /**
   * 46 = 21 prefix characters + 24 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SpeedGranularDataSvModel").append(')')
  }
}

/*
 * Converts StepsGranularDataSvModel to and from a JSON object with datetime,
 * interval_duration_seconds and steps, all required and non-null. One Int delegate serves both
 * integer fields for reading and writing. fromJson collects values into nullable locals and checks
 * that each key was present only after the object closes. toJson always writes the keys in that
 * order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StepsGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StepsGranularDataSvModel>() {
  /**
   * The branch numbers in fromJson are positions in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "interval_duration_seconds", "steps")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "intervalDurationSeconds")

  override fun fromJson(reader: JsonReader): StepsGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var steps: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> intervalDurationSeconds =
            intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
            reader)
        // steps is parsed with the shared Int delegate, so a fractional value such as 1.5 is
        // rejected rather than rounded.
        2 -> steps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "steps", "steps", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order: an object holding only steps fails by naming
    // datetime first.
    return StepsGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds =
            intervalDurationSeconds ?:
            throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds",
            reader),
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StepsGranularDataSvModel?): Unit {
    // A null model is refused here; callers that may pass null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("steps")
    intAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 + 1 characters, the exact length of the returned text.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("StepsGranularDataSvModel").append(')')
  }
}

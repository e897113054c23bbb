/*
 * Reads and writes one active-steps interval as a flat JSON object with three required keys.
 * fromJson collects values into nullable locals while scanning keys in any order, then builds the
 * model once the object closes. toJson writes the three keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActiveStepsGranularDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActiveStepsGranularDataSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("datetime",
      "interval_duration_seconds", "steps")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "dateTime")

  /**
   * One primitive Int adapter serves both the interval length and the step count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "intervalDurationSeconds")

  override fun toString(): String = "GeneratedJsonAdapter(ActiveStepsGranularDataSvModel)"

  override fun fromJson(reader: JsonReader): ActiveStepsGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var steps: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        // An explicit JSON null is rejected at once with an error naming both the Kotlin property
        // and the JSON key, while a missing key is only caught after endObject.
        1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "intervalDurationSeconds", "interval_duration_seconds", reader)
        // If "steps" appears twice, the later value overwrites the earlier one.
        2 -> steps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActiveStepsGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActiveStepsGranularDataSvModel?) {
    // A null model is refused rather than written as JSON null; callers that need null support
    // wrap this adapter with nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value.intervalDurationSeconds)
    writer.name("steps")
    intAdapter.toJson(writer, value.steps)
    writer.endObject()
  }
}

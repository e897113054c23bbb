/*
 * Converts SnoringGranularDataSvModel to and from a JSON object with three required keys. fromJson
 * reads the object once and keeps each value in a nullable local. It builds the model only after
 * the closing brace, so a missing key is reported after the whole object has been consumed. toJson
 * writes the keys in a fixed order through the same delegate adapters used for reading.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnoringGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SnoringGranularDataSvModel>() {
  /**
   * The position of each name here fixes the when branches in fromJson: 0 is datetime, 1 is
   * interval_duration_seconds and 2 is snoring_events_count_number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "interval_duration_seconds",
      "snoring_events_count_number")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  /**
   * Int delegate for both integer fields; the snoring count is also read and written through it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "intervalDurationSeconds")

  override fun fromJson(reader: JsonReader): SnoringGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var snoringEventsCountNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key overwrites the earlier value. An explicit
      // JSON null throws at once rather than leaving the local unset.
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> intervalDurationSeconds =
            intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
            reader)
        2 -> snoringEventsCountNumber =
            intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("snoringEventsCountNumber",
            "snoring_events_count_number", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName consumes nothing when it returns -1, so both the name and its value must be
          // skipped to reach the next pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SnoringGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds =
            intervalDurationSeconds ?:
            throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds",
            reader),
        snoringEventsCountNumber = snoringEventsCountNumber ?:
            throw Util.missingProperty("snoringEventsCountNumber", "snoring_events_count_number",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SnoringGranularDataSvModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("snoring_events_count_number")
    intAdapter.toJson(writer, value_.snoringEventsCountNumber)
    writer.endObject()
  }

  /**
   * Capacity 48 matches the result exactly: 21 characters for the prefix, 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SnoringGranularDataSvModel").append(')')
  }
}

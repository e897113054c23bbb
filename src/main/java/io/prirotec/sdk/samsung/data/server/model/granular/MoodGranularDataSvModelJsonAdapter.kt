/*
 * Maps MoodGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds and mood_scale. Parsing walks the object once, matches names against a
 * prebuilt option list, skips unknown keys and stores matches in nullable locals. The model is
 * built after endObject, so all three keys are required. Writing emits the same three keys in
 * declaration order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodGranularDataSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoodGranularDataSvModel>() {

  /**
   * The when branches depend on this order: 0 is datetime, 1 is interval_duration_seconds and 2 is
   * mood_scale, so reordering the names without renumbering the branches would put values into the
   * wrong fields.
   */
  private val options: Options = Options.of("datetime", "interval_duration_seconds", "mood_scale")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "intervalDurationSeconds")

  private val moodScaleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "moodScale")

  override fun fromJson(reader: JsonReader): MoodGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var moodScale: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field fails at once with both its Kotlin and JSON names,
        // instead of falling through to the missing-key check.
        0 -> {
          dateTime = this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
              "datetime", reader)
        }
        1 -> {
          intervalDurationSeconds = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "intervalDurationSeconds", "interval_duration_seconds", reader)
        }
        2 -> moodScale = this.moodScaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moodScale",
            "mood_scale", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then its value leaves the reader on the next key, so extra
          // fields in the input are ignored instead of causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoodGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        moodScale = moodScale ?: throw Util.missingProperty("moodScale", "mood_scale", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoodGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    this.dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    this.intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("mood_scale")
    this.moodScaleAdapter.toJson(writer, value_.moodScale)
    writer.endObject()
  }

  /**
   * 45 is 21 characters for the prefix, 23 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MoodGranularDataSvModel").append(')') }
}

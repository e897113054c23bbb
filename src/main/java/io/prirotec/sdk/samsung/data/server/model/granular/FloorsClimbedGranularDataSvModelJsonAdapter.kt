/*
 * Reads and writes FloorsClimbedGranularDataSvModel as a JSON object keyed datetime,
 * interval_duration_seconds and floors_climbed. Each field is handled by a value adapter that
 * Moshi supplies once, when this adapter is constructed. fromJson fills nullable locals while
 * scanning and checks that all three are present only after the object closes. toJson refuses null
 * and writes every key unconditionally.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [FloorsClimbedGranularDataSvModel] with Moshi.
 */
@OptIn(ExperimentalStdlibApi::class)
public class FloorsClimbedGranularDataSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<FloorsClimbedGranularDataSvModel>() {
  /**
   * selectName returns the index of the matched name in this list, or -1 for any other key. The
   * when branches below rely on that index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime", "interval_duration_seconds", "floors_climbed")

  private val dateTimeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val intervalDurationSecondsAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "intervalDurationSeconds")

  /**
   * The value is read as a Double, so a whole JSON number such as 3 arrives as 3.0.
   */
  private val floorsClimbedAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "floorsClimbed")

  /**
   * The capacity of 54 matches the result exactly: 21 prefix characters, 32 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("FloorsClimbedGranularDataSvModel").append(')') } 
  public override fun fromJson(reader: JsonReader): FloorsClimbedGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var floorsClimbed: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
        1 -> intervalDurationSeconds = intervalDurationSecondsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
        // floors_climbed set to JSON null fails here, before the rest of the object is read.
        2 -> floorsClimbed = floorsClimbedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorsClimbed", "floors_climbed",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The key and its whole value, including any nested object or array, are consumed, so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked in constructor-argument order, so when several are absent the
    // error names datetime first.
    return FloorsClimbedGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        floorsClimbed = floorsClimbed ?: throw Util.missingProperty("floorsClimbed", "floors_climbed",
            reader)
    )
  }

  /**
   * Passing null throws, because this adapter writes only non-null models. The message points to
   * nullSafe() for nullable values.
   */
  public override fun toJson(writer: JsonWriter, value_: FloorsClimbedGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intervalDurationSecondsAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("floors_climbed")
    floorsClimbedAdapter.toJson(writer, value_.floorsClimbed)
    writer.endObject()
  }
}

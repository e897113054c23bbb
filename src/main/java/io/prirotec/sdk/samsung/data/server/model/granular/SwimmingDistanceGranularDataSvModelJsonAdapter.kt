/*
 * Converts SwimmingDistanceGranularDataSvModel to and from a JSON object with Moshi. The
 * constructor takes one delegate adapter per value type from the Moshi instance, and fromJson and
 * toJson pass each field's value to the matching delegate. Reading collects each field in a
 * nullable local and skips keys it does not know. It builds the model only after the closing
 * brace, so each key must appear with a non-null value. Writing always emits all three keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SwimmingDistanceGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SwimmingDistanceGranularDataSvModel>() {
  /**
   * The order of these keys sets the indexes selectName returns: 0 for datetime, 1 for
   * interval_duration_seconds and 2 for swimming_distance_meters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime",
      "interval_duration_seconds", "swimming_distance_meters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  /**
   * fromJson on this adapter is typed to return a nullable Int, so each read below still checks
   * for null before storing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "swimmingDistanceMeters")

  /**
   * Capacity 57 is the exact length of the text: 21 for the prefix with its parenthesis, 35 for
   * the class name, and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SwimmingDistanceGranularDataSvModel").append(')') }

  override fun fromJson(reader: JsonReader): SwimmingDistanceGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var swimmingDistanceMeters: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed. If a key
      // repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
            reader)
        2 -> swimmingDistanceMeters = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("swimmingDistanceMeters", "swimming_distance_meters",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so an extra
          // field does not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared, and missingProperty then
    // throws with both the Kotlin name and the JSON name. For example, an object with only
    // datetime fails on intervalDurationSeconds.
    return SwimmingDistanceGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?:
        throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader)
        , 
        swimmingDistanceMeters = swimmingDistanceMeters ?:
        throw Util.missingProperty("swimmingDistanceMeters", "swimming_distance_meters", reader)
        
    )
  }

  override fun toJson(writer: JsonWriter, value: SwimmingDistanceGranularDataSvModel?) {
    // A null model is rejected rather than written as JSON null, and the message points callers to
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value.intervalDurationSeconds)
    writer.name("swimming_distance_meters")
    doubleAdapter.toJson(writer, value.swimmingDistanceMeters)
    writer.endObject()
  }
}

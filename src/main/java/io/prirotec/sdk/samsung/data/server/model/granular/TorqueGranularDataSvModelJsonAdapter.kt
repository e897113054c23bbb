/*
 * Maps TorqueGranularDataSvModel to and from JSON through Moshi, pairing each snake_case key with
 * a property. Construction resolves a string, an int and a double delegate from the Moshi
 * instance. fromJson and toJson then route each field through its delegate. Parsing keeps each
 * field as a nullable local until the object ends, skips unknown keys, and requires all three keys
 * with non-null values. Serializing emits the keys in a fixed order and rejects a null model.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorqueGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TorqueGranularDataSvModel>() {
  /**
   * The key positions are the indexes matched in fromJson, so adding or reordering a key here must
   * be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime",
      "interval_duration_seconds", "torque_newton_meters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "torqueNewtonMeters")

  /**
   * Capacity 47 covers 21 prefix characters, 25 for the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TorqueGranularDataSvModel").append(')') }

  override fun fromJson(reader: JsonReader): TorqueGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var torqueNewtonMeters: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Matching against the prepared options lets selectName return a key index, or -1 when the
      // key is not listed.
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
            reader)
        2 -> torqueNewtonMeters = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("torqueNewtonMeters", "torque_newton_meters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their values, whether those values are scalars or
          // nested structures.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each null local here throws missingProperty, so a body with no torque_newton_meters key
    // fails instead of producing a default.
    return TorqueGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?:
        throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader)
        , 
        torqueNewtonMeters = torqueNewtonMeters ?:
        throw Util.missingProperty("torqueNewtonMeters", "torque_newton_meters", reader)
        
    )
  }

  override fun toJson(writer: JsonWriter, value: TorqueGranularDataSvModel?) {
    // Writing a null model throws, and the message points to nullSafe() for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options.
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value.intervalDurationSeconds)
    writer.name("torque_newton_meters")
    doubleAdapter.toJson(writer, value.torqueNewtonMeters)
    writer.endObject()
  }
}

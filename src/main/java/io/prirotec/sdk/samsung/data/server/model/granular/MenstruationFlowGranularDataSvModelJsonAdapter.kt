/*
 * Reads and writes MenstruationFlowGranularDataSvModel as a JSON object holding a datetime string
 * and a flow_ml number. fromJson scans the keys in any order into nullable locals, then checks
 * after endObject that both are present. toJson always emits both keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenstruationFlowGranularDataSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<MenstruationFlowGranularDataSvModel>() {

  private val options: Options = Options.of("datetime", "flow_ml")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  private val flowMlAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "flowMl")

  override fun fromJson(reader: JsonReader): MenstruationFlowGranularDataSvModel {
    var dateTime: String? = null
    var flowMl: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          dateTime = this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
              "datetime", reader)
        }
        1 -> flowMl = this.flowMlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flowMl",
            "flow_ml", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before the model is built, so a missing key is reported only
    // once every key has been read.
    reader.endObject()
    return MenstruationFlowGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        flowMl = flowMl ?: throw Util.missingProperty("flowMl", "flow_ml", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MenstruationFlowGranularDataSvModel?) {
    // A null model cannot be written; callers that have nullable values must use the nullSafe
    // wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    this.dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("flow_ml")
    this.flowMlAdapter.toJson(writer, value_.flowMl)
    writer.endObject()
  }

  /**
   * 57 is 21 characters for the prefix, 35 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("MenstruationFlowGranularDataSvModel").append(')') }
}

/*
 * Converts StressGranularDataSvModel to and from a JSON object with two keys, datetime and
 * stress_score. fromJson stores each value in a nullable local as its key appears and builds the
 * model after endObject, failing if either key was absent. toJson writes both keys in a fixed
 * order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StressGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StressGranularDataSvModel>() {
  /**
   * Position 0 maps to datetime and position 1 to stress_score in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "stress_score")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val stressScoreAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "stressScore")

  override fun fromJson(reader: JsonReader): StressGranularDataSvModel {
    var dateTime: String? = null
    var stressScore: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        // A null stress_score throws at once, while a missing one is only detected after the loop.
        1 -> stressScore = stressScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "stressScore", "stress_score", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume names it cannot match, hence skipName before skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StressGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        stressScore = stressScore ?: throw Util.missingProperty("stressScore", "stress_score",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StressGranularDataSvModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("stress_score")
    stressScoreAdapter.toJson(writer, value_.stressScore)
    writer.endObject()
  }

  /**
   * 47 = 21 prefix characters + 25 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("StressGranularDataSvModel").append(')')
  }
}

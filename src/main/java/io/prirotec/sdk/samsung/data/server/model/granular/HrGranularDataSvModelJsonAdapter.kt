/*
 * Maps HrGranularDataSvModel to a two-key JSON object, datetime and hr_bpm, through String and Int
 * adapters obtained from Moshi. Unknown keys are skipped while reading. A key that is absent or
 * null throws instead of being defaulted.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HrGranularDataSvModel] with Moshi.
 */
@OptIn(ExperimentalStdlibApi::class)
public class HrGranularDataSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<HrGranularDataSvModel>()
    {
  /**
   * Index 0 matches datetime and index 1 matches hr_bpm, which the when branches in fromJson
   * depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "hr_bpm")

  private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val hrBpmAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hrBpm")

  /**
   * 43 is the exact length: 21 prefix characters, 21 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HrGranularDataSvModel").append(')') } 
  public override fun fromJson(reader: JsonReader): HrGranularDataSvModel {
    var dateTime: String? = null
    var hrBpm: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        // Because hrBpm is an Int, the value must be an integral JSON number that fits in an Int.
        1 -> hrBpm = hrBpmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hrBpm", "hr_bpm",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here after endObject means the whole object was consumed. Only then are the two
    // required values checked.
    return HrGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        hrBpm = hrBpm ?: throw Util.missingProperty("hrBpm", "hr_bpm", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HrGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("hr_bpm")
    hrBpmAdapter.toJson(writer, value_.hrBpm)
    writer.endObject()
  }
}

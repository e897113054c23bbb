/*
 * Maps an activity-level sample to and from a two-key JSON object. Reading gathers both values in
 * any key order and skips names outside the option table. The model is built only after the object
 * closes, so a missing key throws there. Writing always emits datetime and then activity_level.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityLevelGranularDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityLevelGranularDataSvModel>() {
  /**
   * Indexes 0 and 1 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "activity_level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "activityLevel")

  override fun toString(): String = "GeneratedJsonAdapter(ActivityLevelGranularDataSvModel)"

  override fun fromJson(reader: JsonReader): ActivityLevelGranularDataSvModel {
    var dateTime: String? = null
    var activityLevel: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        // A null activity level in the JSON throws instead of defaulting to zero.
        1 -> activityLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityLevel",
            "activity_level", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityLevelGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        activityLevel = activityLevel ?: throw Util.missingProperty("activityLevel", "activity_level",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityLevelGranularDataSvModel?) {
    // Null input throws rather than emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("activity_level")
    intAdapter.toJson(writer, value.activityLevel)
    writer.endObject()
  }
}

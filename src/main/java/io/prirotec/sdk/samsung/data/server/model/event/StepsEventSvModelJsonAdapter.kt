/*
 * Converts a steps event between its Kotlin model and a JSON object with snake_case keys, in both
 * directions. Reading walks the object key by key and matches each name against a fixed option
 * table. Each value is kept in a nullable local until the object ends, and only then is the model
 * built, so a required key that never appears fails at the end. Writing emits all five keys in a
 * fixed order. The three helper adapters are looked up once from the Moshi instance passed in and
 * reused for every call.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StepsEventSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<StepsEventSvModel>() {
  /**
   * Each name's position here is its branch number in fromJson, so reordering or inserting a name
   * without updating the when branches would route values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
      "sources_of_data", "was_the_user_under_physical_activity", "accumulated_steps_int")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "userID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "wasTheUserUnderPhysicalActivity")

  /**
   * Requested as the boxed Int type, matching the nullable step count it reads and writes.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "accumulatedSteps")

  override fun toString(): String = "GeneratedJsonAdapter(StepsEventSvModel)"

  override fun fromJson(reader: JsonReader): StepsEventSvModel {
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var accumulatedSteps: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id",
            reader)
        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
            "sources_of_data", reader)
        3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader)
        // This is the only optional field: a JSON null or an absent key both leave the step count
        // null, and no error is raised.
        4 -> accumulatedSteps = integerAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unmatched name unread, so the name is skipped first and then its
          // value, which lets unknown keys pass without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StepsEventSvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
            reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw
            Util.missingProperty("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader),
        accumulatedSteps = accumulatedSteps
    )
  }

  override fun toJson(writer: JsonWriter, value: StepsEventSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("was_the_user_under_physical_activity")
    booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
    writer.name("accumulated_steps_int")
    integerAdapter.toJson(writer, value.accumulatedSteps)
    writer.endObject()
  }
}

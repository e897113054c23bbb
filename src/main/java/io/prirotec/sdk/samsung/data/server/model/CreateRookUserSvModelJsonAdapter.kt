/*
 * Converts CreateRookUserSvModel to and from a JSON object with the keys user_id and
 * sources_of_data. fromJson walks the object once, matches each key against the options table and
 * keeps the two strings in locals. It builds the model only after endObject, so a missing or null
 * field aborts with an exception that names both the property and the JSON key. toJson writes both
 * keys in a fixed order through the one shared String adapter.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import norlevex.MoshiAdapters
import norlevex.StringUtils

public class CreateRookUserSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateRookUserSvModel>() {
  /**
   * The index order here fixes the when-branches in fromJson: 0 is user_id and 1 is
   * sources_of_data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "sources_of_data")

  private val stringAdapter: JsonAdapter<String> =
      MoshiAdapters.adapter(moshi, String::class.java, "userID", "adapter(...)")

  override fun toString(): String =
      StringUtils.concat("GeneratedJsonAdapter(CreateRookUserSvModel)", 43, "toString(...)")

  override fun fromJson(reader: JsonReader): CreateRookUserSvModel {
    var userID: String? = null
    var sourceOfData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, and selectName returns -1 for
      // names not in options.
      when (reader.selectName(options)) {
        0 -> userID = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userID", "user_id",
            reader)
        1 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("sourceOfData", "sources_of_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateRookUserSvModel(
        userID = userID ?: throw missingProperty("userID", "user_id", reader),
        sourceOfData = sourceOfData ?: throw missingProperty("sourceOfData", "sources_of_data",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateRookUserSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.endObject()
  }
}

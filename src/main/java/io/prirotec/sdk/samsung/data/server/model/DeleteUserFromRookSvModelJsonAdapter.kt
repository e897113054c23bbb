/*
 * Reads and writes DeleteUserFromRookSvModel as a one-key JSON object. fromJson keeps the
 * data_source string in a local while it scans every key, and skips unknown keys together with
 * their values. Only after endObject does it build the model, throwing if the key never appeared.
 * An explicit JSON null throws at once. toJson rejects a null model unless the adapter is wrapped
 * with nullSafe().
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

public class DeleteUserFromRookSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteUserFromRookSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data_source")

  private val stringAdapter: JsonAdapter<String> =
      MoshiAdapters.adapter(moshi, String::class.java, "dataSource", "adapter(...)")

  override fun toString(): String =
      StringUtils.concat("GeneratedJsonAdapter(DeleteUserFromRookSvModel)", 47, "toString(...)")

  override fun fromJson(reader: JsonReader): DeleteUserFromRookSvModel {
    var dataSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"data_source":"x","other":1}, the first key matches index 0 and the second
      // gives -1 and is skipped, so dataSource is x.
      when (reader.selectName(options)) {
        0 -> dataSource = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dataSource",
            "data_source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteUserFromRookSvModel(
        dataSource = dataSource ?: throw missingProperty("dataSource", "data_source", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeleteUserFromRookSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("data_source")
    stringAdapter.toJson(writer, value.dataSource)
    writer.endObject()
  }
}

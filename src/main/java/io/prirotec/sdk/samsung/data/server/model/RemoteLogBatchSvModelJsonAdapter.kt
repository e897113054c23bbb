/*
 * Maps RemoteLogBatchSvModel to a JSON object whose single logs key holds an array of
 * RemoteLogSvModel entries. The list adapter is built from a parameterized List<RemoteLogSvModel>
 * type, so each element is converted by the adapter Moshi supplies for RemoteLogSvModel. fromJson
 * accepts keys in any order and ignores unknown ones, but logs must be present and non-null.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import norlevex.MoshiAdapters
import norlevex.StringUtils

internal class RemoteLogBatchSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteLogBatchSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logs")

  /**
   * Types.newParameterizedType keeps the element type, which a raw List class would lose. An empty
   * array yields an empty list, not an error.
   */
  private val logsAdapter: JsonAdapter<List<RemoteLogSvModel>> =
      MoshiAdapters.adapter(moshi,
          Types.newParameterizedType(List::class.java, RemoteLogSvModel::class.java), "logs",
          "adapter(...)")

  override fun toString(): String =
      StringUtils.concat("GeneratedJsonAdapter(RemoteLogBatchSvModel)", 43, "toString(...)")

  override fun fromJson(reader: JsonReader): RemoteLogBatchSvModel {
    var logs: List<RemoteLogSvModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logs = logsAdapter.fromJson(reader) ?: throw unexpectedNull("logs", "logs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteLogBatchSvModel(
        logs = logs ?: throw missingProperty("logs", "logs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteLogBatchSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("logs")
    logsAdapter.toJson(writer, value.logs)
    writer.endObject()
  }
}

/*
 * Serializes RemoteLogDeviceSvModel as a JSON object with the keys brand, model and os_version.
 * fromJson collects the three strings into nullable locals in a single pass. After endObject it
 * checks each one, so the first absent key in constructor order triggers missingProperty. toJson
 * always writes all three keys in that same order through one shared String adapter. Calls on the
 * reader and writer must stay balanced: beginObject before the loop, endObject after it.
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

public class RemoteLogDeviceSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteLogDeviceSvModel>() {
  /**
   * Positions here are the selectName results handled below: 0 is brand, 1 is model and 2 is
   * os_version.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "model", "os_version")

  private val stringAdapter: JsonAdapter<String> =
      MoshiAdapters.adapter(moshi, String::class.java, "deviceBrand", "adapter(...)")

  override fun toString(): String =
      StringUtils.concat("GeneratedJsonAdapter(RemoteLogDeviceSvModel)", 44, "toString(...)")

  override fun fromJson(reader: JsonReader): RemoteLogDeviceSvModel {
    var deviceBrand: String? = null
    var deviceModel: String? = null
    var deviceOsVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"model":"A","brand":"B"}, both keys are read whatever their order, but os_version is
      // missing, so construction throws for deviceOsVersion.
      when (reader.selectName(options)) {
        0 -> deviceBrand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceBrand",
            "brand", reader)
        1 -> deviceModel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceModel",
            "model", reader)
        2 -> deviceOsVersion = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("deviceOsVersion", "os_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteLogDeviceSvModel(
        deviceBrand = deviceBrand ?: throw missingProperty("deviceBrand", "brand", reader),
        deviceModel = deviceModel ?: throw missingProperty("deviceModel", "model", reader),
        deviceOsVersion = deviceOsVersion ?: throw missingProperty("deviceOsVersion", "os_version",
            reader)
    )
  }

  /**
   * A null value throws here; wrapping the adapter with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: RemoteLogDeviceSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value.deviceBrand)
    writer.name("model")
    stringAdapter.toJson(writer, value.deviceModel)
    writer.name("os_version")
    stringAdapter.toJson(writer, value.deviceOsVersion)
    writer.endObject()
  }
}

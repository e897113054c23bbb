/*
 * Reads and writes TemperatureGranularDataSvModel as a three-key JSON object through Moshi.
 * Delegate adapters are fetched once when the adapter is built, and the fromJson and toJson calls
 * reuse them. fromJson fills nullable locals while it walks the object and ignores unknown keys.
 * It builds the model only after the object closes, throwing if a key is missing or null. toJson
 * writes every key, in the same order as options.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TemperatureGranularDataSvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemperatureGranularDataSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("datetime",
      "temperature_celsius", "measurement_type")

  /**
   * This one string adapter serves both dateTime and measurementType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "temperatureCelsius")

  /**
   * Capacity 52 equals 21 characters of prefix, 30 for the class name, and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TemperatureGranularDataSvModel").append(')') }

  override fun fromJson(reader: JsonReader): TemperatureGranularDataSvModel {
    var dateTime: String? = null
    var temperatureCelsius: Double? = null
    var measurementType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The result indexes options: 0 is datetime, 1 is temperature_celsius, 2 is
      // measurement_type, and -1 is any other key.
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        1 -> temperatureCelsius = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("temperatureCelsius", "temperature_celsius", reader)
        // An explicit JSON null for measurement_type throws unexpectedNull here. It is not treated
        // as missing.
        2 -> measurementType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("measurementType", "measurement_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws here. For
    // example, a body holding only datetime and temperature_celsius fails on measurementType.
    return TemperatureGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        temperatureCelsius = temperatureCelsius ?:
        throw Util.missingProperty("temperatureCelsius", "temperature_celsius", reader)
        , 
        measurementType = measurementType ?:
        throw Util.missingProperty("measurementType", "measurement_type", reader)
        
    )
  }

  override fun toJson(writer: JsonWriter, value: TemperatureGranularDataSvModel?) {
    // A null model throws instead of writing JSON null. Callers wanting null output must wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("temperature_celsius")
    doubleAdapter.toJson(writer, value.temperatureCelsius)
    writer.name("measurement_type")
    stringAdapter.toJson(writer, value.measurementType)
    writer.endObject()
  }
}

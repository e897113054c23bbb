/*
 * Converts a TemperatureObjectSvModel to and from a JSON object whose two keys,
 * temperature_celsius and measurement_type, are both required. fromJson reads the object once,
 * using the options table to route each key to a delegate adapter taken from the Moshi instance at
 * construction, and builds the model only after the object closes. toJson writes the same two keys
 * in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TemperatureObjectSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemperatureObjectSvModel>(){

    /**
     * Index order must match the when branches in fromJson: selectName gives 0 for
     * temperature_celsius, 1 for measurement_type and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("temperature_celsius",
        "measurement_type")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(),
        "temperatureCelsius")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "measurementType")

    override fun toString(): String = "GeneratedJsonAdapter(TemperatureObjectSvModel)"

    override fun fromJson(reader: JsonReader): TemperatureObjectSvModel {
        var temperatureCelsius: Double? = null
        var measurementType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, so two temperature_celsius entries
                // of 1.0 then 2.0 yield 2.0. An explicit JSON null fails at this point rather than
                // at the later missing-property check.
                0 -> temperatureCelsius = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperatureCelsius", "temperature_celsius", reader)
                1 -> measurementType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measurementType", "measurement_type", reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // would land on the leftover value; unknown keys are thereby ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key is known to be absent only after endObject; a local still null here means the key
        // never appeared, and the first such field throws a JsonDataException naming both the
        // property and its JSON key.
        return TemperatureObjectSvModel(temperatureCelsius ?: throw Util.missingProperty("temperatureCelsius", "temperature_celsius", reader),
            measurementType ?: throw Util.missingProperty("measurementType", "measurement_type", reader))
    }

    override fun toJson(writer: JsonWriter, value: TemperatureObjectSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temperature_celsius")
        this.doubleAdapter.toJson(writer, value.temperatureCelsius)
        writer.name("measurement_type")
        this.stringAdapter.toJson(writer, value.measurementType)
        writer.endObject()
    }
}

/*
 * Converts a VelocityObjectSvModel to and from a JSON object with the required keys
 * speed_meters_per_second and direction. fromJson collects each known value into a nullable local
 * while scanning the object, skips everything else and checks for absent keys only after the
 * closing brace. toJson always emits both keys in declaration order.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VelocityObjectSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelocityObjectSvModel>(){

    /**
     * Positions in this table are the numbers selectName returns, so reordering the names without
     * reordering the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("speed_meters_per_second",
        "direction")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(),
        "speedMetersPerSecond")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "direction")

    override fun toString(): String = "GeneratedJsonAdapter(VelocityObjectSvModel)"

    override fun fromJson(reader: JsonReader): VelocityObjectSvModel {
        var speedMetersPerSecond: Double? = null
        var direction: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The last occurrence of a duplicated key wins. A JSON null is rejected
                // immediately as an unexpected null rather than treated as missing.
                0 -> speedMetersPerSecond = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speedMetersPerSecond", "speed_meters_per_second", reader)
                1 -> direction = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                -1 -> {
                    // Skipping name and value together keeps the reader aligned on the next key,
                    // e.g. an extra "unit": "x" entry is dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"direction": "n"} alone, speedMetersPerSecond is still null here, so
        // missingProperty throws before the direction check runs.
        return VelocityObjectSvModel(speedMetersPerSecond ?:
        throw Util.missingProperty("speedMetersPerSecond", "speed_meters_per_second", reader),
            direction ?: throw Util.missingProperty("direction", "direction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VelocityObjectSvModel?) {
        // The non-null delegates cannot represent a null model, so this adapter refuses one
        // outright.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("speed_meters_per_second")
        this.doubleAdapter.toJson(writer, value.speedMetersPerSecond)
        writer.name("direction")
        this.stringAdapter.toJson(writer, value.direction)
        writer.endObject()
    }
}

/*
 * Converts BreathingGranularDataSvModel to and from JSON with Moshi. fromJson gathers datetime and
 * breaths_per_min into nullable locals while it scans the object, then checks both before it
 * constructs the model. toJson emits datetime first and breaths_per_min last through the adapters
 * held as fields.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import norlevex.JsonLastDoubleFieldWriter
import norlevex.MoshiAdapters
import norlevex.StringUtils

internal class BreathingGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BreathingGranularDataSvModel>() {
    /**
     * A key's position in this list is the index that selectName returns: datetime is 0 and
     * breaths_per_min is 1.
     */
    private val options = JsonReader.Options.of("datetime", "breaths_per_min")
    private val stringAdapter = MoshiAdapters.adapter(moshi, String::class.java, "dateTime", "adapter(...)")
    private val doubleAdapter = MoshiAdapters.adapter(moshi, Double::class.javaPrimitiveType!!, "breathsPerMin", "adapter(...)")

    override fun fromJson(reader: JsonReader): BreathingGranularDataSvModel {
        var dateTime: String? = null
        var breathsPerMin: Double? = null
        reader.beginObject()
        // Keys may arrive in any order. Each pass reads one name and its value, and a repeated key
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateTime = stringAdapter.fromJson(reader)
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime", "datetime", reader)
                    }
                }
                1 -> {
                    breathsPerMin = doubleAdapter.fromJson(reader)
                    if (breathsPerMin == null) {
                        throw Util.unexpectedNull("breathsPerMin", "breaths_per_min", reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys are consumed with their values, so they do not break the
                    // loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject. A key missing from the object leaves its local null and
        // throws here; for example, {"datetime":"x"} fails on breaths_per_min.
        if (dateTime == null) throw Util.missingProperty("dateTime", "datetime", reader)
        if (breathsPerMin == null) throw Util.missingProperty("breathsPerMin", "breaths_per_min", reader)
        return BreathingGranularDataSvModel(dateTime, breathsPerMin)
    }

    /**
     * Throws on a null value rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BreathingGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("breaths_per_min")
        // Writes the last value and closes the object
        JsonLastDoubleFieldWriter.writeDouble(value.breathsPerMin, doubleAdapter, writer)
    }

    override fun toString(): String = StringUtils.concat("GeneratedJsonAdapter(BreathingGranularDataSvModel)", 50, "toString(...)")
}

/*
 * Maps HydrationLevelGranularDataSvModel to and from JSON for Moshi. fromJson scans the object
 * once, storing datetime, interval_duration_seconds and hydration_level_percentage in nullable
 * locals chosen by their options index, and discards any other name together with its value. Only
 * after the closing brace is consumed does it check that every field arrived and build the model.
 * toJson writes all three keys with the same child adapters built at construction.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HydrationLevelGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HydrationLevelGranularDataSvModel>() {
    /**
     * Positions in this list are the indices the when expects: 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime",
            "interval_duration_seconds", "hydration_level_percentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "intervalDurationSeconds")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "hydrationLevelPercentage")

    /**
     * 55 is exact: 21 for the prefix, 33 for the model name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("HydrationLevelGranularDataSvModel").append(')')
            }

    override fun fromJson(reader: JsonReader): HydrationLevelGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var hydrationLevelPercentage: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first so the reader sits on the value, which may be a
                    // whole nested object or array.
                    reader.skipValue()
                }
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
                        reader)
                2 -> hydrationLevelPercentage = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hydrationLevelPercentage", "hydration_level_percentage",
                        reader)
            }
        }
        reader.endObject()
        // A missing key throws missingProperty naming both spellings, such as
        // hydrationLevelPercentage and hydration_level_percentage, so the error traces back to the
        // JSON.
        return HydrationLevelGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw
                    Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds",
                    reader),
            hydrationLevelPercentage = hydrationLevelPercentage ?: throw
                    Util.missingProperty("hydrationLevelPercentage", "hydration_level_percentage",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HydrationLevelGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("hydration_level_percentage")
        // Writing a NaN or infinite percentage makes a strict JsonWriter throw rather than emit
        // invalid JSON.
        doubleAdapter.toJson(writer, value.hydrationLevelPercentage)
        writer.endObject()
    }
}

/*
 * Converts HydrationAmountGranularDataSvModel to and from a three-key JSON object. Construction
 * fetches String, int and double adapters from Moshi once. fromJson matches each name to an
 * options index, hands the value to the matching adapter and skips any unknown name. The model is
 * built after endObject only if all three keys were seen, and toJson writes them back in the order
 * the options list declares.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HydrationAmountGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HydrationAmountGranularDataSvModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("datetime",
            "interval_duration_seconds", "hydration_amount_ml")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateTime")

    /**
     * The int adapter rejects a number that has a fraction or falls outside Int range, so 90.5 for
     * interval_duration_seconds throws instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "intervalDurationSeconds")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "hydrationAmountMl")

    /**
     * Capacity 56 matches the result: 21 prefix characters, 34 for the model name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("HydrationAmountGranularDataSvModel").append(')')
            }

    override fun fromJson(reader: JsonReader): HydrationAmountGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var hydrationAmountMl: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 branch comes first here, but branch order does not matter because each index
            // maps to one branch; a repeated key overwrites the earlier value, so the last one
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
                        reader)
                2 -> hydrationAmountMl = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hydrationAmountMl", "hydration_amount_ml", reader)
            }
        }
        reader.endObject()
        return HydrationAmountGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw
                    Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds",
                    reader),
            hydrationAmountMl = hydrationAmountMl ?: throw
                    Util.missingProperty("hydrationAmountMl", "hydration_amount_ml", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HydrationAmountGranularDataSvModel?) {
        // Only non-null models can be written; wrapping this adapter with nullSafe() lets a null
        // model be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("hydration_amount_ml")
        doubleAdapter.toJson(writer, value.hydrationAmountMl)
        writer.endObject()
    }
}

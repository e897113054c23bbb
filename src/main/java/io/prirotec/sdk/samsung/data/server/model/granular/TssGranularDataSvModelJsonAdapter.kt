/*
 * Reads and writes TssGranularDataSvModel as a JSON object with keys datetime,
 * interval_duration_seconds and tss_1_500_score. fromJson matches each key by index and collects
 * values in nullable locals. It ignores unknown keys and builds the model only once the object is
 * closed, throwing if any key was absent or null. toJson emits the same three keys in that fixed
 * order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TssGranularDataSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<TssGranularDataSvModel>() {
    private val options = JsonReader.Options.of("datetime", "interval_duration_seconds", "tss_1_500_score")
    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    /**
     * One primitive Int adapter serves both integer properties, interval_duration_seconds and
     * tss_1_500_score, so any change to integer handling here affects both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "intervalDurationSeconds")
    /**
     * Capacity 44 is the exact output length: 21 prefix characters, 22 for the model name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(")
            append("TssGranularDataSvModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TssGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var tss1To500Score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateTime = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                }
                2 -> {
                    // The score is read as a plain Int with no range check, so any integer the
                    // server sends is accepted.
                    tss1To500Score = intAdapter.fromJson(reader) ?: throw unexpectedNull("tss1To500Score", "tss_1_500_score", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TssGranularDataSvModel(
            dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            tss1To500Score = tss1To500Score ?: throw missingProperty("tss1To500Score", "tss_1_500_score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TssGranularDataSvModel?) {
        // Null is rejected rather than written as JSON null; callers that need nulls must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("tss_1_500_score")
        intAdapter.toJson(writer, value.tss1To500Score)
        writer.endObject()
    }
}

/*
 * Maps Vo2GranularDataSvModel to and from a two-key JSON object with keys datetime and
 * vo2_ml_per_min. fromJson scans keys by index into nullable locals, skips anything unrecognised
 * and constructs the model after endObject. toJson writes both keys in the same order, using the
 * String and Double adapters fetched once from Moshi.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Vo2GranularDataSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<Vo2GranularDataSvModel>() {
    /**
     * Index 0 is datetime and index 1 is vo2_ml_per_min; reordering this list requires reordering
     * the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("datetime", "vo2_ml_per_min")
    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "vo2MlPerMin")
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(")
            append("Vo2GranularDataSvModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Vo2GranularDataSvModel {
        var dateTime: String? = null
        var vo2MlPerMin: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"datetime":"x","extra":1,"vo2_ml_per_min":35.5} the loop sees 0, -1, 1:
            // extra is skipped and the model gets 35.5.
            when (reader.selectName(options)) {
                0 -> {
                    dateTime = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    vo2MlPerMin = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("vo2MlPerMin", "vo2_ml_per_min", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If vo2_ml_per_min never appeared, missingProperty throws here with both the property and
        // JSON names, so no zero default is ever substituted.
        return Vo2GranularDataSvModel(
            dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
            vo2MlPerMin = vo2MlPerMin ?: throw missingProperty("vo2MlPerMin", "vo2_ml_per_min", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Vo2GranularDataSvModel?) {
        // A null value throws instead of producing JSON null; wrap with nullSafe() where nulls
        // must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("vo2_ml_per_min")
        doubleAdapter.toJson(writer, value.vo2MlPerMin)
        writer.endObject()
    }
}

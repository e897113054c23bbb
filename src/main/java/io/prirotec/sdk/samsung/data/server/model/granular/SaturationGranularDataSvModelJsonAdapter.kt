/*
 * Converts SaturationGranularDataSvModel to and from a two-key JSON object with datetime and
 * saturation_percentage. String and Double adapters are taken from the given Moshi once and
 * reused. Reading builds the model only after the object closes and requires both keys with
 * non-null values. Writing emits datetime first, then saturation_percentage.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaturationGranularDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SaturationGranularDataSvModel>() {

    /**
     * Positions 0 and 1 here are the branch numbers tested in fromJson, so reordering this list
     * without the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime",
            "saturation_percentage")

    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "dateTime")

    private val saturationPercentageAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.java, emptySet(), "saturationPercentage")

    override fun toString(): String = "GeneratedJsonAdapter(SaturationGranularDataSvModel)"

    override fun fromJson(reader: JsonReader): SaturationGranularDataSvModel {
        var dateTime: String? = null
        var saturationPercentage: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The timestamp is kept as raw text, and this adapter does no format check on
                    // it.
                    dateTime = dateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateTime",
                            "datetime", reader)
                }

                1 -> {
                    // A JSON null throws at once, and a repeated key overwrites the earlier value.
                    saturationPercentage = saturationPercentageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("saturationPercentage",
                            "saturation_percentage", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key, so extra fields
                    // are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If saturation_percentage never appeared, its local is still null here, so
        // missingProperty is thrown.
        return SaturationGranularDataSvModel(
                dateTime = dateTime
                        ?: throw Util.missingProperty("dateTime", "datetime", reader),
                saturationPercentage = saturationPercentage
                        ?: throw Util.missingProperty("saturationPercentage",
                        "saturation_percentage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SaturationGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("saturation_percentage")
        saturationPercentageAdapter.toJson(writer,
                value.saturationPercentage)
        writer.endObject()
    }
}

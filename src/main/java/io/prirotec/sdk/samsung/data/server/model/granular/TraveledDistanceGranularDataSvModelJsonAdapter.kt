/*
 * Converts traveled-distance samples between JSON objects keyed datetime,
 * interval_duration_seconds and traveled_distance_meters and TraveledDistanceGranularDataSvModel
 * instances. fromJson walks the object once, keeping each matched value in a nullable local, and
 * builds the model only after the object closes. toJson writes the same three keys in a fixed
 * order. Both directions share one String, one Int and one Double adapter, fetched from Moshi at
 * construction.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TraveledDistanceGranularDataSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<TraveledDistanceGranularDataSvModel>() {
    /**
     * Key order here fixes the indices selectName returns: datetime is 0,
     * interval_duration_seconds is 1 and traveled_distance_meters is 2, matching the when branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of("datetime", "interval_duration_seconds", "traveled_distance_meters")
    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "intervalDurationSeconds")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "traveledDistanceMeters")
    /**
     * Capacity 57 is the exact output length: 21 characters of prefix, 35 of model name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(")
            append("TraveledDistanceGranularDataSvModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TraveledDistanceGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var traveledDistanceMeters: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An
            // explicit JSON null for a known key throws at once instead of counting as absent.
            when (reader.selectName(options)) {
                0 -> {
                    dateTime = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                }
                2 -> {
                    traveledDistanceMeters = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("traveledDistanceMeters", "traveled_distance_meters", reader)
                }
                -1 -> {
                    // An unknown key yields -1 and is dropped together with its whole value,
                    // nested objects included, so extra server fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here, after
        // endObject, so no partial model is returned.
        return TraveledDistanceGranularDataSvModel(
            dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            traveledDistanceMeters = traveledDistanceMeters ?: throw missingProperty("traveledDistanceMeters",
                    "traveled_distance_meters", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TraveledDistanceGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("traveled_distance_meters")
        doubleAdapter.toJson(writer, value.traveledDistanceMeters)
        writer.endObject()
    }
}

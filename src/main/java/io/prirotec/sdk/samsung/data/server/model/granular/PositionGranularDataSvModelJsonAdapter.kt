/*
 * Converts PositionGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds, lat and lng. Field adapters are fetched from the given Moshi once, at
 * construction, and both directions reuse them. Reading stores each key in a nullable local and
 * builds the model only after the object closes, so every key must appear with a non-null value.
 * Writing emits the four keys in that fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionGranularDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PositionGranularDataSvModel>() {

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; for example "lat" yields 2 and any unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime",
            "interval_duration_seconds",
            "lat",
            "lng")

    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "dateTime")

    private val intervalDurationSecondsAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalDurationSeconds")

    /**
     * One Double adapter serves both lat and lng, since the two fields share a type and have no
     * qualifiers.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(PositionGranularDataSvModel)"

    override fun fromJson(reader: JsonReader): PositionGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var lat: Double? = null
        var lng: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins because each branch
            // just overwrites its local.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once; an absent key is only caught
                    // after the loop.
                    dateTime = dateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateTime",
                            "datetime", reader)
                }

                1 -> {
                    intervalDurationSeconds = intervalDurationSecondsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("intervalDurationSeconds",
                            "interval_duration_seconds", reader)
                }

                2 -> {
                    lat = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lat",
                            "lat", reader)
                }

                3 -> {
                    lng = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lng",
                            "lng", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value as well as the name keeps the reader on the next key,
                    // so extra fields are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace first leaves the reader past this object, and each
        // missingProperty below reports a key that was never seen.
        reader.endObject()
        return PositionGranularDataSvModel(
                dateTime = dateTime
                        ?: throw Util.missingProperty("dateTime", "datetime", reader),
                intervalDurationSeconds = intervalDurationSeconds
                        ?: throw Util.missingProperty("intervalDurationSeconds",
                        "interval_duration_seconds", reader),
                lat = lat ?: throw Util.missingProperty("lat",
                        "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PositionGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intervalDurationSecondsAdapter.toJson(writer,
                value.intervalDurationSeconds)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}

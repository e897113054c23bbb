/*
 * Converts PowerGranularDataSvModel to and from a JSON object keyed datetime,
 * interval_duration_seconds and power_watts. Field adapters come from the given Moshi once, at
 * construction, and serve both fromJson and toJson. Reading fills a nullable local per key and
 * builds the model after the object closes, so all three keys must be present and non-null.
 * Writing always emits them in that order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PowerGranularDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PowerGranularDataSvModel>() {

    /**
     * This order must match the when indexes in fromJson: "power_watts" maps to 2, and any
     * unlisted key maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime",
            "interval_duration_seconds",
            "power_watts")

    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "dateTime")

    private val intervalDurationSecondsAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalDurationSeconds")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "powerWatts")

    override fun toString(): String = "GeneratedJsonAdapter(PowerGranularDataSvModel)"

    override fun fromJson(reader: JsonReader): PowerGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var powerWatts: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key given twice is read twice, and the later value replaces the earlier
                    // one.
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
                    // An explicit null fails here at once; an absent key gets through the loop and
                    // fails only at construction.
                    powerWatts = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("powerWatts",
                            "power_watts", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name, so unknown
                    // fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with datetime and power_watts but no interval_duration_seconds reaches this
        // point with that local still null, so missingProperty is thrown naming it.
        return PowerGranularDataSvModel(
                dateTime = dateTime
                        ?: throw Util.missingProperty("dateTime", "datetime", reader),
                intervalDurationSeconds = intervalDurationSeconds
                        ?: throw Util.missingProperty("intervalDurationSeconds",
                        "interval_duration_seconds", reader),
                powerWatts = powerWatts ?: throw Util.missingProperty("powerWatts",
                        "power_watts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PowerGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intervalDurationSecondsAdapter.toJson(writer,
                value.intervalDurationSeconds)
        writer.name("power_watts")
        doubleAdapter.toJson(writer, value.powerWatts)
        writer.endObject()
    }
}

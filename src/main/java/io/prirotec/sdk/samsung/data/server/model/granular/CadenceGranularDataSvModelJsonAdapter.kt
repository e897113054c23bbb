/*
 * Converts CadenceGranularDataSvModel to and from JSON with Moshi, using separate string, int and
 * double adapters held as fields. fromJson scans the object into nullable locals and builds the
 * model only after endObject, once all three keys have been seen. toJson writes datetime,
 * interval_duration_seconds and cadence_rpm in that order, and the last two go through helper
 * writers.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import norlevex.JsonLastDoubleFieldWriter
import norlevex.JsonIntFieldWriter
import norlevex.MoshiAdapters
import norlevex.StringUtils

internal class CadenceGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CadenceGranularDataSvModel>() {
    /**
     * This order maps keys to the branch indices in fromJson: datetime is 0,
     * interval_duration_seconds is 1, cadence_rpm is 2.
     */
    private val options = JsonReader.Options.of("datetime", "interval_duration_seconds", "cadence_rpm")
    private val stringAdapter = MoshiAdapters.adapter(moshi, String::class.java, "dateTime", "adapter(...)")
    /**
     * The interval is read through a separate int adapter because the model stores it as an Int.
     */
    private val intAdapter = MoshiAdapters.adapter(moshi, Int::class.javaPrimitiveType!!, "intervalDurationSeconds", "adapter(...)")
    private val doubleAdapter = MoshiAdapters.adapter(moshi, Double::class.javaPrimitiveType!!, "cadenceRpm", "adapter(...)")

    override fun fromJson(reader: JsonReader): CadenceGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var cadenceRpm: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped below; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    dateTime = stringAdapter.fromJson(reader)
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime", "datetime", reader)
                    }
                }
                1 -> {
                    intervalDurationSeconds = intAdapter.fromJson(reader)
                    if (intervalDurationSeconds == null) {
                        throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                    }
                }
                2 -> {
                    cadenceRpm = doubleAdapter.fromJson(reader)
                    if (cadenceRpm == null) {
                        throw Util.unexpectedNull("cadenceRpm", "cadence_rpm", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen keeps its local null and throws missingProperty, which differs
        // from the unexpectedNull thrown above for an explicit null; for example, an object
        // lacking cadence_rpm fails on the third check.
        if (dateTime == null) throw Util.missingProperty("dateTime", "datetime", reader)
        if (intervalDurationSeconds == null) throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader)
        if (cadenceRpm == null) throw Util.missingProperty("cadenceRpm", "cadence_rpm", reader)
        return CadenceGranularDataSvModel(dateTime, intervalDurationSeconds, cadenceRpm)
    }

    /**
     * Null values throw instead of being written; wrap the adapter with nullSafe for nullable
     * output.
     */
    override fun toJson(writer: JsonWriter, value: CadenceGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        // The key cadence_rpm is passed into this call rather than written with writer.name, so
        // the following value write has no name call of its own.
        JsonIntFieldWriter.writeIntField(value.intervalDurationSeconds, intAdapter, writer, "cadence_rpm")
        // Writes the last value and closes the object
        JsonLastDoubleFieldWriter.writeDouble(value.cadenceRpm, doubleAdapter, writer)
    }

    override fun toString(): String = StringUtils.concat("GeneratedJsonAdapter(CadenceGranularDataSvModel)", 48, "toString(...)")
}

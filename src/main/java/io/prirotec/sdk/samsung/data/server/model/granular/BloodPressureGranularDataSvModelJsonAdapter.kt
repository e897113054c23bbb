/*
 * Converts BloodPressureGranularDataSvModel to and from JSON with Moshi. fromJson walks the object
 * key by key and collects each known field into a nullable local. It builds the model only after
 * all three fields are present. toJson writes the keys in a fixed order. Both directions reuse the
 * string and double adapters held as fields, which are built from the Moshi instance given to the
 * constructor.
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

internal class BloodPressureGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BloodPressureGranularDataSvModel>() {
    /**
     * The index order here fixes the when branches in fromJson: datetime is 0, systolic_bp is 1,
     * diastolic_bp is 2, and any other key yields -1.
     */
    private val options = JsonReader.Options.of("datetime", "systolic_bp", "diastolic_bp")
    private val stringAdapter = MoshiAdapters.adapter(moshi, String::class.java, "dateTime", "adapter(...)")
    /**
     * One double adapter serves both pressure fields, for reading and for writing.
     */
    private val doubleAdapter = MoshiAdapters.adapter(moshi, Double::class.javaPrimitiveType!!, "systolicBp", "adapter(...)")

    override fun fromJson(reader: JsonReader): BloodPressureGranularDataSvModel {
        var dateTime: String? = null
        var systolicBp: Double? = null
        var diastolicBp: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    dateTime = stringAdapter.fromJson(reader)
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime", "datetime", reader)
                    }
                }
                1 -> {
                    systolicBp = doubleAdapter.fromJson(reader)
                    if (systolicBp == null) {
                        throw Util.unexpectedNull("systolicBp", "systolic_bp", reader)
                    }
                }
                2 -> {
                    diastolicBp = doubleAdapter.fromJson(reader)
                    if (diastolicBp == null) {
                        throw Util.unexpectedNull("diastolicBp", "diastolic_bp", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key reaches here as null and throws missingProperty, while an explicit JSON
        // null was already rejected above with unexpectedNull; for example,
        // {"datetime":"x","systolic_bp":120} fails on diastolic_bp.
        if (dateTime == null) throw Util.missingProperty("dateTime", "datetime", reader)
        if (systolicBp == null) throw Util.missingProperty("systolicBp", "systolic_bp", reader)
        if (diastolicBp == null) throw Util.missingProperty("diastolicBp", "diastolic_bp", reader)
        return BloodPressureGranularDataSvModel(dateTime, systolicBp, diastolicBp)
    }

    /**
     * A null value is rejected instead of being written as JSON null; nullable use needs the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: BloodPressureGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("systolic_bp")
        doubleAdapter.toJson(writer, value.systolicBp)
        writer.name("diastolic_bp")
        // Writes the last value and closes the object
        JsonLastDoubleFieldWriter.writeDouble(value.diastolicBp, doubleAdapter, writer)
    }

    override fun toString(): String = StringUtils.concat("GeneratedJsonAdapter(BloodPressureGranularDataSvModel)", 54, "toString(...)")
}

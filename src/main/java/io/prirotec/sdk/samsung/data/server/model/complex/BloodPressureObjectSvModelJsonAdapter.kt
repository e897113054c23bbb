/*
 * Converts BloodPressureObjectSvModel to and from a two-key JSON object, using one shared double
 * adapter. Reading stores each recognised key in a nullable local and skips any other key with its
 * value. It builds the model only after the object closes, so both keys are required but may come
 * in any order. Writing always emits systolic_bp before diastolic_bp.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BloodPressureObjectSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BloodPressureObjectSvModel>() {
    /**
     * Index 0 is systolic_bp and index 1 is diastolic_bp, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "systolic_bp",
            "diastolic_bp",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "systolicBp",
        )

    /**
     * Capacity 48 is 21 prefix characters, plus 26 for the class name, plus the closing bracket.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("BloodPressureObjectSvModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BloodPressureObjectSvModel {
        var systolicBp: Double? = null
        var diastolicBp: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and a value that is present but
                    // null fails at once, before the object is finished.
                    systolicBp =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "systolicBp",
                                "systolic_bp",
                                reader,
                            )
                }

                1 -> {
                    diastolicBp =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "diastolicBp",
                                "diastolic_bp",
                                reader,
                            )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"systolic_bp": 120} reaches this point with diastolicBp still null, so
        // missingProperty throws, naming both the property and its JSON key.
        return BloodPressureObjectSvModel(
            systolicBp = systolicBp ?: throw Util.missingProperty("systolicBp", "systolic_bp", reader),
            diastolicBp = diastolicBp ?: throw Util.missingProperty("diastolicBp", "diastolic_bp", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BloodPressureObjectSvModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("systolic_bp")
        doubleAdapter.toJson(writer, value_.systolicBp)
        writer.name("diastolic_bp")
        doubleAdapter.toJson(writer, value_.diastolicBp)
        writer.endObject()
    }
}

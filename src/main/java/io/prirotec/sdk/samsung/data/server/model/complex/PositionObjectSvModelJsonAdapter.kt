/*
 * Reads and writes PositionObjectSvModel as a JSON object with lat and lng keys through one double
 * adapter. Unknown keys are skipped, and either required key may come first. A missing key is
 * reported only after the object closes.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionObjectSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionObjectSvModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "lat",
            "lng",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "lat",
        )

    /**
     * Capacity 43 is 21 for the prefix, 21 for the class name and 1 for the bracket.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PositionObjectSvModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PositionObjectSvModel {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated keys keep the last value, and a null value fails immediately instead of
                // being treated as absent.
                0 -> {
                    lat =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lat", "lat", reader)
                }

                1 -> {
                    lng =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lng", "lng", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"lng": 2.5, "alt": 9} skips alt, then throws missingProperty for lat.
        return PositionObjectSvModel(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        )
    }

    /**
     * Output always lists lat before lng, whatever order they were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PositionObjectSvModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
}

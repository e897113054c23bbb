/*
 * Moshi adapter mapping ChangeStatusSvModel to a JSON object with a string under sources_of_data
 * and a boolean under status; both are required when reading and both are always written.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangeStatusSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeStatusSvModel>() {
    /**
     * Index 0 matches sources_of_data and 1 matches status in the when below; the JSON key is
     * plural while the property is sourceOfData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sources_of_data", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sourceOfData")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ChangeStatusSvModel {
        var sourceOfData: String? = null
        var status: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sourceOfData = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)

                // A null status is rejected rather than read as false.
                1 -> status = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key was absent, missingProperty throws, with sourceOfData checked first.
        return ChangeStatusSvModel(sourceOfData =
        sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    /**
     * Null input throws; nullSafe wrapping is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeStatusSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value_.sourceOfData)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Capacity 41 is 21 for the prefix and parenthesis, 19 for the class name and 1 closing.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(')
        append("ChangeStatusSvModel")
        append(')')
    }
}

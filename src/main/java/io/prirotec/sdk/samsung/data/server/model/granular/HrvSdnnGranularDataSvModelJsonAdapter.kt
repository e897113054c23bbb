/*
 * Reads and writes HrvSdnnGranularDataSvModel as a two-key JSON object through Moshi. The String
 * and double child adapters are fetched once from the given Moshi and reused on every call.
 * fromJson gathers each field into a nullable local while scanning names, then builds the model
 * only after endObject, so both keys must be present. toJson emits the same keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HrvSdnnGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HrvSdnnGranularDataSvModel>() {
    /**
     * selectName returns an index into this list, so 0 is datetime and 1 is hrv_sdnn; reordering
     * the list means changing the when branches with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "hrv_sdnn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateTime")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "hrvSdnn")

    /**
     * 48 is the exact length: 21 for the prefix, 26 for the model name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("HrvSdnnGranularDataSvModel").append(')') }

    override fun fromJson(reader: JsonReader): HrvSdnnGranularDataSvModel {
        var dateTime: String? = null
        var hrvSdnn: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> hrvSdnn = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hrvSdnn", "hrv_sdnn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws, so {"datetime":"x"} on its
        // own fails on hrv_sdnn.
        return HrvSdnnGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            hrvSdnn = hrvSdnn ?: throw Util.missingProperty("hrvSdnn", "hrv_sdnn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HrvSdnnGranularDataSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("hrv_sdnn")
        doubleAdapter.toJson(writer, value.hrvSdnn)
        writer.endObject()
    }
}

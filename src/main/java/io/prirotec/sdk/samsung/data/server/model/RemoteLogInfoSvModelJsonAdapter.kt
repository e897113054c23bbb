/*
 * Converts the info block of a log entry between JSON and RemoteLogInfoSvModel using Moshi's
 * streaming reader and writer. fromJson stores each recognized key in a local variable and skips
 * keys it does not know. It builds the model only after the whole object is read, so the presence
 * of "level" and "action" is checked at the end. The four other keys may be absent. toJson writes
 * all six keys in a fixed order, using the same wire names the reader matches.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteLogInfoSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteLogInfoSvModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; "via", for example, is index 4 and lands in infoOrigin.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "action",
            "data_type", "data_datetime", "via", "extra")

    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            setOf(), "infoLevel")
    private val optionalStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            setOf(), "infoDataType")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteLogInfoSvModel)"

    override fun fromJson(reader: JsonReader): RemoteLogInfoSvModel {
        var infoLevel: String? = null
        var infoAction: String? = null
        var infoDataType: String? = null
        var infoDataTypeTimestamp: String? = null
        var infoOrigin: String? = null
        var infoExtra: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values; a key that appears
            // twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here at once, whereas a key
                    // that is absent is only reported after endObject.
                    infoLevel = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoLevel",
                        "level", reader)
                }
                1 -> {
                    infoAction = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoAction",
                        "action", reader)
                }
                2 -> infoDataType = optionalStringAdapter.fromJson(reader)
                3 -> infoDataTypeTimestamp = optionalStringAdapter.fromJson(reader)
                4 -> infoOrigin = optionalStringAdapter.fromJson(reader)
                5 -> infoExtra = optionalStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"level":"info","action":"sync"} yields a model whose four optional fields
        // are null, while input without "action" makes missingProperty throw here.
        return RemoteLogInfoSvModel(
                infoLevel = infoLevel ?: throw Util.missingProperty("infoLevel", "level",
                    reader),
                infoAction = infoAction ?: throw Util.missingProperty("infoAction", "action",
                    reader),
                infoDataType = infoDataType,
                infoDataTypeTimestamp = infoDataTypeTimestamp,
                infoOrigin = infoOrigin,
                infoExtra = infoExtra
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteLogInfoSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        requiredStringAdapter.toJson(writer, value.infoLevel)
        writer.name("action")
        requiredStringAdapter.toJson(writer, value.infoAction)
        writer.name("data_type")
        optionalStringAdapter.toJson(writer, value.infoDataType)
        writer.name("data_datetime")
        optionalStringAdapter.toJson(writer, value.infoDataTypeTimestamp)
        writer.name("via")
        optionalStringAdapter.toJson(writer, value.infoOrigin)
        writer.name("extra")
        optionalStringAdapter.toJson(writer, value.infoExtra)
        writer.endObject()
    }
}

/*
 * Reads and writes RemoteLogSdkSvModel as a JSON object whose keys "id", "version" and "framework"
 * are all required strings. fromJson gathers the values while walking the object and ignores keys
 * it does not know. It builds the model only after endObject, so a missing key is detected once
 * the whole object has been read. toJson emits the three keys in the same order through one shared
 * string adapter.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteLogSdkSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteLogSdkSvModel>() {
    /**
     * Indices 0 to 2 here match the when branches in fromJson, so reordering these names means
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "framework")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
            "sdkID")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteLogSdkSvModel)"

    override fun fromJson(reader: JsonReader): RemoteLogSdkSvModel {
        var sdkID: String? = null
        var sdkVersion: String? = null
        var sdkFramework: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null value for any of the three keys throws unexpectedNull immediately; an
            // unrecognized key such as "build" gives -1 and is skipped with its value.
            when (reader.selectName(options)) {
                0 -> {
                    sdkID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkID", "id",
                        reader)
                }
                1 -> {
                    sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
                        "version", reader)
                }
                2 -> {
                    sdkFramework = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkFramework",
                        "framework", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; for example, {"id":"a","version":"1"} reaches this
        // point with sdkFramework still null, so missingProperty throws for "framework".
        return RemoteLogSdkSvModel(
                sdkID = sdkID ?: throw Util.missingProperty("sdkID", "id", reader),
                sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "version",
                    reader),
                sdkFramework = sdkFramework ?: throw Util.missingProperty("sdkFramework", "framework",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteLogSdkSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.sdkID)
        writer.name("version")
        stringAdapter.toJson(writer, value.sdkVersion)
        writer.name("framework")
        stringAdapter.toJson(writer, value.sdkFramework)
        writer.endObject()
    }
}

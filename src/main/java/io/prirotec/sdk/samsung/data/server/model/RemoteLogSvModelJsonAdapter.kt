/*
 * Converts a complete remote log entry between JSON and RemoteLogSvModel. The nested "sdk",
 * "device_info" and "log_info" objects are handed to adapters obtained from the same Moshi
 * instance. fromJson walks the object once, keeping recognized keys in locals and skipping unknown
 * ones. After endObject it builds the model and throws if a required key was absent. Only
 * "user_id", "client_uuid" and "environment" may be null or missing. toJson writes all eight keys
 * in the same order and with the same names the reader matches.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteLogSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteLogSvModel>() {
    /**
     * The index of each name is what selectName returns, so position 5 must stay "sdk", 6
     * "device_info" and 7 "log_info" to reach the matching when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_datetime", "user_id",
            "client_uuid", "platform", "environment", "sdk", "device_info", "log_info")

    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            setOf(), "timestamp")
    /**
     * The nullable type lets the three optional strings hold null with no check, unlike
     * requiredStringAdapter, whose results are null-checked at each use.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            setOf(), "userID")
    private val sdkAdapter: JsonAdapter<RemoteLogSdkSvModel> = moshi.adapter<RemoteLogSdkSvModel>(
            RemoteLogSdkSvModel::class.java, setOf(), "sdk")
    private val deviceAdapter: JsonAdapter<RemoteLogDeviceSvModel> =
            moshi.adapter<RemoteLogDeviceSvModel>(RemoteLogDeviceSvModel::class.java, setOf(), "device")
    private val infoAdapter: JsonAdapter<RemoteLogInfoSvModel> = moshi.adapter<RemoteLogInfoSvModel>(
            RemoteLogInfoSvModel::class.java, setOf(), "info")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteLogSvModel)"

    override fun fromJson(reader: JsonReader): RemoteLogSvModel {
        var timestamp: String? = null
        var userID: String? = null
        var clientUUID: String? = null
        var platform: String? = null
        var environment: String? = null
        var sdk: RemoteLogSdkSvModel? = null
        var device: RemoteLogDeviceSvModel? = null
        var info: RemoteLogInfoSvModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unrecognized key, -1 leads to skipName and skipValue, which also discard a
            // whole nested object or array under that key.
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "action_datetime", reader)
                }
                // A JSON null is accepted here and overwrites any value that an earlier duplicate
                // "user_id" set.
                1 -> userID = nullableStringAdapter.fromJson(reader)
                2 -> clientUUID = nullableStringAdapter.fromJson(reader)
                3 -> {
                    platform = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                }
                4 -> environment = nullableStringAdapter.fromJson(reader)
                // Each nested adapter reads its entire object before the loop continues; a JSON
                // null for any of the three nested keys throws unexpectedNull.
                5 -> {
                    sdk = sdkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk", reader)
                }
                6 -> {
                    device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                        "device_info", reader)
                }
                7 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                        "log_info", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only "action_datetime", "platform", "sdk", "device_info" and
        // "log_info" yields a model with userID, clientUUID and environment null, and leaving out
        // "platform" throws missingProperty.
        return RemoteLogSvModel(
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "action_datetime", reader),
                userID = userID,
                clientUUID = clientUUID,
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                environment = environment,
                sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader),
                device = device ?: throw Util.missingProperty("device", "device_info", reader),
                info = info ?: throw Util.missingProperty("info", "log_info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteLogSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_datetime")
        requiredStringAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        // When userID is null the writer receives a null value; whether the "user_id" name stays
        // in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.userID)
        writer.name("client_uuid")
        nullableStringAdapter.toJson(writer, value.clientUUID)
        writer.name("platform")
        requiredStringAdapter.toJson(writer, value.platform)
        writer.name("environment")
        nullableStringAdapter.toJson(writer, value.environment)
        writer.name("sdk")
        sdkAdapter.toJson(writer, value.sdk)
        writer.name("device_info")
        deviceAdapter.toJson(writer, value.device)
        writer.name("log_info")
        infoAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}

/*
 * Moshi adapter between AuthorizationSvModel and a JSON object with one required string, jwt;
 * other keys are ignored when reading.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthorizationSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorizationSvModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jwt")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jwt")

    override fun fromJson(reader: JsonReader): AuthorizationSvModel {
        var jwt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key; a repeated
            // jwt key keeps the last value.
            when (reader.selectName(options)) {
                0 -> jwt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jwt", "jwt", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A jwt key never seen fails here with missingProperty, while an explicit null already
        // failed above with unexpectedNull.
        return AuthorizationSvModel(jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader))
    }

    /**
     * Writing a null model throws; callers needing JSON null wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AuthorizationSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jwt")
        stringAdapter.toJson(writer, value_.jwt)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length: 21 for the prefix and parenthesis, 20 for the class name, 1
     * closing.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(')
        append("AuthorizationSvModel")
        append(')')
    }
}

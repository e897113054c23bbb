/*
 * Converts UserTimezoneSvModel to and from a JSON object with Moshi's streaming reader and writer.
 * Reading collects each known key into a nullable local and skips unknown keys. After the object
 * closes, it requires the four properties that have no default. A bitmask records whether the
 * defaulted time zone source was read: if so, the primary constructor is called directly. If not,
 * Kotlin's default-argument constructor is looked up once by reflection and cached, so the model
 * supplies its own default.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTimezoneSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserTimezoneSvModel>() {
    /**
     * Key order here fixes the indices that selectName returns, so the when branches 0 to 4 must
     * stay in step with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user_id",
            "client_uuid",
            "timeZone",
            "offset",
            "time_zone_source",
        )

    /**
     * One String adapter serves all five properties, because every field is a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userID",
        )

    /**
     * Holds the reflective constructor after its first use; it is volatile so other threads see
     * it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserTimezoneSvModel>? = null

    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and
     * 1 for the bracket.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("UserTimezoneSvModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): UserTimezoneSvModel {
        var userID: String? = null
        var clientUUID: String? = null
        var timeZone: String? = null
        var offset: String? = null
        var timeZoneSource: String? = null
        // Every bit starts set, meaning use the default. Only bit 4 (0x10), for the fifth
        // parameter timeZoneSource, is ever cleared, so mask0 ends as either -1 or 0xFFFFFFEF.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here at once, while a missing key is
                    // reported only after the whole object is read; a repeated key overwrites the
                    // earlier value.
                    userID =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userID",
                                "user_id",
                                reader,
                            )
                }

                1 -> {
                    clientUUID =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "clientUUID",
                                "client_uuid",
                                reader,
                            )
                }

                2 -> {
                    timeZone =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeZone",
                                "timeZone",
                                reader,
                            )
                }

                3 -> {
                    offset =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "offset",
                                "offset",
                                reader,
                            )
                }

                4 -> {
                    timeZoneSource =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeZoneSource",
                                "time_zone_source",
                                reader,
                            )
                    // Clear the default bit for timeZoneSource once it was read
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload with time_zone_source clears bit 4, so mask0 equals 0xFFFFFFEF, and
        // the cast below holds because that field was read non-null.
        return if (mask0 == 0xFFFFFFEF.toInt()) {
            UserTimezoneSvModel(
                userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
                clientUUID = clientUUID ?: throw Util.missingProperty("clientUUID", "client_uuid", reader),
                timeZone = timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
                timeZoneSource = timeZoneSource as String,
            )
        } else {
            // Example: without time_zone_source, mask0 stays -1, so the synthetic constructor gets
            // the five values, the mask and a marker, and fills timeZoneSource with its declared
            // default.
            @Suppress("UNCHECKED_CAST")
            val constructorRef =
                this.constructorRef
                    ?: UserTimezoneSvModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            constructorRef.newInstance(
                userID ?: throw Util.missingProperty("userID", "user_id", reader),
                clientUUID ?: throw Util.missingProperty("clientUUID", "client_uuid", reader),
                timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
                offset ?: throw Util.missingProperty("offset", "offset", reader),
                timeZoneSource,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, a defaulted timeZoneSource included, so the output always has five
     * keys in this fixed order.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: UserTimezoneSvModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("client_uuid")
        stringAdapter.toJson(writer, value_.clientUUID)
        writer.name("timeZone")
        stringAdapter.toJson(writer, value_.timeZone)
        writer.name("offset")
        stringAdapter.toJson(writer, value_.offset)
        writer.name("time_zone_source")
        stringAdapter.toJson(writer, value_.timeZoneSource)
        writer.endObject()
    }
}

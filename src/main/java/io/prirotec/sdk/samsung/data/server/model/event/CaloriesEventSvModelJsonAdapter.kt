/*
 * Converts a CaloriesEventSvModel to and from a JSON object with six snake_case keys. fromJson
 * matches keys by index against options. It requires user_id, datetime, sources_of_data and the
 * activity flag, and treats basal_float and active_float as optional. toJson writes all six keys
 * in that same order. The delegate adapters are taken once from the supplied Moshi and serve both
 * directions.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CaloriesEventSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CaloriesEventSvModel>() {

    /**
     * fromJson's when branches 0 to 5 depend on this index order, so adding a key also needs a
     * branch with the matching number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "datetime",
        "sources_of_data",
        "was_the_user_under_physical_activity",
        "basal_float",
        "active_float",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userID")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * The boxed Double type lets basal and active come back as null; both fields share this one
     * adapter.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "basal")

    /**
     * A required key holding JSON null fails at once through unexpectedNull, and one never seen
     * fails through missingProperty after endObject. A repeated key keeps its last value. Example:
     * {"user_id":"u","datetime":"d","sources_of_data":"s","was_the_user_under_physical_activity":true,"basal_float":1.5}
     * gives basal 1.5 and active null.
     */
    override fun fromJson(reader: JsonReader): CaloriesEventSvModel {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var basal: Double? = null
        var active: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and its value
                    // are both skipped, which makes extra keys from the server harmless.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
                4 -> basal = doubleAdapter.fromJson(reader)
                5 -> active = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CaloriesEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity
                ?: throw Util.missingProperty(
                    "wasTheUserUnderPhysicalActivity",
                    "was_the_user_under_physical_activity",
                    reader,
                ),
            basal = basal,
            active = active,
        )
    }

    /**
     * A null model throws, so nullable output needs a nullSafe() wrapper. Every property,
     * including a null basal or active, is handed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value: CaloriesEventSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("basal_float")
        doubleAdapter.toJson(writer, value.basal)
        writer.name("active_float")
        doubleAdapter.toJson(writer, value.active)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the 21-character prefix, plus the 20-character type name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CaloriesEventSvModel").append(')')
    }
}

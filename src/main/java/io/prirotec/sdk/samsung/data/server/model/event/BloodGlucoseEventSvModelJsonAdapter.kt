/*
 * Converts a BloodGlucoseEventSvModel to and from JSON with six snake_case keys: four required
 * (user_id, datetime, sources_of_data, was_the_user_under_physical_activity) and two optional.
 * fromJson scans the object once, dispatching each key by its index in the options table to a
 * delegate adapter, skipping unknown keys, and enforces presence only after endObject. The
 * granular list is delegated to a List adapter that Moshi builds from the element type, so parsing
 * of each element happens outside this class. toJson writes all six keys in declaration order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel

internal class BloodGlucoseEventSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BloodGlucoseEventSvModel>(){

    /**
     * The when branches in fromJson depend on this exact order, indices 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
        "sources_of_data", "was_the_user_under_physical_activity", "blood_glucose_day_avg_mg_per_dL_number",
        "blood_glucose_granular_data_mg_per_dL_number")

    /**
     * One String adapter serves userID, dateTime and sourceOfData, since delegate adapters depend
     * only on type and annotations, not on the field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "wasTheUserUnderPhysicalActivity")

    /**
     * The boxed Double type gives Moshi's null-tolerant adapter, so a JSON null reads as null,
     * unlike the primitive lookups used for required numbers.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "bloodGlucoseDayAvgMgPerDlNumber")

    /**
     * The parameterized List type makes Moshi compose a collection adapter over the element
     * adapter; a JSON null for this key reads as null.
     */
    private val listOfBloodGlucoseGranularDataSvModelAdapter: JsonAdapter<List<BloodGlucoseGranularDataSvModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        BloodGlucoseGranularDataSvModel::class.java), emptySet(), "bloodGlucoseGranularDataMgPerDlNumber")

    override fun toString(): String = "GeneratedJsonAdapter(BloodGlucoseEventSvModel)"

    override fun fromJson(reader: JsonReader): BloodGlucoseEventSvModel {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var bloodGlucoseDayAvgMgPerDlNumber: Double? = null
        var bloodGlucoseGranularDataMgPerDlNumber: List<BloodGlucoseGranularDataSvModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> dateTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> sourceOfData = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
                // Optional fields have no null check: a missing key and an explicit null both
                // leave null and never throw.
                4 -> bloodGlucoseDayAvgMgPerDlNumber = this.doubleAdapter.fromJson(reader)
                5 -> bloodGlucoseGranularDataMgPerDlNumber = this.listOfBloodGlucoseGranularDataSvModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped whole, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given {"user_id": "u", "datetime": "d", "sources_of_data": "s",
        // "was_the_user_under_physical_activity": false}, the four required checks pass and both
        // optional fields become null.
        return BloodGlucoseEventSvModel(userID ?: throw Util.missingProperty("userID", "user_id", reader),
                dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
                sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
                wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader),
                bloodGlucoseDayAvgMgPerDlNumber,
                bloodGlucoseGranularDataMgPerDlNumber)
    }

    override fun toJson(writer: JsonWriter, value: BloodGlucoseEventSvModel?) {
        // Nullable models need the nullSafe wrapper; this adapter itself rejects null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        this.stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        this.stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        this.stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        this.booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("blood_glucose_day_avg_mg_per_dL_number")
        // When either optional field is null, the delegate writes a JSON null, and the writer's
        // serializeNulls setting decides whether this key appears in the output.
        this.doubleAdapter.toJson(writer, value.bloodGlucoseDayAvgMgPerDlNumber)
        writer.name("blood_glucose_granular_data_mg_per_dL_number")
        this.listOfBloodGlucoseGranularDataSvModelAdapter.toJson(writer, value.bloodGlucoseGranularDataMgPerDlNumber)
        writer.endObject()
    }
}

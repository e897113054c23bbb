/*
 * Converts a BodyMetricsEventSvModel to and from a JSON object with snake_case keys. Reading
 * matches each key against options by its index. The user, date, source and activity-flag fields
 * are required, and the nine measurement numbers are optional. Writing emits all thirteen keys in
 * a fixed order. The three delegate adapters are taken once from the supplied Moshi and are shared
 * by both directions, while each read keeps its values in local variables only.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BodyMetricsEventSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BodyMetricsEventSvModel>() {

    /**
     * The order of these names matters: selectName returns the index of the matching name, and the
     * when branches 0 to 12 in fromJson expect exactly this order, so inserting or reordering a
     * name shifts every later field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "datetime",
        "sources_of_data",
        "was_the_user_under_physical_activity",
        "waist_circumference_cm_number",
        "hip_circumference_cm_number",
        "chest_circumference_cm_number",
        "bone_composition_percentage_number",
        "muscle_composition_percentage_number",
        "water_composition_percentage_number",
        "weight_kg_number",
        "height_cm_number",
        "bmi_number",
    )

    /**
     * One String adapter serves userID, dateTime and sourceOfData; the last argument is only a
     * field label Moshi can use in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userID")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * javaObjectType requests the boxed Double, so this adapter's result may be null; all nine
     * measurement fields share it.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "waistCircumferenceCmNumber")

    /**
     * Fills the nullable locals while walking the object's keys, then checks the required ones
     * when building the model. A required key holding JSON null fails at once through
     * unexpectedNull, and a required key never seen fails through missingProperty. A repeated key
     * keeps its last value. Example:
     * {"user_id":"u","datetime":"d","sources_of_data":"s","was_the_user_under_physical_activity":false}
     * yields a model whose nine Double fields are all null.
     */
    override fun fromJson(reader: JsonReader): BodyMetricsEventSvModel {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var waistCircumferenceCmNumber: Double? = null
        var hipCircumferenceCmNumber: Double? = null
        var chestCircumferenceCmNumber: Double? = null
        var boneCompositionPercentageNumber: Double? = null
        var muscleCompositionPercentageNumber: Double? = null
        var waterCompositionPercentageNumber: Double? = null
        var weightKgNumber: Double? = null
        var heightCmNumber: Double? = null
        var bmiNumber: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name and its
                    // value must both be skipped before the next hasNext; this is how unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
                // Optional field: an explicit null and an absent key both leave it null, and
                // neither raises an error.
                4 -> waistCircumferenceCmNumber = doubleAdapter.fromJson(reader)
                5 -> hipCircumferenceCmNumber = doubleAdapter.fromJson(reader)
                6 -> chestCircumferenceCmNumber = doubleAdapter.fromJson(reader)
                7 -> boneCompositionPercentageNumber = doubleAdapter.fromJson(reader)
                8 -> muscleCompositionPercentageNumber = doubleAdapter.fromJson(reader)
                9 -> waterCompositionPercentageNumber = doubleAdapter.fromJson(reader)
                10 -> weightKgNumber = doubleAdapter.fromJson(reader)
                11 -> heightCmNumber = doubleAdapter.fromJson(reader)
                12 -> bmiNumber = doubleAdapter.fromJson(reader)
            }
        }
        // endObject runs before the required-field checks, so an object that is not properly
        // closed fails here first.
        reader.endObject()
        return BodyMetricsEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity
                ?: throw Util.missingProperty(
                    "wasTheUserUnderPhysicalActivity",
                    "was_the_user_under_physical_activity",
                    reader,
                ),
            waistCircumferenceCmNumber = waistCircumferenceCmNumber,
            hipCircumferenceCmNumber = hipCircumferenceCmNumber,
            chestCircumferenceCmNumber = chestCircumferenceCmNumber,
            boneCompositionPercentageNumber = boneCompositionPercentageNumber,
            muscleCompositionPercentageNumber = muscleCompositionPercentageNumber,
            waterCompositionPercentageNumber = waterCompositionPercentageNumber,
            weightKgNumber = weightKgNumber,
            heightCmNumber = heightCmNumber,
            bmiNumber = bmiNumber,
        )
    }

    /**
     * A null model is rejected, so callers that need nullable output must wrap this adapter with
     * nullSafe(). Every property is passed to its adapter in the same order as options, including
     * measurements that are null.
     */
    override fun toJson(writer: JsonWriter, value: BodyMetricsEventSvModel?) {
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
        writer.name("waist_circumference_cm_number")
        doubleAdapter.toJson(writer, value.waistCircumferenceCmNumber)
        writer.name("hip_circumference_cm_number")
        doubleAdapter.toJson(writer, value.hipCircumferenceCmNumber)
        writer.name("chest_circumference_cm_number")
        doubleAdapter.toJson(writer, value.chestCircumferenceCmNumber)
        writer.name("bone_composition_percentage_number")
        doubleAdapter.toJson(writer, value.boneCompositionPercentageNumber)
        writer.name("muscle_composition_percentage_number")
        doubleAdapter.toJson(writer, value.muscleCompositionPercentageNumber)
        writer.name("water_composition_percentage_number")
        doubleAdapter.toJson(writer, value.waterCompositionPercentageNumber)
        writer.name("weight_kg_number")
        doubleAdapter.toJson(writer, value.weightKgNumber)
        writer.name("height_cm_number")
        doubleAdapter.toJson(writer, value.heightCmNumber)
        writer.name("bmi_number")
        doubleAdapter.toJson(writer, value.bmiNumber)
        writer.endObject()
    }

    /**
     * The capacity of 45 matches the label's length: 21 characters for the prefix, 23 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BodyMetricsEventSvModel").append(')')
    }
}

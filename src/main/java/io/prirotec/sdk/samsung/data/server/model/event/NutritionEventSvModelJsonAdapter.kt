/*
 * Converts nutrition events to and from JSON objects with snake_case keys through Moshi. Reading
 * walks the object once and matches each key against a fixed name table by index. It stores each
 * value in a local variable and builds the model only after the whole object is consumed, so key
 * order in the input does not matter. User id, datetime, sources of data and the physical-activity
 * flag are required; the eleven intake numbers are optional and stay null when absent. Writing
 * emits every key in one fixed order, using three delegate adapters built once in the constructor.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NutritionEventSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<NutritionEventSvModel>() {

    /**
     * Position in this table is the index selectName returns in fromJson, so entries must stay in
     * step with the when branches. For example, "sugar_intake_g_number" is entry 7 and lands in
     * sugarIntakeGNumber. Adding or reordering a key means renumbering the branches.
     */
    private val options = JsonReader.Options.of(
        "user_id", "datetime", "sources_of_data",
        "was_the_user_under_physical_activity", "food_intake_number", "calories_intake_number",
        "protein_intake_g_number", "sugar_intake_g_number", "fat_intake_g_number",
        "trans_fat_intake_g_number", "carbohydrates_intake_g_number", "fiber_intake_g_number",
        "alcohol_intake_g_number", "sodium_intake_mg_number", "cholesterol_intake_mg_number"
    )

    /**
     * One String adapter serves all three text fields; the name passed is only the first property
     * that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userID")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * Uses the boxed Double type so the adapter can carry null; all eleven intake fields reuse
     * this one instance.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "foodIntakeNumber")

    /**
     * Capacity 43 matches the result exactly: 21 characters for the prefix, 21 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NutritionEventSvModel").append(')')
    }

    override fun fromJson(reader: JsonReader): NutritionEventSvModel {
        // Locals start as null, so after the loop a null required value means its key never
        // appeared.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var foodIntakeNumber: Double? = null
        var caloriesIntakeNumber: Double? = null
        var proteinIntakeGNumber: Double? = null
        var sugarIntakeGNumber: Double? = null
        var fatIntakeGNumber: Double? = null
        var transFatIntakeGNumber: Double? = null
        var carbohydratesIntakeGNumber: Double? = null
        var fiberIntakeGNumber: Double? = null
        var alcoholIntakeGNumber: Double? = null
        var sodiumIntakeMgNumber: Double? = null
        var cholesterolIntakeMgNumber: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. A repeated key overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null on a required key fails right here, naming both the
                // property and the JSON key, instead of waiting for the final check.
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userID", "user_id", reader
                )
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dateTime", "datetime", reader
                )
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sourceOfData", "sources_of_data", reader
                )
                3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity",
                        reader
                    )
                // Optional numbers treat a JSON null and a missing key alike, both leaving the
                // value null. No range check is applied, so zero or negative intakes pass through
                // unchanged.
                4 -> foodIntakeNumber = doubleAdapter.fromJson(reader)
                5 -> caloriesIntakeNumber = doubleAdapter.fromJson(reader)
                6 -> proteinIntakeGNumber = doubleAdapter.fromJson(reader)
                7 -> sugarIntakeGNumber = doubleAdapter.fromJson(reader)
                8 -> fatIntakeGNumber = doubleAdapter.fromJson(reader)
                9 -> transFatIntakeGNumber = doubleAdapter.fromJson(reader)
                10 -> carbohydratesIntakeGNumber = doubleAdapter.fromJson(reader)
                11 -> fiberIntakeGNumber = doubleAdapter.fromJson(reader)
                12 -> alcoholIntakeGNumber = doubleAdapter.fromJson(reader)
                13 -> sodiumIntakeMgNumber = doubleAdapter.fromJson(reader)
                14 -> cholesterolIntakeMgNumber = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value discards an unrecognized key together
                    // with its whole value, nested objects or arrays included, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; required values are checked only after this, since any key
        // may arrive last in the object.
        reader.endObject()
        // Each required field that never appeared throws missingProperty, naming its JSON key;
        // optional fields are passed on exactly as read.
        return NutritionEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty(
                "sourceOfData", "sources_of_data", reader
            ),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty(
                "wasTheUserUnderPhysicalActivity",
                "was_the_user_under_physical_activity",
                reader
            ),
            foodIntakeNumber = foodIntakeNumber,
            caloriesIntakeNumber = caloriesIntakeNumber,
            proteinIntakeGNumber = proteinIntakeGNumber,
            sugarIntakeGNumber = sugarIntakeGNumber,
            fatIntakeGNumber = fatIntakeGNumber,
            transFatIntakeGNumber = transFatIntakeGNumber,
            carbohydratesIntakeGNumber = carbohydratesIntakeGNumber,
            fiberIntakeGNumber = fiberIntakeGNumber,
            alcoholIntakeGNumber = alcoholIntakeGNumber,
            sodiumIntakeMgNumber = sodiumIntakeMgNumber,
            cholesterolIntakeMgNumber = cholesterolIntakeMgNumber
        )
    }

    /**
     * Rejects a null root value with NullPointerException; callers that need null support wrap the
     * adapter with nullSafe(). Keys are written in the same order as the name table. Each optional
     * field goes to the double adapter even when null, so whether a null key shows up depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NutritionEventSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value_.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value_.wasTheUserUnderPhysicalActivity)
        writer.name("food_intake_number")
        doubleAdapter.toJson(writer, value_.foodIntakeNumber)
        writer.name("calories_intake_number")
        doubleAdapter.toJson(writer, value_.caloriesIntakeNumber)
        writer.name("protein_intake_g_number")
        doubleAdapter.toJson(writer, value_.proteinIntakeGNumber)
        writer.name("sugar_intake_g_number")
        doubleAdapter.toJson(writer, value_.sugarIntakeGNumber)
        writer.name("fat_intake_g_number")
        doubleAdapter.toJson(writer, value_.fatIntakeGNumber)
        writer.name("trans_fat_intake_g_number")
        doubleAdapter.toJson(writer, value_.transFatIntakeGNumber)
        writer.name("carbohydrates_intake_g_number")
        doubleAdapter.toJson(writer, value_.carbohydratesIntakeGNumber)
        writer.name("fiber_intake_g_number")
        doubleAdapter.toJson(writer, value_.fiberIntakeGNumber)
        writer.name("alcohol_intake_g_number")
        doubleAdapter.toJson(writer, value_.alcoholIntakeGNumber)
        writer.name("sodium_intake_mg_number")
        doubleAdapter.toJson(writer, value_.sodiumIntakeMgNumber)
        writer.name("cholesterol_intake_mg_number")
        doubleAdapter.toJson(writer, value_.cholesterolIntakeMgNumber)
        writer.endObject()
    }
}

/*
 * Converts HydrationEventSvModel to and from JSON with Moshi, mapping snake_case keys to the
 * model's properties. The constructor asks Moshi once for delegate adapters for strings, booleans,
 * boxed doubles and the two granular-data lists, and both fromJson and toJson reuse them. fromJson
 * streams one object and collects each known key into a local variable. It builds the model only
 * after endObject, and fails when any of the four required fields is missing. toJson writes all
 * seven keys in one fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

/**
 * The Moshi instance is used only during construction, and the adapter keeps no per-call state, so
 * one instance can serve repeated calls.
 */
internal class HydrationEventSvModelJsonAdapter(moshi: Moshi): JsonAdapter<HydrationEventSvModel>() {
    /**
     * The key order here sets the indices that selectName returns, so branches 0 to 6 in fromJson
     * must follow it; inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "user_id",
        "datetime",
        "sources_of_data",
        "was_the_user_under_physical_activity",
        "water_total_consumption_ml_number",
        "hydration_amount_granular_data_ml_number",
        "hydration_level_granular_data_percentage_number",
    )
    /**
     * The last argument is only the property name Moshi uses in error messages; this one adapter
     * serves user_id, datetime and sources_of_data.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")
    /**
     * javaObjectType requests the boxed Double adapter, so the nullable water total can be read
     * and written as null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "waterTotalConsumptionMlNumber")
    private val hydrationAmountListAdapter = moshi.adapter<List<HydrationAmountGranularDataSvModel>?>(
        Types.newParameterizedType(List::class.java, HydrationAmountGranularDataSvModel::class.java),
        emptySet(),
        "hydrationAmountGranularDataMlNumber")
    private val hydrationLevelListAdapter = moshi.adapter<List<HydrationLevelGranularDataSvModel>?>(
        Types.newParameterizedType(List::class.java, HydrationLevelGranularDataSvModel::class.java),
        emptySet(),
        "hydrationLevelGranularDataPercentageNumber")

    override fun fromJson(reader: JsonReader): HydrationEventSvModel {
        // Each local stays null until its key is seen; a key that appears twice is read twice and
        // the later value wins.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var waterTotalConsumptionMlNumber: Double? = null
        var hydrationAmountGranularDataMlNumber: List<HydrationAmountGranularDataSvModel>? = null
        var hydrationLevelGranularDataPercentageNumber: List<HydrationLevelGranularDataSvModel>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // selectName returns -1 for a key not in options; the name and its whole
                    // value, nested objects included, are skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key that is present with a JSON null, such as "user_id": null, fails
                // at once with unexpectedNull, naming both the property and the JSON key.
                0 -> 
                    userID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> 
                    dateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> 
                    sourceOfData = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                3 -> 
                    wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
                // Optional fields accept null, and they stay null when absent, so an object with
                // only the four required keys yields a null total and null lists.
                4 -> 
                    waterTotalConsumptionMlNumber = doubleAdapter.fromJson(reader)
                5 -> 
                    hydrationAmountGranularDataMlNumber = hydrationAmountListAdapter.fromJson(reader)
                6 -> 
                    hydrationLevelGranularDataPercentageNumber = hydrationLevelListAdapter.fromJson(reader)
                
            }
        }
        // endObject runs before the model is built, so the reader sits past this object for any
        // enclosing adapter.
        reader.endObject()
        // A required local that is still null here was never present, so missingProperty fails
        // instead of passing null to a non-null parameter.
        return HydrationEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader),
            waterTotalConsumptionMlNumber = waterTotalConsumptionMlNumber,
            hydrationAmountGranularDataMlNumber = hydrationAmountGranularDataMlNumber,
            hydrationLevelGranularDataPercentageNumber = hydrationLevelGranularDataPercentageNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: HydrationEventSvModel?) {
        // A null value is rejected rather than written; callers that need null support wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and optional properties are passed to
        // their adapters even when null.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("water_total_consumption_ml_number")
        doubleAdapter.toJson(writer, value.waterTotalConsumptionMlNumber)
        writer.name("hydration_amount_granular_data_ml_number")
        hydrationAmountListAdapter.toJson(writer, value.hydrationAmountGranularDataMlNumber)
        writer.name("hydration_level_granular_data_percentage_number")
        hydrationLevelListAdapter.toJson(writer, value.hydrationLevelGranularDataPercentageNumber)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model, shown when the adapter is printed.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("HydrationEventSvModel")
        append(')')
    }
}

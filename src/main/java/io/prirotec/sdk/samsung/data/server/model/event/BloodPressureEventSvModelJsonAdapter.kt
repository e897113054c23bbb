/*
 * Converts BloodPressureEventSvModel to and from a JSON object for Moshi. The constructor gets the
 * delegate adapters from the Moshi instance once. fromJson matches each key by index against a
 * fixed option table, stores the values in nullable locals, and then builds the model, failing if
 * a required key was absent or null. toJson always writes all six keys in the same fixed order,
 * with the two lists passed to their adapters even when they are null.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel

internal class BloodPressureEventSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<BloodPressureEventSvModel>() {

    /**
     * The index order here must match the branches in fromJson: selectName returns 0 for user_id
     * through 5 for the granular list, and -1 for any key not in this table.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "datetime", "sources_of_data", "was_the_user_under_physical_activity", "blood_pressure_day_avg_systolic_diastolic_bp_number", "blood_pressure_granular_data_systolic_diastolic_bp_number")
    /**
     * One String adapter is shared by userID, dateTime and sourceOfData.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")
    /**
     * Types.newParameterizedType builds the List<BloodPressureObjectSvModel> type, so Moshi reads
     * each element with the adapter for that element model.
     */
    private val bloodPressureDayAvgListAdapter: JsonAdapter<List<BloodPressureObjectSvModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BloodPressureObjectSvModel::class.java), emptySet(), "bloodPressureDayAvgSystolicDiastolicBpNumber")
    private val bloodPressureGranularDataListAdapter: JsonAdapter<List<BloodPressureGranularDataSvModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BloodPressureGranularDataSvModel::class.java), emptySet(), "bloodPressureGranularDataSystolicDiastolicBpNumber")

    /**
     * The capacity of 47 is exactly the label's length: 20 + 1 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(BloodPressureEventSvModel)") }

    /**
     * Throws if the input is not an object, or if any of the four required keys is missing or
     * null.
     */
    override fun fromJson(reader: JsonReader): BloodPressureEventSvModel {
        // A null local means the key has not been seen yet. If a key repeats, the later value
        // overwrites the earlier one.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var bloodPressureDayAvgSystolicDiastolicBpNumber: List<BloodPressureObjectSvModel>? = null
        var bloodPressureGranularDataSystolicDiastolicBpNumber: List<BloodPressureGranularDataSvModel>? = null

        with(reader) {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // An unrecognised key is skipped together with its value, so extra keys
                        // are tolerated instead of causing a failure.
                        skipName()
                        skipValue()
                    }
                    // A key that is present with a null value fails here with unexpectedNull. This
                    // is different from a missing key, which is caught when the model is built
                    // after the loop.
                    0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
                    1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                    2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                    3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
                    // The lists accept null, so an explicit null and an absent key both leave the
                    // field null.
                    4 -> bloodPressureDayAvgSystolicDiastolicBpNumber = bloodPressureDayAvgListAdapter.fromJson(reader)
                    5 -> bloodPressureGranularDataSystolicDiastolicBpNumber = bloodPressureGranularDataListAdapter.fromJson(reader)
                }
            }

            endObject()
        }

        // Example: an object with user_id, datetime and sources_of_data but no activity flag
        // throws missingProperty for wasTheUserUnderPhysicalActivity. An object with all four
        // required keys but neither list gives a model with two null lists.
        return BloodPressureEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader),
            bloodPressureDayAvgSystolicDiastolicBpNumber = bloodPressureDayAvgSystolicDiastolicBpNumber,
            bloodPressureGranularDataSystolicDiastolicBpNumber = bloodPressureGranularDataSystolicDiastolicBpNumber
        )
    }

    /**
     * A null model is rejected outright. Callers that need to write nulls must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BloodPressureEventSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The keys follow the declaration order. Whether a null list is written as JSON null
            // or dropped with its name depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("user_id")
            stringAdapter.toJson(writer, value_.userID)
            writer.name("datetime")
            stringAdapter.toJson(writer, value_.dateTime)
            writer.name("sources_of_data")
            stringAdapter.toJson(writer, value_.sourceOfData)
            writer.name("was_the_user_under_physical_activity")
            booleanAdapter.toJson(writer, value_.wasTheUserUnderPhysicalActivity)
            writer.name("blood_pressure_day_avg_systolic_diastolic_bp_number")
            bloodPressureDayAvgListAdapter.toJson(writer, value_.bloodPressureDayAvgSystolicDiastolicBpNumber)
            writer.name("blood_pressure_granular_data_systolic_diastolic_bp_number")
            bloodPressureGranularDataListAdapter.toJson(writer, value_.bloodPressureGranularDataSystolicDiastolicBpNumber)
            writer.endObject()
        }
    }
}

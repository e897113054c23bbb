/*
 * Reads and writes oxygenation events as JSON objects for Moshi. fromJson streams through the
 * object once, routing each key by its index in the name table into a local variable. It assembles
 * the model after the closing brace, so key order does not matter. The four identifying fields are
 * mandatory and are rejected when null or absent, while average saturation, VO2 max and the two
 * granular lists may be null or missing. List elements are handled by list adapters obtained from
 * the same Moshi instance, so each element follows its own type's field rules.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

class OxygenationEventSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<OxygenationEventSvModel>() {

    /**
     * The index in this table is what selectName returns, so it must match the when branches:
     * "vo2max_ml_per_min_per_kg" is index 6 and fills vo2MaxMlPerMinPerKg.
     */
    private val options = JsonReader.Options.of(
        "user_id", "datetime", "sources_of_data", "was_the_user_under_physical_activity",
        "saturation_avg_percentage", "saturation_granular_data_percentage",
        "vo2max_ml_per_min_per_kg", "vo2_granular_data_ml_per_min"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userID")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * Average saturation and VO2 max share this boxed Double adapter, so a JSON null for either
     * yields null.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "saturationAvgPercentage")

    /**
     * Types.newParameterizedType builds the List<SaturationGranularDataSvModel> type at runtime,
     * because a class literal alone loses the element type. Moshi then supplies a collection
     * adapter that decodes each element with that element type's adapter.
     */
    private val saturationGranularDataAdapter: JsonAdapter<List<SaturationGranularDataSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java),
            emptySet(), "saturationGranularDataPercentage"
        )

    private val vo2GranularDataAdapter: JsonAdapter<List<Vo2GranularDataSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Vo2GranularDataSvModel::class.java),
            emptySet(), "vo2GranularDataMlPerMin"
        )

    /**
     * 45 is the exact length: 21 characters for the prefix, 23 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("OxygenationEventSvModel").append(')')
    }

    override fun fromJson(reader: JsonReader): OxygenationEventSvModel {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var saturationAvgPercentage: Double? = null
        var saturationGranularDataPercentage: List<SaturationGranularDataSvModel>? = null
        var vo2MaxMlPerMinPerKg: Double? = null
        var vo2GranularDataMlPerMin: List<Vo2GranularDataSvModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null on a required key fails immediately; a duplicated key
                // overwrites the earlier one, so the last value wins.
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
                4 -> saturationAvgPercentage = doubleAdapter.fromJson(reader)
                // A null or missing list stays null and is not turned into an empty list, so null
                // and empty remain distinct values.
                5 -> saturationGranularDataPercentage =
                    saturationGranularDataAdapter.fromJson(reader)
                6 -> vo2MaxMlPerMinPerKg = doubleAdapter.fromJson(reader)
                7 -> vo2GranularDataMlPerMin = vo2GranularDataAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are dropped together with their full value, nested
                    // structures included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values that never arrived raise missingProperty, naming the JSON key; the four
        // optional values pass through as read.
        return OxygenationEventSvModel(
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
            saturationAvgPercentage = saturationAvgPercentage,
            saturationGranularDataPercentage = saturationGranularDataPercentage,
            vo2MaxMlPerMinPerKg = vo2MaxMlPerMinPerKg,
            vo2GranularDataMlPerMin = vo2GranularDataMlPerMin
        )
    }

    /**
     * A null root value throws. The four optional properties still go to their adapters when null,
     * so whether their keys appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OxygenationEventSvModel?) {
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
        writer.name("saturation_avg_percentage")
        doubleAdapter.toJson(writer, value_.saturationAvgPercentage)
        writer.name("saturation_granular_data_percentage")
        saturationGranularDataAdapter.toJson(writer, value_.saturationGranularDataPercentage)
        writer.name("vo2max_ml_per_min_per_kg")
        doubleAdapter.toJson(writer, value_.vo2MaxMlPerMinPerKg)
        writer.name("vo2_granular_data_ml_per_min")
        vo2GranularDataAdapter.toJson(writer, value_.vo2GranularDataMlPerMin)
        writer.endObject()
    }
}

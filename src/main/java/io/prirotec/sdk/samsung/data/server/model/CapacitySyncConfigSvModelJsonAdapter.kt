/*
 * Moshi adapter that reads and writes CapacitySyncConfigSvModel as a flat JSON object of seven
 * integers. fromJson collects each field into a nullable local while scanning keys in any order,
 * then builds the model only when all seven were seen; toJson writes them back under the same keys
 * in a fixed order. The options list and the when branches share indices, so their order must stay
 * in step.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CapacitySyncConfigSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CapacitySyncConfigSvModel>() {
    /**
     * Index order fixes the branch numbers below, from 0 for capacity_sync_weight_no_data to 6 for
     * capacity_sync_max_weight_sleep; adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("capacity_sync_weight_no_data",
        "capacity_sync_weight_new_data", "capacity_sync_weight_same_data",
        "capacity_sync_weight_different_data", "capacity_sync_interval_in_hours",
        "capacity_sync_max_weight", "capacity_sync_max_weight_sleep")

    /**
     * One Int adapter serves all seven fields, since they share a type.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "capacitySyncWeightNoData")

    override fun fromJson(reader: JsonReader): CapacitySyncConfigSvModel {
        // Locals start null so a key never seen can be told apart from one set to 0.
        var capacitySyncWeightNoData: Int? = null
        var capacitySyncWeightNewData: Int? = null
        var capacitySyncWeightSameData: Int? = null
        var capacitySyncWeightDifferentData: Int? = null
        var capacitySyncIntervalInHours: Int? = null
        var capacitySyncMaxWeight: Int? = null
        var capacitySyncMaxWeightSleep: Int? = null
        reader.beginObject()
        // Each branch stores its value, and a repeated key overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field is rejected at once, naming both its property and its
                // JSON key.
                0 -> capacitySyncWeightNoData = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncWeightNoData",
                        "capacity_sync_weight_no_data", reader)

                1 -> capacitySyncWeightNewData = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncWeightNewData",
                        "capacity_sync_weight_new_data", reader)

                2 -> capacitySyncWeightSameData = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncWeightSameData",
                        "capacity_sync_weight_same_data", reader)

                3 -> capacitySyncWeightDifferentData = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncWeightDifferentData",
                        "capacity_sync_weight_different_data", reader)

                4 -> capacitySyncIntervalInHours = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncIntervalInHours",
                        "capacity_sync_interval_in_hours", reader)

                5 -> capacitySyncMaxWeight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncMaxWeight",
                        "capacity_sync_max_weight", reader)

                6 -> capacitySyncMaxWeightSleep = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacitySyncMaxWeightSleep",
                        "capacity_sync_max_weight_sleep", reader)

                -1 -> {
                    // Keys outside options are skipped, name then value, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so a missing field is only detected
        // after every key has been read.
        reader.endObject()
        // Missing fields are checked in argument order: input lacking both
        // capacity_sync_interval_in_hours and capacity_sync_max_weight fails naming the interval
        // field, the first checked.
        return CapacitySyncConfigSvModel(capacitySyncWeightNoData =
        capacitySyncWeightNoData ?: throw Util.missingProperty("capacitySyncWeightNoData",
            "capacity_sync_weight_no_data", reader), capacitySyncWeightNewData =
        capacitySyncWeightNewData ?: throw Util.missingProperty("capacitySyncWeightNewData",
            "capacity_sync_weight_new_data", reader), capacitySyncWeightSameData =
        capacitySyncWeightSameData ?: throw Util.missingProperty("capacitySyncWeightSameData",
            "capacity_sync_weight_same_data", reader), capacitySyncWeightDifferentData =
        capacitySyncWeightDifferentData ?: throw Util.missingProperty("capacitySyncWeightDifferentData",
            "capacity_sync_weight_different_data", reader), capacitySyncIntervalInHours =
        capacitySyncIntervalInHours ?: throw Util.missingProperty("capacitySyncIntervalInHours",
            "capacity_sync_interval_in_hours", reader), capacitySyncMaxWeight =
        capacitySyncMaxWeight ?: throw Util.missingProperty("capacitySyncMaxWeight",
            "capacity_sync_max_weight", reader), capacitySyncMaxWeightSleep =
        capacitySyncMaxWeightSleep ?: throw Util.missingProperty("capacitySyncMaxWeightSleep",
            "capacity_sync_max_weight_sleep", reader))
    }

    /**
     * A null model throws instead of writing JSON null; wrap with nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: CapacitySyncConfigSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The seven keys are always written in the same order as options.
        writer.beginObject()
        writer.name("capacity_sync_weight_no_data")
        intAdapter.toJson(writer, value_.capacitySyncWeightNoData)
        writer.name("capacity_sync_weight_new_data")
        intAdapter.toJson(writer, value_.capacitySyncWeightNewData)
        writer.name("capacity_sync_weight_same_data")
        intAdapter.toJson(writer, value_.capacitySyncWeightSameData)
        writer.name("capacity_sync_weight_different_data")
        intAdapter.toJson(writer, value_.capacitySyncWeightDifferentData)
        writer.name("capacity_sync_interval_in_hours")
        intAdapter.toJson(writer, value_.capacitySyncIntervalInHours)
        writer.name("capacity_sync_max_weight")
        intAdapter.toJson(writer, value_.capacitySyncMaxWeight)
        writer.name("capacity_sync_max_weight_sleep")
        intAdapter.toJson(writer, value_.capacitySyncMaxWeightSleep)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length: 21 for the prefix and parenthesis, 25 for the class name, 1
     * closing.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter").append('(')
        append("CapacitySyncConfigSvModel")
        append(')')
    }
}

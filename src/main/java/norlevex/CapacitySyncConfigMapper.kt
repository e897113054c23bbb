/*
 * Converts the server model of capacity sync settings into the domain CapacitySyncConfig by
 * copying each weight, the interval and both maximums one to one.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.CapacitySyncConfigSvModel

fun CapacitySyncConfigSvModel.toCapacitySyncConfig(): CapacitySyncConfig {
    return CapacitySyncConfig(
        weightNoData = weightNoData,
        weightNewData = weightNewData,
        weightSameData = weightSameData,
        weightDifferentData = weightDifferentData,
        intervalInHours = intervalInHours,
        maxWeight = maxWeight,
        maxWeightSleep = maxWeightSleep,
    )
}

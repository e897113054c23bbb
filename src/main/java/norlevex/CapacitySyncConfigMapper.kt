/*
 * Converts the server model of capacity sync settings into the domain CapacitySyncConfig by
 * copying each weight, the interval and both maximums one to one.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.CapacitySyncConfigSvModel

internal fun CapacitySyncConfigSvModel.toCapacitySyncConfig(): CapacitySyncConfig {
    return CapacitySyncConfig(
        weightNoData = capacitySyncWeightNoData,
        weightNewData = capacitySyncWeightNewData,
        weightSameData = capacitySyncWeightSameData,
        weightDifferentData = capacitySyncWeightDifferentData,
        intervalInHours = capacitySyncIntervalInHours,
        maxWeight = capacitySyncMaxWeight,
        maxWeightSleep = capacitySyncMaxWeightSleep,
    )
}

/*
 * Pairs basal and active calorie amounts as plain Double values.
 */
package io.prirotec.sdk.samsung.domain.model

data class SHCalories(val basal: Double, val active: Double)

/*
 * Converts a number to a nullable Double, so 2.5 stays 2.5.
 * It is the Kotlin extension its callers use.
 */
@file:JvmName("DoubleUtils")

package norlevex

// Zero and NaN map to null; -0.0 == 0.0 also gives null.
fun Number?.toNullableDouble(): Double? {
    val value = this?.toDouble() ?: return null
    return if (value == 0.0 || value.isNaN()) null else value
}

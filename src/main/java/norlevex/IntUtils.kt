/*
 * Converts a number to a nullable Int, mapping 0 to null: 5 gives 5.
 * It is the Kotlin extension its callers use.
 */
@file:JvmName("IntUtils")

package norlevex

fun Number?.toNullableInt(): Int? {
    val value = this?.toInt() ?: return null
    return if (value == 0) null else value
}

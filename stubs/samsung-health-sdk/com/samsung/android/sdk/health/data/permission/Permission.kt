// Stands in for Samsung's Health Data SDK: a permission on one data type, equal by value.
package com.samsung.android.sdk.health.data.permission

import com.samsung.android.sdk.health.data.request.DataType

@ConsistentCopyVisibility
data class Permission private constructor(
    val dataType: DataType,
    val accessType: AccessType,
) {
    companion object {
        fun of(dataType: DataType, accessType: AccessType): Permission = Permission(dataType, accessType)
    }
}

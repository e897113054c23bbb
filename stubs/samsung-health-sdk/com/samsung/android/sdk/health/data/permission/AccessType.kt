// Stands in for Samsung's Health Data SDK: the kind of access a permission gives.
package com.samsung.android.sdk.health.data.permission

enum class AccessType {
    READ,
}

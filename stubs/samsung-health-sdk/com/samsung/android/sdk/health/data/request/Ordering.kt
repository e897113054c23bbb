// Stands in for Samsung's Health Data SDK: the order of results by start time.
package com.samsung.android.sdk.health.data.request

enum class Ordering {
    DESC,
}

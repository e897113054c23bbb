// Stands in for Samsung's Health Data SDK: the answer to a read or aggregate request.
package com.samsung.android.sdk.health.data.response

class DataResponse<T> internal constructor(
    val dataList: List<T>,
)

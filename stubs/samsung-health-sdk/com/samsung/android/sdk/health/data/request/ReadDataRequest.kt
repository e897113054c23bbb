// Stands in for Samsung's Health Data SDK: a request for the stored points of one data type.
package com.samsung.android.sdk.health.data.request

/**
 * The builder only records the type, filter, ordering and page size, and any option left unset
 * stays null.
 */
class ReadDataRequest private constructor(
    internal val dataType: DataType,
    internal val localTimeFilter: LocalTimeFilter?,
    internal val ordering: Ordering?,
    internal val pageSize: Int?,
) {
    class Builder internal constructor(private val dataType: DataType) {
        private var localTimeFilter: LocalTimeFilter? = null
        private var ordering: Ordering? = null
        private var pageSize: Int? = null

        fun setPageSize(pageSize: Int): Builder = apply { this.pageSize = pageSize }

        fun setLocalTimeFilter(localTimeFilter: LocalTimeFilter): Builder = apply { this.localTimeFilter = localTimeFilter }

        fun setOrdering(ordering: Ordering): Builder = apply { this.ordering = ordering }

        fun build(): ReadDataRequest = ReadDataRequest(dataType, localTimeFilter, ordering, pageSize)
    }
}

// Stands in for Samsung's Health Data SDK: a request for one aggregate over a time or date window.
package com.samsung.android.sdk.health.data.request

/**
 * A date filter is stored as a time filter, and whichever filter setter runs last wins.
 */
class AggregateRequest<T> private constructor(
    internal val operation: AggregateOperation<T>,
    internal val localTimeFilter: LocalTimeFilter?,
    internal val ordering: Ordering?,
) {
    class Builder<T> internal constructor(private val operation: AggregateOperation<T>) {
        private var localTimeFilter: LocalTimeFilter? = null
        private var ordering: Ordering? = null

        fun setLocalTimeFilter(localTimeFilter: LocalTimeFilter): Builder<T> = apply { this.localTimeFilter = localTimeFilter }

        fun setLocalDateFilter(localDateFilter: LocalDateFilter): Builder<T> =
            apply { this.localTimeFilter = localDateFilter.toLocalTimeFilter() }

        fun setOrdering(ordering: Ordering): Builder<T> = apply { this.ordering = ordering }

        fun build(): AggregateRequest<T> = AggregateRequest(operation, localTimeFilter, ordering)
    }
}

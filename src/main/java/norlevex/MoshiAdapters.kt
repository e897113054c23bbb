/*
 * Wraps Moshi adapter lookup for parameterized types, so callers get either a non-null adapter or
 * an immediate failure.
 */
package norlevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object MoshiAdapters {

    /**
     * Looks up the adapter for [type] and throws a [NullPointerException] naming
     * [checkMessage] when Moshi returns none.
     */
    @JvmStatic
    fun createAdapter(moshi: Moshi, type: ParameterizedType, name: String, checkMessage: String): JsonAdapter<Any> {
        // No qualifier annotations are requested, and name is passed to Moshi as the field name.
        val adapter: JsonAdapter<Any>? = moshi.adapter(type, emptySet(), name)
        return adapter ?: throw NullPointerException("$checkMessage must not be null")
    }

    /**
     * Looks up the adapter for the class [type], typed by it, and fails like [createAdapter].
     */
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Class<T>, name: String, checkMessage: String): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), name)
        return adapter ?: throw NullPointerException("$checkMessage must not be null")
    }

    /**
     * Looks up the adapter for any [type], such as a parameterized list, and fails like
     * [createAdapter].
     */
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Type, name: String, checkMessage: String): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), name)
        return adapter ?: throw NullPointerException("$checkMessage must not be null")
    }
}

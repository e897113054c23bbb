/*
 * Supplies a lambda that returns UninitializedValue.instance, typed as Any.
 */
package norlevex

object ProvidedSingletonFactory {
    val instance: () -> Any = { UninitializedValue.instance }
}

/*
 * Supplies a lambda that returns ProvidedSingleton, typed as Any.
 */
package norlevex

object ProvidedSingletonFactory {
    val instance: () -> Any = { Singleton.instance }
}

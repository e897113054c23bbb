/*
 * Supplies a lambda that returns Singleton.instance, typed as Any.
 */
package norlevex

object ProvidedSingletonFactory {
    val instance: () -> Any = { Singleton.instance }
}

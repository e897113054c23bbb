/*
 * Defines an opt-in marker for unstable SDK classes, functions and fields.
 */
package io.prirotec.sdk.samsung.domain.annotation

/**
 * Marks declarations that are **experimental** in the Rook SDK API, which means that the
 * design of the annotated declaration is not final, and it may be changed in the future.
 * The compiler will produce warnings on attempts to use the annotated declaration.
 *
 * This annotation can be used to mark both stable API which is still under development, or
 * eagerly released libraries that are not yet stabilized.
 */
@Retention(value = AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
)
/**
 * WARNING level means a caller that does not opt in still compiles, but with a warning. BINARY
 * retention keeps the marker in compiled classes, so library consumers see it, yet it is not
 * readable through reflection.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = "This element (class, method or field) is not in stable state yet. " +
        "It may be renamed, changed or even removed in a future version.",
)
annotation class ExperimentalNorleVexApi

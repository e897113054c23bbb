/*
 * Declares an empty final class with no fields or methods.
 */
package norlevex;

public final class EmptyHolder2 {
}

/*
 * Empty final class with no fields or methods.
 */
package norlevex;

public final class Placeholder {
}

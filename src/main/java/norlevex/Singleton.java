/*
 * Keeps one eagerly created shared instance in a static final field.
 */
package norlevex;

public final class Singleton {
    public static final Singleton instance = new Singleton();
}

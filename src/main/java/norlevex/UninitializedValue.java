/*
 * Keeps one eagerly created shared instance in a static final field.
 */
package norlevex;

public final class UninitializedValue {
    public static final UninitializedValue instance = new UninitializedValue();
}

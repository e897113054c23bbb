/*
 * Final class with no members, holding neither state nor behaviour.
 */
package norlevex;

public final class EmptyPlaceholder {}

/*
 * Final class with no members, so it carries no state or behaviour.
 */
package norlevex;

public final class EmptyHolder {}

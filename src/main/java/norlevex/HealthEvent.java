/*
 * Abstract class with no members, so it can be used only as a supertype.
 */
package norlevex;

public abstract class HealthEvent {}

/*
 * Abstract class with no members, so it can be used only as a supertype. Stands in for the
 * health-event base its callers name HealthEvent (formerly BaseHolder).
 */
package norlevex;

public abstract class HealthEvent {}

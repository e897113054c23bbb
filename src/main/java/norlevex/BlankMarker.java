/*
 * Empty interface; implementing it only marks a type and adds no behaviour.
 */
package norlevex;

public interface BlankMarker {}

/*
 * Interface with no methods; implementing it only marks a type.
 */
package norlevex;

public interface TaggedMarker {}

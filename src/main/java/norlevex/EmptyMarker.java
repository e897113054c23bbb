/*
 * Declares no methods, so implementing it only tags a type.
 */
package norlevex;

public interface EmptyMarker {}

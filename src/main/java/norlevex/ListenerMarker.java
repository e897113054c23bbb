/*
 * Empty interface whose only use is to mark implementing types.
 */
package norlevex;

public interface ListenerMarker {}

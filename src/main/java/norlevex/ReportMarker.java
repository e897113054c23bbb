/*
 * Interface with no methods; implementing it only tags a type.
 */
package norlevex;

public interface ReportMarker {}

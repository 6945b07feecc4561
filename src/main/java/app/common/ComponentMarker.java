/*
 * Empty type that ComponentFragment casts its generated component to when attaching.
 */
package app.common;

public interface ComponentMarker {
}

/*
 * Empty marker type that InjectedFragment casts its generated component to.
 */
package app.callbacks;

public interface ComponentMarker {
}

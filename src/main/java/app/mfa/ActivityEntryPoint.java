/*
 * Marker interface with no members; ContextAvailableListener casts the activity's component to it
 * once.
 */
package app.mfa;

public interface ActivityEntryPoint {
}

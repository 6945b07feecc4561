/*
 * Marker interface with no members; InjectionListener casts the generated component to it.
 */
package app.cooking.activity;

public interface ComponentMarker {
}

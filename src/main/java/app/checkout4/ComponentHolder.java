/*
 * Marker type that CydeTo casts its generated component to during injection.
 */
package app.checkout4;

public interface ComponentHolder {
}

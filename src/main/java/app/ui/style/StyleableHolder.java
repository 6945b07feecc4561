/*
 * Empty holder with only a public no-argument constructor and no state.
 */
package app.ui.style;

public final class StyleableHolder {
    public StyleableHolder() {
    }
}

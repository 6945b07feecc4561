/*
 * Empty marker type that CydeToBase casts its generated component to.
 */
package app.hilt;

public interface ComponentHolder {
}

/*
 * Marker type with no methods that the generated Hilt component is cast to.
 */
package app.mylist.ui;

public interface GeneratedComponent {
}

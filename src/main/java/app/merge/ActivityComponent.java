/*
 * Empty interface; BaseActivity casts its generated component to this type.
 */
package app.merge;

public interface ActivityComponent {
}

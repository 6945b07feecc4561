/*
 * Memberless component type; HiltListFragment casts its generated component to it on attach.
 */
package app.hilt.ui;

public interface ListFragmentComponent {
}

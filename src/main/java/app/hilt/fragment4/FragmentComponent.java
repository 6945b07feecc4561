/*
 * Memberless component type; HiltBaseFragment casts its generated component to it on attach.
 */
package app.hilt.fragment4;

public interface FragmentComponent {
}

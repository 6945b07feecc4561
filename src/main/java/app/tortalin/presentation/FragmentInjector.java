/*
 * Receives the dependencies for an OptInDialogFragment; CydeToBase casts its component to this
 * type.
 */
package app.tortalin.presentation;

public interface FragmentInjector {
    public void injectFragment(OptInDialogFragment optInDialogFragment);
}

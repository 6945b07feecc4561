/*
 * Single-method injector that supplies dependencies to a MyAhEntryPointsFragment.
 */
package app.home.myahlane;

public interface DialogComponentInjector {
    void injectDialogFragment(MyAhEntryPointsFragment myAhEntryPointsFragment);
}

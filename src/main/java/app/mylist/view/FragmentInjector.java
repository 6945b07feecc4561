/*
 * Hook that BaseDialogFragment calls once on attach to inject a ConfirmDialogFragment.
 */
package app.mylist.view;

public interface FragmentInjector {
    void injectFragment(ConfirmDialogFragment confirmDialogFragment);
}

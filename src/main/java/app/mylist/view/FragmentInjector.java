package app.mylist.view;

import app.ui.confirm.ConfirmDialogFragment;

/**
 * Injection entry point for ConfirmDialogFragment, called once from BaseDialogFragment on attach.
 */
public interface FragmentInjector {
    void injectFragment(ConfirmDialogFragment confirmDialogFragment);
}

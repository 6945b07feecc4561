/*
 * Handles a view click with one of two actions chosen by kind: kind 0 asks the scan activity's
 * presenter to handle its snackbar action and then dismisses that snackbar, and any other kind
 * passes a list line to the customer service fragment's click handler. Each action runs between
 * Callback.onClick_ENTER and onClick_EXIT, and the exit call runs whether the action returns or
 * throws, so each enter is matched by one exit.
 */
package app.camera;

import com.dynatrace.android.callback.Callback;

import app.mylist.view.CustomerServiceFragment;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import nl.ah.appie.model.list.ListLine;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; owner and payload must hold the types that branch casts them
     * to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                BaseScanActivity activity = (BaseScanActivity) owner;
                BaseTransientBottomBar bar = (Snackbar) payload;
                Callback.onClick_ENTER(view);
                try {
                    activity.getBasePresenter().onSnackbarAction();
                    bar.dismiss();
                    Callback.onClick_EXIT();
                    return;
                } catch (Throwable e) {
                    Callback.onClick_EXIT();
                    throw e;
                }
            }
            default: {
                CustomerServiceFragment fragment = (CustomerServiceFragment) owner;
                ListLine line = (ListLine) payload;
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                Callback.onClick_ENTER(view);
                try {
                    CustomerServiceFragment.onListLineClicked(fragment, line);
                    Callback.onClick_EXIT();
                    return;
                } catch (Throwable e) {
                    Callback.onClick_EXIT();
                    throw e;
                }
            }
        }
    }
}

/*
 * Zero-argument callback with two behaviours picked by kind. Kind 0 just invokes target as a
 * Function0. Any other kind treats target as a NavigationFragment, hides the soft keyboard through
 * its view's window token, then sends a back press to the host activity's dispatcher.
 */
package app.cooking.composables;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import garnorex.NavigationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusClearingCallback implements Function0 {
    public final int kind;
    public final Object target;

    public FocusClearingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            default:
                // Hides the soft keyboard, then navigates back.
                Fragment fragment = (NavigationFragment) target;
                View view = fragment.getView();
                // Without a view there is no window token, so the keyboard step is skipped, but
                // back navigation still runs.
                if (view != null) {
                    Context context = view.getContext();
                    Context applicationContext = context.getApplicationContext();
                    Object systemService = applicationContext.getSystemService("input_method");
                    InputMethodManager imm = null;
                    // instanceof also rejects a null service, which leaves imm null and skips the
                    // hide call.
                    if (systemService instanceof InputMethodManager) {
                        imm = (InputMethodManager) systemService;
                    }
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}

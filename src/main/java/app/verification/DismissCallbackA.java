/*
 * Forwards each back-stack change of a FragmentManager to a stored callback, after touching a
 * static of VerificationActivity.
 */
package app.verification;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.profile.verification.VerificationActivity;

public final class DismissCallbackA implements FragmentManager.OnBackStackChangedListener {
    public final Function0 callback;

    /**
     * Only a ViewBindingLambda is accepted, though it is stored as a Function0; with kind 0 that
     * lambda finishes a VerificationActivity whose back stack is empty.
     */
    public DismissCallbackA(ViewBindingLambda callback) {
        this.callback = callback;
    }

    @Override
    public final void onBackStackChanged() {
        // Reads a static of VerificationActivity so that class is initialized first.
        int i = VerificationActivity.DEFAULT_INT;
        callback.invoke();
    }
}

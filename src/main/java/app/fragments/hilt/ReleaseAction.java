/*
 * Zero-argument callback that passes the held ComposeHostFragment to
 * FragmentExtensions.dismissOrGoBack each time it is invoked, then returns Unit.
 */
package app.fragments.hilt;

import app.helpers.FragmentExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReleaseAction implements Function0 {

    public final ComposeHostFragment fragment;

    public ReleaseAction(ComposeHostFragment composeHostFragment) {
        this.fragment = composeHostFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FragmentExtensions.dismissOrGoBack(this.fragment);
        return Unit.INSTANCE;
    }
}

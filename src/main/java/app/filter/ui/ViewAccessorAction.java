/*
 * Callback chosen by kind: kind 0 runs a stored Function0 and returns Unit, any other kind returns
 * a binding over an OnboardingPageFragment's view, so callers get either Unit or an ItemBinding as
 * the Object result.
 */
package app.filter.ui;

import android.view.View;

import onboarding.OnboardingPageFragment;

import databinding.ItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewAccessorAction implements Function0 {
    public final int kind;
    public final Object fragment;

    public ViewAccessorAction(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ((Function0) fragment).invoke();
                return Unit.INSTANCE;
            default:
                OnboardingPageFragment.Companion companion = OnboardingPageFragment.Companion;
                OnboardingPageFragment pageFragment = (OnboardingPageFragment) fragment;
                // requireView throws IllegalStateException when the fragment has no view, so this
                // branch must run while the view exists.
                View requireView = pageFragment.requireView();
                return ItemBinding.bind(requireView);
        }
    }
}

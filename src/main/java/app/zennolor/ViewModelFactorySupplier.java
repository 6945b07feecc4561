/*
 * Supplier that returns a new OnboardingEnablePersonalOffersFragment on each invoke; the Companion
 * access does not affect the result.
 */
package app.zennolor;

import kotlin.jvm.functions.Function0;

import app.ui.hilt.OnboardingEnablePersonalOffersFragment;

public final class ViewModelFactorySupplier implements Function0 {
    @Override
    public final Object invoke() {
        OnboardingEnablePersonalOffersFragment.Companion.getClass();
        return new OnboardingEnablePersonalOffersFragment();
    }
}

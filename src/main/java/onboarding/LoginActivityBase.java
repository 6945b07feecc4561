package onboarding;

import androidx.lifecycle.ViewModelProvider;

import base.ActivityBase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the loyalty card onboarding (nl.ah.*.profile.seldenex.SeldeNexOnboardingActivity): it injects
 * nothing; its view models come from the app's Hilt view-model factory.
 */
public abstract class LoginActivityBase extends ActivityBase {

    public LoginActivityBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void inject() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

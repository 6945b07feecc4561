package discounts;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.locale2.ActivityBase;

import nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity;

/**
 * the Hilt base of the self-scan discount overview (an activity, by its use):
 * injects once, when a context first becomes available, and makes its view model through the component's map.
 */
public abstract class BonusOverviewFragment extends ActivityBase {
    public boolean injected = false;

    public BonusOverviewFragment() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DiscountOverviewInjector) generatedComponent()).injectDiscountOverviewActivity((DiscountOverviewActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

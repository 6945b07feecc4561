package address;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.locale2.ActivityBase;

/**
 * the Hilt base of nl.ah.appie.change.address.OneTimeAddressChangeBelgiumActivity (the one-time address
 * change for the Belgium): the activity injects no field (ActivityComponent has no inject method for it), so
 * [inject] has nothing to set; its view model comes from the component's view model map (ViewModelComponent).
 */
public abstract class DiscountMember extends ActivityBase {
    @Override
    public final void inject() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

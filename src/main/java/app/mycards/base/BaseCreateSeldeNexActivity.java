package app.mycards.base;

import androidx.lifecycle.ViewModelProvider;

import app.scan.entry.ScanBarcodeActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import nl.ah.appie.mycards.addcard.createandset.CreateAndSetSeldeNexActivity;

/**
 * Hilt base of CreateAndSetSeldeNexActivity, in the shape of app.mycards.addcard.HiltCreateSeldeNexActivity:
 * injected once a context exists; its view models come from the application's view model factories.
 */
public abstract class BaseCreateSeldeNexActivity extends ScanBarcodeActivity
{
    public boolean injected = false;

    public BaseCreateSeldeNexActivity() {
        super();
        this.addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CreateSeldeNexInjector)this.getComponent()).inject((CreateAndSetSeldeNexActivity)this);
        }
    }
}

/*
 * Base tab activity that injects itself once. The constructor registers a listener that calls
 * inject as soon as a context becomes available. The injected flag makes later calls do nothing,
 * so the TabActivityInjector runs at most once per instance.
 */
package app.tabs;

import androidx.lifecycle.ViewModelProvider;
import base.ActivityBase;
import deeplink.ViewModelFactoryHolder;
import nl.ah.appie.app.tabs.TabActivity;

public abstract class InjectableTabActivity extends ActivityBase {
  public boolean injected = false;

  public InjectableTabActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  /** The tab screen's view model comes from the application's component, as the startup screens' do. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ((ViewModelFactoryHolder) getComponent()).viewModelFactory();
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      TabActivityInjector injector = (TabActivityInjector) getComponent();
      // Casts this to TabActivity, so a subclass that is not a TabActivity fails here with
      // ClassCastException.
      injector.injectTabActivity((TabActivity) this);
    }
  }
}

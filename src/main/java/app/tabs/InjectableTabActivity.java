package app.tabs;

import base.ActivityBase;
import nl.ah.appie.app.tabs.TabActivity;

/**
 * Activity base that injects itself through its component the first time a context is available.
 */
public abstract class InjectableTabActivity extends ActivityBase {
  public boolean injected = false;

  public InjectableTabActivity() {
    // The listener is registered in the constructor, before any context exists.
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      TabActivityInjector injector = (TabActivityInjector) getComponent();
      // This cast fails unless the concrete class is a TabActivity.
      injector.injectTabActivity((TabActivity) this);
    }
  }
}

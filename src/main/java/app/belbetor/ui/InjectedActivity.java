package app.belbetor.ui;

import base.ActivityBase;
import nl.ah.appie.store.ui.StoreDetailActivity;

/**
 * Activity base that injects itself once when a context is first available.
 */
public abstract class InjectedActivity extends ActivityBase {
  public boolean injected;

  public InjectedActivity() {
    injected = false;
    // Injects this activity once a context is available.
    this.addOnContextAvailableListener(new InjectOnContextListener(this));
  }

  /**
   * Guarded by injected so repeated context callbacks do nothing.
   */
  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      // The component has nothing to inject; only the types are checked.
      StoreComponent component = (StoreComponent) generatedComponent();
      StoreDetailActivity activity = (StoreDetailActivity) this;
    }
  }

  /**
   * This constructor does not register the context listener or reset injected, so inject only runs
   * if called elsewhere.
   */
  public InjectedActivity(int contentLayoutId) {
    super(contentLayoutId);
  }
}

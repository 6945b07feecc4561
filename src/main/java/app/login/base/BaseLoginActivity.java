/*
 * Base login activity that injects itself once. The constructor registers a listener that calls
 * inject when a context becomes available, and inject casts this to LoginActivity.
 */
package app.login.base;

import base.ActivityBase;

import nl.ah.appie.login.LoginActivity;

public abstract class BaseLoginActivity extends ActivityBase {

  public boolean injected = false;

  public BaseLoginActivity() {
    addOnContextAvailableListener(new ContextInjectListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) getComponent()).injectActivity((LoginActivity) this);
    }
  }
}

/*
 * Injects dependencies into a LoginActivity; BaseLoginActivity calls it from inject.
 */
package app.login.base;

import nl.ah.appie.login.LoginActivity;

public interface LoginActivityInjector {
  void injectActivity(LoginActivity activity);
}

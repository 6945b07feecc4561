/*
 * Implemented by the component to fill the dependencies of a TabActivity.
 */
package app.tabs;

import nl.ah.appie.app.tabs.TabActivity;

public interface TabActivityInjector {
  void injectTabActivity(TabActivity activity);
}

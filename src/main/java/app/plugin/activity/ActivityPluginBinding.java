/*
 * Declares only a nested listener for activity enter and exit transitions.
 */
package app.plugin.activity;

public interface ActivityPluginBinding {
  public interface ActivityTransitionListener {
    void onEnter();
    void onExit();
  }
}

package app.plugin.activity;

import androidx.annotation.NonNull;

/**
 * Receives callbacks as an activity is attached to, detached from or reattached to this component.
 */
public interface ActivityAware {
  /**
   * Called when an activity becomes available through the given {@link ActivityPluginBinding}.
   */
  void onAttachedToActivity(@NonNull ActivityPluginBinding binding);

  /**
   * Called when the activity is no longer available.
   */
  void onDetachedFromActivity();

  /**
   * Called when the activity is detached because of a configuration change.
   */
  void onDetachedFromActivityForConfigChanges();

  /**
   * Called when a new activity is attached after a configuration change.
   */
  void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding);
}

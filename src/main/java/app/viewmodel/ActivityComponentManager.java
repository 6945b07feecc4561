package app.viewmodel;

import android.app.Activity;

/**
 * Hilt's ActivityComponentManager as the hand-copied activity bases name it: it builds the activity
 * component and holds the activity's SavedStateHandleHolder (the bases read the component under
 * several names).
 */
public class ActivityComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {

  public ActivityComponentManager(Activity activity) {
    super(activity);
  }

  // generatedComponent() under the names the bases call it by.
  public Object component() {
    return generatedComponent();
  }

  public Object getComponent() {
    return generatedComponent();
  }

  /** The entry point the activity component's builder is read from, under the bases' name. */
  public interface ActivityComponentProvider extends ActivityComponentBuilderEntryPoint {
  }
}

package app.viewmodel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's FragmentComponentManager as the hand-copied fragment bases name it: it builds the fragment
 * component, and finds the activity under a fragment's context wrapper (the bases call that lookup
 * under several names).
 */
public class ComponentManager extends FragmentComponentManager {

  public ComponentManager(Fragment fragment) {
    super(fragment);
  }

  // generatedComponent() under the names the bases call it by.
  public Object getComponent() {
    return generatedComponent();
  }

  public Object component() {
    return generatedComponent();
  }

  public Object get() {
    return generatedComponent();
  }

  public Object get3() {
    return generatedComponent();
  }

  public Object getManagedComponent() {
    return generatedComponent();
  }

  public static Context unwrap(Context context) {
    return findActivity(context);
  }

  public static Context unwrapActivity(Context context) {
    return findActivity(context);
  }

  public static Context unwrapContext(Context context) {
    return findActivity(context);
  }

  public static Context getActivity(Context context) {
    return findActivity(context);
  }

  public static Context activityOf(Context context) {
    return findActivity(context);
  }

  /** The fragment context wrapper under this class's name. */
  public static class FragmentContextWrapper extends ContextWrapperFactory.ComponentContextWrapper {
    public FragmentContextWrapper(Context base, Fragment fragment) {
      super(base, fragment);
    }

    public FragmentContextWrapper(android.view.LayoutInflater inflater, Fragment fragment) {
      super(inflater, fragment);
    }
  }

  /** The fragment context wrapper under this class's name. */
  public static class ComponentContextWrapper extends ContextWrapperFactory.ComponentContextWrapper {
    public ComponentContextWrapper(Context base, Fragment fragment) {
      super(base, fragment);
    }

    public ComponentContextWrapper(android.view.LayoutInflater inflater, Fragment fragment) {
      super(inflater, fragment);
    }
  }
}

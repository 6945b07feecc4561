package app.viewmodel;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * The context wrapper that the hand-copied Hilt fragment bases hand out as their context; Hilt's own
 * (ViewComponentManager.FragmentContextWrapper) cannot be built outside its package.
 */
public final class ContextWrapperFactory {

  private ContextWrapperFactory() {}

  /** Wraps the fragment's context (the fragment is named only to match Hilt's form); layout inflaters it hands out inflate in this context. */
  public static class ComponentContextWrapper extends ContextWrapper {
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public ComponentContextWrapper(Context base, Fragment fragment) {
      super(base);
    }

    public ComponentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
      super(baseInflater.getContext());
      this.baseInflater = baseInflater;
    }

    @Override
    public Object getSystemService(String name) {
      if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
        return getBaseContext().getSystemService(name);
      }
      if (inflater == null) {
        if (baseInflater == null) {
          baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        inflater = baseInflater.cloneInContext(this);
      }
      return inflater;
    }
  }
}

/*
 * Injects the PopupsView subclass from its constructor, using a view component manager that is
 * created on the first generatedComponent call.
 */
package popups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import nl.ah.appie.belbetor.popups.PopupsView;

/**
 * A class extending {@link android.widget.FrameLayout} that injects {@link PopupsView}
 * when it is constructed.
 */
public abstract class HiltPopupsView extends FrameLayout implements GeneratedComponentManager<Object> {

  public ViewComponentManager componentManager;

  public boolean injected;

  public HiltPopupsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Layout previews run in edit mode and skip injection. The flag limits injection to one call
    // per instance.
    if (!isInEditMode() && !injected) {
      injected = true;
      ((PopupsViewEntryPoint) generatedComponent()).injectPopupsView((PopupsView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Created lazily without a lock. Later calls reuse the same manager.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }

}

/*
 * Base activity for DorviRelOnboardingActivity. The constructor registers an
 * ActivityContextListener that injects once a context exists. The component manager is created
 * lazily and supplies the generated component. onCreate fills a SavedStateHandleHolder with
 * view-model creation extras, and onDestroy clears it.
 */
package onboarding2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.components.ComponentHolder;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends AppCompatActivity implements ComponentHolder {
  public SavedStateHandleHolder extrasHolder;
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public InjectableActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile field and the second check under componentLock mean that racing threads create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories and returns the factory it
    // builds.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only runs when the application is itself a ComponentHolder. Otherwise extrasHolder stays
    // null and onDestroy skips clearing.
    if (getApplication() instanceof ComponentHolder) {
      extrasHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports invalid, so a holder that already has them
      // keeps them.
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder creationExtrasHolder = extrasHolder;
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }
}

/*
 * Abstract component type combining lifecycle callbacks with the activity-component and view-model
 * scope provider contracts.
 */
package app.di2;

import app.lifecycle.LifecycleCallbacks;

import app.viewmodel.ActivityComponentManager;
import app.viewmodel.LazyViewModel;

import dagger.hilt.internal.GeneratedComponent;

public abstract class LifecycleComponentBase implements LifecycleCallbacks, ActivityComponentManager.ActivityComponentProvider, LazyViewModel.ScopeProvider, GeneratedComponent {
}

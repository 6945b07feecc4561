/*
 * InjectedActivity's no-argument constructor registers this listener. When the activity's context
 * becomes available it calls the activity's inject, which that method guards so it runs at most
 * once.
 */
package app.belbetor.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectOnContextListener implements OnContextAvailableListener {
  public final InjectedActivity activity;

  public InjectOnContextListener(InjectedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}

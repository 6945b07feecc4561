/*
 * Runs the owning tab activity's inject step once the activity reports that a context is
 * available; inject itself keeps later calls from injecting again.
 */
package app.tabs;

import android.content.Context;

public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final InjectableTabActivity owner;

  public ContextAvailableListener(InjectableTabActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    owner.inject();
  }
}

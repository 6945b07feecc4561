/*
 * Connects the activity's context-available callback to BaseEnrollmentActivity.inject, holding the
 * activity it was created for so the callback can reach it.
 */
package debitcard.enrollment.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {

  public final BaseEnrollmentActivity activity;

  public ContextAvailableListener(BaseEnrollmentActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public final void onContextAvailable(Context _context) {
    // The context argument is ignored; inject guards against repeated injection.
    activity.inject();
  }
}

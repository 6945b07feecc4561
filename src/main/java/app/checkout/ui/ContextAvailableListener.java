package app.checkout.ui;

import android.content.Context;

/**
 * Triggers injection once the activity's context becomes available.
 */
public final class ContextAvailableListener implements g.b_2 {
   public final CheckoutActivityBase activity;

   public ContextAvailableListener(CheckoutActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void a(Context context) {
      this.activity.inject();
   }
}

/*
 * Listener that forwards the context-available callback to the activity's inject method, so
 * injection runs when the activity first gets its context.
 */
package app.checkout.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ContextAvailableListener implements OnContextAvailableListener {
   public final CheckoutActivityBase activity;

   public ContextAvailableListener(CheckoutActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.inject();
   }
}

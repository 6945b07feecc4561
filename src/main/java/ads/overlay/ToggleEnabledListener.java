/*
 * Animator listener that disables a BundlePriceAdapter and its control while an animation runs,
 * and turns both back on when it ends or is cancelled.
 */
package ads.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToggleEnabledListener extends AnimatorListenerAdapter {
   public final BundlePriceAdapter adapter;

   public ToggleEnabledListener(BundlePriceAdapter bundlePriceAdapter) {
      this.adapter = bundlePriceAdapter;
   }

   /**
    * Cancel re-enables too, so an interrupted animation does not leave the adapter and its control
    * disabled.
    */
   @Override
   public final void onAnimationCancel(Animator animator) {
      this.adapter.setEnabled(true);
      this.adapter.control.setEnabled(true);
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      this.adapter.setEnabled(true);
      this.adapter.control.setEnabled(true);
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.adapter.setEnabled(false);
      this.adapter.control.setEnabled(false);
   }
}

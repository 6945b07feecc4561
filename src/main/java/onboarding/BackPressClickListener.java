/*
 * Click listener that asks the owning fragment's activity to handle back. The call is wrapped in
 * the Callback enter and exit hooks.
 */
package onboarding;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
   public final OnboardingPagerFragment owner;

   public BackPressClickListener(final OnboardingPagerFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(final View it) {
      OnboardingPagerFragment.Companion companion = OnboardingPagerFragment.Companion;
      com.dynatrace.android.callback.Callback.onClick_ENTER(it);

      // finally keeps onClick_EXIT paired with onClick_ENTER even if requireActivity throws
      // because the fragment is detached.
      try {
         owner.requireActivity().onBackPressed();
      } finally {
         com.dynatrace.android.callback.Callback.onClick_EXIT();
      }

   }
}

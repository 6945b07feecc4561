/*
 * Context-available callback that calls injectActivity on the TermsBaseActivity that registered
 * it, once that activity's context becomes available.
 */
package app.belbetor.terms;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
  public final TermsBaseActivity owner;

  public ContextAvailableListener(TermsBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    owner.injectActivity();
  }
}

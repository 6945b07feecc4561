/*
 * Click listener that closes its StoreDetailFragment through FragmentExtensions.dismissOrGoBack,
 * with the call bracketed by the Callback enter and exit hooks.
 */
package app.belbetor.ui;

import android.view.View;

import app.helpers.FragmentExtensions;
import com.dynatrace.android.callback.Callback;
import nl.ah.appie.store.ui.StoreDetailFragment;

public final class StoreClearClickListener implements View.OnClickListener {
  public final StoreDetailFragment storeFragment;

  public StoreClearClickListener(StoreDetailFragment fragment) {
    this.storeFragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    StoreDetailFragment fragment = this.storeFragment;
    Callback.onClick_ENTER(v);
    try {
      FragmentExtensions.dismissOrGoBack(fragment);
      Callback.onClick_EXIT();
      return;
    } catch (Throwable e) {
      // Any throwable from closing still reaches the exit hook before it is rethrown.
      Callback.onClick_EXIT();
      throw e;
    }
  }
}

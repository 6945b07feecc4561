/*
 * Click listener that calls toggleFavorite on its StoreDetailFragment, with the call bracketed by
 * the Callback enter and exit hooks.
 */
package app.belbetor.ui;

import android.view.View;


import com.dynatrace.android.callback.Callback;
import nl.ah.appie.store.ui.StoreDetailFragment;

/**
 * Makes the store the favourite store or no longer (StoreDetailFragment.toggleFavorite).
 */
public final class StoreCartClickListener implements View.OnClickListener {
  public final StoreDetailFragment storeFragment;

  public StoreCartClickListener(StoreDetailFragment fragment) {
    this.storeFragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    StoreDetailFragment fragment = this.storeFragment;
    Callback.onClick_ENTER(v);
    try {
      fragment.toggleFavorite();
      Callback.onClick_EXIT();
      return;
    } catch (Throwable e) {
      Callback.onClick_EXIT();
      throw e;
    }
  }
}

package app.belbetor.ui;

import android.view.View;

import app.helpers.FragmentExtensions;
import instrumentation.ClickTracker;
import nl.ah.appie.store.ui.StoreDetailFragment;

/**
 * Closes the store detail fragment on click, with paired click tracking.
 */
public final class StoreClearClickListener implements View.OnClickListener {
  public final StoreDetailFragment storeFragment;

  public StoreClearClickListener(StoreDetailFragment fragment) {
    this.storeFragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    StoreDetailFragment fragment = this.storeFragment;
    ClickTracker.onClickEnter(v);
    try {
      FragmentExtensions.dismissOrGoBack(fragment);
      ClickTracker.onClickExit();
      return;
    } catch (Throwable e) {
      ClickTracker.onClickExit();
      throw e;
    }
  }
}

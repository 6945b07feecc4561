/*
 * Click listener that republishes the StoreDetailFragment's current store by setting it as the
 * value of the view model's store state. The call is bracketed by the Callback enter and exit
 * hooks.
 */
package app.belbetor.ui;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import nl.ah.appie.store.ui.StoreDetailFragment;
import store.detail.StoreDetailViewModel;
import app.store.model.StoreModel;

public final class StoreFavoriteClickListener implements View.OnClickListener {
  public final StoreDetailFragment storeFragment;

  public StoreFavoriteClickListener(StoreDetailFragment fragment) {
    this.storeFragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    StoreDetailFragment fragment = this.storeFragment;
    Callback.onClick_ENTER(v);
    try {
      StoreDetailViewModel viewModel = fragment.getViewModel();
      StoreModel store = viewModel.getStore();
      // With no store loaded, the state keeps its old value and nothing is set.
      if (store != null) {
        viewModel.getStoreState().setValue(store);
      }
      Callback.onClick_EXIT();
      return;
    } catch (Throwable e) {
      // Exit runs before rethrowing, so a failure in setValue still closes the hook pair.
      Callback.onClick_EXIT();
      throw e;
    }
  }
}

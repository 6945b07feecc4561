package app.belbetor.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineLauncher;
import com.dynatrace.android.callback.Callback;
import nl.ah.appie.store.ui.StoreDetailFragment;
import store.detail.FavoriteStoreClickCoroutine;
import store.detail.StoreDetailViewModel;

/**
 * Starts the favorite store coroutine on the view model's scope and dispatcher.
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
      StoreDetailViewModel viewModel = fragment.getViewModel();
      CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, false,
          new FavoriteStoreClickCoroutine(viewModel, null), 5);
      // Enter and exit tracking stay paired even when launching throws.
      Callback.onClick_EXIT();
      return;
    } catch (Throwable e) {
      Callback.onClick_EXIT();
      throw e;
    }
  }
}

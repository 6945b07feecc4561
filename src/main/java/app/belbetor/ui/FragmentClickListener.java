/*
 * Click listener shared by two fragments, chosen by id. Id 0 posts the current store's detail text
 * from a StoreDetailFragment's view model. Any other id hands the fragment and clicked view to
 * c_2.U, so the fragment must then be a c_2.
 */
package app.belbetor.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dynatrace.android.callback.Callback;
import nl.ah.appie.store.ui.StoreDetailFragment;
import store.detail.StoreDetailViewModel;
import app.store.model.StoreModel;

public final class FragmentClickListener implements View.OnClickListener {
  public final int id;

  public final Fragment fragment;

  public FragmentClickListener(Fragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    Fragment fragment = this.fragment;
    switch (id) {
      case 0: {
        StoreDetailFragment storeFragment = (StoreDetailFragment) fragment;
        // The enter and exit hooks bracket the handler. The catch calls exit before rethrowing, so
        // the pair stays matched even when the handler throws.
        Callback.onClick_ENTER(v);
        try {
          StoreDetailViewModel viewModel = storeFragment.getViewModel();
          StoreModel store = viewModel.store;
          // Nothing is posted when no store is loaded or the store has no detail text.
          if (store != null) {
            String detail = store.detail;
            if (detail != null) {
              viewModel.detailEvent.post(detail);
            }
          }
          Callback.onClick_EXIT();
          return;
        } catch (Throwable e) {
          Callback.onClick_EXIT();
          throw e;
        }
      }
      default:
        com.batch.android.k.c_2.U((com.batch.android.k.c_2) fragment, v);
        return;
    }
  }
}

/*
 * One Function0 class serves three callbacks, chosen by id. Id 0 starts the StoreInfoViewModel's
 * coroutine, 1 runs the target as another Function0, and any other id starts a favourite-store
 * fetch on a FavoriteStoreViewModel. The target's type must match its id, or the cast fails with
 * ClassCastException. Each branch returns Unit.
 */
package app.belbetor.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import appdispatch.AppDispatchers;
import app.coroutine.CoroutineLauncher;
import dispatch.DispatcherContext;
import jobs.JobLauncher;
import storeinfo.StoreInfoCoroutine;
import storeinfo.StoreInfoViewModel;
import app.ixrevia.FavoriteStoreViewModel;
import app.ixrevia.FetchFavoriteStoreLambda;

public final class DispatchAction implements Function0 {
  public final int id;

  public final Object target;

  public DispatchAction(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0: {
        StoreInfoViewModel viewModel = ((StoreInfoFragment) this.target).getViewModel();
        // Launched in the view model's scope, which is cancelled when that view model is cleared,
        // on the dispatcher the view model holds.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, false,
            new StoreInfoCoroutine(viewModel, null), 5);
        return Unit.INSTANCE;
      }
      case 1: {
        ((Function0) this.target).invoke();
        return Unit.INSTANCE;
      }
      default: {
        FavoriteStoreViewModel viewModel = (FavoriteStoreViewModel) this.target;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        DispatcherContext background = AppDispatchers.background;
        // The job's context combines the view model's own context element with the shared
        // background dispatcher.
        JobLauncher.launch(scope, CoroutineContext.Element.DefaultImpls.plus(viewModel.contextElement, background),
            null, new FetchFavoriteStoreLambda(viewModel, null), 2);
        return Unit.INSTANCE;
      }
    }
  }
}

/*
 * Launches SaveConsentCoroutine in the viewModelScope of the fragment's view model, with an empty
 * extra context and the default start mode, and returns Unit without waiting for it.
 */
package app.compose.state;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class ViewModelLaunchAction implements Function0 {
    public final DataConsentFragment viewModel;

    public ViewModelLaunchAction(DataConsentFragment dataConsentFragment) {
        this.viewModel = dataConsentFragment;
    }

    @Override
    public final Object invoke() {
        // The view model is read at call time, so each invocation uses whatever the fragment
        // returns at that moment.
        DataConsentViewModel viewModel = this.viewModel.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveConsentCoroutine(viewModel, null));
        return Unit.INSTANCE;
    }
}

/*
 * Toggle callback that takes a Boolean and rewrites the consent view data held in the view model's
 * MutableStateFlow. Each branch copies the current value with its own resource string, its own
 * flags and its own copy mask.
 */
package app.compose.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.label.text.ResourceString;
import app.consent3.DataConsentViewData;

public final class ToggleStateUpdater implements Function1 {
    public final DataConsentFragment viewModel;

    public ToggleStateUpdater(DataConsentFragment dataConsentFragment) {
        this.viewModel = dataConsentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DataConsentFragment dataConsentFragment = this.viewModel;
        DataConsentViewModel viewModel = dataConsentFragment.getViewModel();
        MutableStateFlow mutableStateFlow = viewModel.consentState;
        // The checked branch passes true, false, true to copy, and the unchecked branch passes
        // false three times.
        if (booleanValue) {
            // A null current value stays null; copy is applied only to existing view data.
            DataConsentViewData dataConsentViewData = (DataConsentViewData) mutableStateFlow.getValue();
            mutableStateFlow.setValue(dataConsentViewData != null ? DataConsentViewData.copy(dataConsentViewData, new ResourceString(2131952325, null), true, false, true, 183) : null);
        } else {
            DataConsentViewData dataConsentViewData2 = (DataConsentViewData) mutableStateFlow.getValue();
            mutableStateFlow.setValue(dataConsentViewData2 != null ? DataConsentViewData.copy(dataConsentViewData2, new ResourceString(2131952323, null), false, false, false, 55) : null);
        }
        return Unit.INSTANCE;
    }
}

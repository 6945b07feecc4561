/*
 * Function0 whose kind picks one state change. Kind 0 stops the location client's updates for the
 * provider's callback, and kind 1 clears focus without forcing it. Kind 2 rewrites the brand view
 * model's UI state through copyWith, and other kinds set a MutableState to false.
 */
package app.receiver;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import app.brand.ProductBrandScreenState;
import app.brand.ProductBrandViewModel;
import app.filterable.BaseProductFilterScreenState;
import app.location.LocationProvider;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateTask implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Target comes first and kind second, the reverse of ReceiverTask.
     */
    public StateUpdateTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LocationProvider locationProvider = (LocationProvider) this.target;
                locationProvider.fusedClient.removeLocationUpdates(locationProvider.locationCallback);
                break;
            case 1:
                ((FocusManager) this.target).clearFocus(false);
                break;
            case 2:
                MutableStateFlow<ProductBrandScreenState> uiState = ((ProductBrandViewModel) this.target).getUiState();
                MutableStateFlow stateFlow;
                Object value;
                // retry the compare-and-set until the state update wins
                do {
                    stateFlow = (MutableStateFlow) uiState;
                } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), BaseProductFilterScreenState.StateHelpers.copyWith((BaseProductFilterScreenState) value, null, null, null, null, 13)));
                break;
            default:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}

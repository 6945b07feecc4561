package app.receiver;

import C0.n0_2;
import T0.j_2;
import app.brand.ProductBrandScreenState;
import app.brand.ProductBrandViewModel;
import app.filterable.BaseProductFilterScreenState;
import app.location.LocationProvider;
import tj.B0_2;
import tj.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Cleanup and reset actions chosen by kind.
 */
public final class StateUpdateTask implements Function0 {
    public final int kind;
    public final Object target;

    public StateUpdateTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LocationProvider locationProvider = (LocationProvider) this.target;
                // Removes the location callback from the fused client.
                locationProvider.fusedClient.b(locationProvider.locationCallback);
                break;
            case 1:
                ((j_2) this.target).n(false);
                break;
            case 2:
                l0_2<ProductBrandScreenState> uiState = ((ProductBrandViewModel) this.target).getUiState();
                B0_2 stateFlow;
                Object value;
                // retry the compare-and-set until the state update wins
                do {
                    // If another writer changes the state between the read and k, the loop reads
                    // the new value and retries, so no update is lost.
                    stateFlow = (B0_2) uiState;
                } while (!stateFlow.k(value = stateFlow.getValue(), BaseProductFilterScreenState.StateHelpers.copyWith((BaseProductFilterScreenState) value, null, null, null, null, 13)));
                break;
            default:
                ((n0_2) this.target).setValue(Boolean.FALSE);
                break;
        }
        return Unit.a;
    }
}

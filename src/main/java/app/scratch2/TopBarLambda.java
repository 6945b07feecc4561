/*
 * Replays one of two composables from a single stored payload, chosen by kind. Kind 0 calls
 * Divider with payload as a Modifier; any other value calls AddressChangeScreen with payload as an
 * AddressLookupViewModel. The payload cast in each branch means kind must match the object given
 * to the constructor.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import address.change.AddressChangeScreenKt;
import address.change.AddressLookupViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changed;

    public TopBarLambda(Object payload, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The stored mask gets its lowest bit set before updateChangedFlags in both
                // branches.
                ForecastSectionKt.Divider((Modifier) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                AddressChangeScreenKt.AddressChangeScreen((AddressLookupViewModel) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

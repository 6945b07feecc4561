/*
 * Compose restart callback shared by two composables. kind selects which one recomposes with the
 * stored payload: kind 0 calls HelpActions.EmailButton, and every other value calls
 * CookingOverviewScreen.
 */
package app.help;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.cooking.overview.CookingOverviewComposables;
import app.cooking.overview.CookingOverviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int kind;
    /**
     * Cast according to kind: a Function1 for kind 0 and a CookingOverviewViewModel otherwise. A
     * mismatch throws ClassCastException inside invoke.
     */
    public final Object payload;

    public final int changed;

    /**
     * The parameter order differs from the field order: payload, changed, then kind.
     */
    public DispatchLambda(Object payload, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // changed with bit 0 set (8 becomes 9) goes through updateChangedFlags.
                // EmailButton takes the flags and composer before the payload.
                int i = this.changed | 1;
                HelpActions.EmailButton(RecomposeScopeImplKt.updateChangedFlags(i), composer, (Function1) this.payload);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int i = this.changed | 1;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(i);
                CookingOverviewComposables.CookingOverviewScreen((CookingOverviewViewModel) this.payload, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Restarts one of two composables chosen by switchId, using a single stored target. A switchId of
 * 0 renders ImageComposables.renderIcon with target as a PriceDisplay. Any other value renders
 * ScratchScreenKt.PlaceholderMessage with target as a Modifier. Both branches forward $changed
 * with bit 0 set through updateChangedFlags.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.pricing2.PriceDisplay;

import campaign.ui.ScratchScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchBinder implements Function2 {
    public final int $changed;
    // selects which composable this lambda restarts
    public final int switchId;
    /**
     * Its runtime type must match switchId, because invoke casts it without any check.
     */
    public final Object target;

    public SwitchBinder(Object target, int changed, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        switch (id) {
            case 0:
                int iconFlags = this.$changed | 1;
                ImageComposables.renderIcon((PriceDisplay) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(iconFlags));
                return Unit.INSTANCE;
            default:
                int messageFlags = this.$changed | 1;
                ScratchScreenKt.PlaceholderMessage((Modifier) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(messageFlags));
                return Unit.INSTANCE;
        }
    }
}

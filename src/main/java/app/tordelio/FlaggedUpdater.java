/*
 * Replays one of two composables that take only a Composer and changed flags: kind 0 draws
 * PromoLogoHeader, and any other kind leaves the switch and draws InfoText. Both paths set bit 0
 * of the stored flags before updateChangedFlags.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.compose.renderers.SlotsViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlaggedUpdater implements Function2 {
    public final int flags;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer compose = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                final int changed = this.flags | 1;
                PromoComposables.PromoLogoHeader(compose, RecomposeScopeImplKt.updateChangedFlags(changed));
                return Unit.INSTANCE;
            }
        }
        // The switch has no default, so every kind except 0 falls through to here.
        final int changed = this.flags | 1;
        SlotsViewKt.InfoText(compose, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }

    /**
     * Flags come first and kind second.
     */
    public FlaggedUpdater(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }
}

/*
 * Serves two composables through one Compose-style (Composer, Integer) function, picked by kind.
 * Kind 0 replays PromoButtonPair with two strings and two no-argument callbacks, and any other
 * kind replays drawStreetInput with a street state, two one-argument callbacks and a modifier. The
 * slots are typed as Object or Function and cast only inside invoke, so the constructor accepts
 * any pairing, and a wrong one throws ClassCastException on the first invoke.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Function;

import app.address.StreetState;

import app.address.ui.StreetFieldComposables;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualSlotItemUpdater implements Function2 {
    public final Function action;
    public final int flags;

    public final Object slot1;

    public final Object slot2;

    public final int kind;
    public final Object third;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Function actionCallback = this.action;
                Composer compose = (Composer) obj;
                ((Integer) obj2).intValue();
                final int changed = this.flags | 1;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                // In this branch action becomes the first callback and third the second, so the
                // constructor's third and fourth arguments decide which button gets which handler.
                PromoComposables.PromoButtonPair((String) this.slot1, (String) this.slot2, (Function0) actionCallback, (Function0) this.third, compose, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function onSelect = this.action;
                Composer compose = (Composer) obj;
                ((Integer) obj2).getClass();
                final int changed = this.flags | 1;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                // Here slot2 is passed ahead of action, so the constructor's second argument fills
                // the first Function1 parameter.
                StreetFieldComposables.drawStreetInput((StreetState) this.slot1, (Function1) this.slot2, (Function1) onSelect, (Modifier) this.third, compose, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Flags come before kind, in the last two places; swapping them would pick the wrong branch
     * and corrupt the changed mask.
     */
    public DualSlotItemUpdater(Object obj, Object obj2, Function actionCallback, Object obj3, int i, int i2) {
        this.kind = i2;
        this.slot1 = obj;
        this.slot2 = obj2;
        this.action = actionCallback;
        this.third = obj3;
        this.flags = i;
    }
}

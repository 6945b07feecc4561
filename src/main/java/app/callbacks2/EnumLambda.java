package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import stamp.gifting.ui.ScreenContentKt;
import purchase.stamps.redeem.DorviRelRedeemScreen.DorviRelRedeemState;
import app.layout.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Selects a renderer by kind. Kind 0 needs a MenuItem2 and a Function1. Every other kind needs a
 * ScreenSize and a DorviRelRedeemState.
 */
public final class EnumLambda implements Function2 {
    public final int kind;
    public final Enum enumValue;
    public final Object target;
    public final int changedFlags;

    public EnumLambda(Enum enumValue, Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.enumValue = enumValue;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Both values are stored as Enum and Object, so a mismatch with the kind only
                // shows up as a ClassCastException here.
                PurchaseMenuKt.PurchaseMenuItem((MenuItem2) enumValue, (Function1) target, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ScreenContentKt.renderScreen((ScreenSize) enumValue, (DorviRelRedeemState) target, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Replays one of two composables, chosen by kind. Kind 0 calls WeightedRowKt.WeightedRow with
 * payload as a composable slot; any other value calls BonusTextKt.BonusText with payload as
 * UiText. Both share the captured Modifier and the same flag handling.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import app.bonus4.BonusTextKt;
import app.label.text.UiText;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindSwitchLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: the flag word comes first and the payload last, so
     * callers must pass changedFlags, kind, modifier and payload in that order.
     */
    public KindSwitchLambda(int changedFlags, int n, Modifier modifier, Object extra) {
        this.kind = n;
        this.payload = extra;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        switch (this.kind) {
            case 0:
                // Payload is cast to Function2 and then to ComposableLambdaImpl, so it must implement both.
                WeightedRowKt.WeightedRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composerRef, (ComposableLambdaImpl) (Function2) this.payload, this.modifier);
                return Unit.INSTANCE;
            default:
                // A payload that is not a UiText throws ClassCastException here.
                BonusTextKt.BonusText(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composerRef, this.modifier, (UiText) this.payload);
                return Unit.INSTANCE;
        }
    }
}

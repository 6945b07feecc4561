/*
 * Captures all arguments of one DigitalScratchCardCanvasKt.ScratchCardCanvas call so it can be
 * made later with the Composer passed to invoke. The canvas takes two flag words: changed gets bit
 * 0 forced on before RecomposeScopeImplKt.updateChangedFlags, while changed2 is converted without
 * that OR. The Integer second argument is unboxed and ignored. Every other field is passed through
 * unchanged, apart from the Brush field being cast back to LinearGradient.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.LinearGradient;
import V0.w1_2;

import androidx.compose.ui.Modifier;

import scratchcard.viewdata.OfferViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuLambda implements Function2 {
    public final Modifier modifier;
    public final long value;
    public final Function1 onChange;
    public final androidx.compose.ui.graphics.Brush slot;
    public final OfferViewData offer;
    public final U0.d_2 size;
    public final Function2 content;
    public final w1_2 modifierState;
    public final float fraction;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final Function0 onTap;
    public final Function0 onReset;
    /**
     * changed and changed2 become the callee's first and second flag words, in the order of the
     * constructor's last two parameters.
     */
    public final int changed;
    public final int changed2;

    public MenuLambda(Modifier modifier, long value, Function1 onChange, LinearGradient slot,
                      OfferViewData offer, U0.d_2 size, Function2 content,
                      w1_2 modifierState, float fraction, boolean flag1, boolean flag2,
                      boolean flag3, Function0 onTap, Function0 onReset, int changed, int changed2) {
        this.modifier = modifier;
        this.value = value;
        this.onChange = onChange;
        // slot is declared as androidx.compose.ui.graphics.Brush but is only assigned from an LinearGradient, which is why the cast
        // back in invoke holds.
        this.slot = slot;
        this.offer = offer;
        this.size = size;
        this.content = content;
        this.modifierState = modifierState;
        this.fraction = fraction;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.onTap = onTap;
        this.onReset = onReset;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // A stored changed of 6 enters the conversion as 7, but a changed2 of 6 enters the next
        // line's conversion as 6.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        LinearGradient slot = (LinearGradient) this.slot;
        DigitalScratchCardCanvasKt.ScratchCardCanvas(modifier, value, onChange, slot, offer, size,
                content, modifierState, fraction, flag1, flag2, flag3, onTap, onReset, composer, i, i2);
        return Unit.INSTANCE;
    }
}

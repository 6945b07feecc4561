/*
 * Replays CheckoutSectionsKt.PriceSection with six captured UiText values and an enabled flag each
 * time it is invoked with a Composer and an Integer. The texts go out in order from first to
 * sixth, followed by enabled. Their positions in the constructor therefore decide where each lands
 * among PriceSection's parameters.
 */
package app.checkout;

import app.label.text.UiText;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SevenFieldContentLambda implements Function2 {
    public final UiText first;
    public final UiText second;
    public final UiText third;
    public final UiText fourth;
    public final UiText fifth;
    public final UiText sixth;
    public final boolean enabled;
    public final int flags;

    public SevenFieldContentLambda(UiText uiText, UiText uiText2, UiText uiText3, UiText uiText4, UiText uiText5, UiText uiText6, boolean z, int i) {
        this.first = uiText;
        this.second = uiText2;
        this.third = uiText3;
        this.fourth = uiText4;
        this.fifth = uiText5;
        this.sixth = uiText6;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // One changed mask, with bit 0 set before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CheckoutSectionsKt.PriceSection(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

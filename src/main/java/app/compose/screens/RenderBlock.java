/*
 * Replays one of three composables from a recompose scope, picked by variant and fed from four
 * untyped slots. Variant 0 shows RequestStampsContent, 1 runs DialogComposables.showEffect for a
 * WebViewViewModel, and any other value shows SourceCard. The general constructor leaves the
 * meaning of each slot to the caller, while the five-argument constructor fixes variant 1 and
 * places each argument where that branch reads it. In every branch the Integer argument is only
 * null-checked, and bit 0 is set on the captured flags before updateChangedFlags.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.feedback.DialogComposables;
import app.feedback.WebViewViewModel;
import app.recipe.builder.SourceCardKt;
import app.stamps.GiftStampsViewData;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RenderBlock implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final Object fourth;
    public final int variant;

    public RenderBlock(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = (Function1) this.third;
                Function3 composableFunction3 = (Function3) this.fourth;
                RequestStampsContentKt.RequestStampsContent((GiftStampsViewData) this.first, (Function2) this.second, function1, composableFunction3, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) o1;
                ((Integer) o2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.second;
                Function1 function12 = (Function1) this.fourth;
                // The slot order differs from the argument order: the Function1 from third is
                // passed before the Function0 from second.
                DialogComposables.showEffect((WebViewViewModel) this.first, (Function1) this.third, function0, function12, composer2, flags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) o1;
                ((Integer) o2).getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = (String) this.third;
                String str2 = (String) this.fourth;
                // The Modifier comes from first, and the three String slots follow in order
                // second, third, fourth.
                SourceCardKt.SourceCard((Modifier) this.first, (String) this.second, str, str2, composer3, flags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the variant at 1 and routes the first Function1 to third and the Function0 to second,
     * matching the casts in case 1; swapping them would make invoke throw ClassCastException.
     */
    public RenderBlock(WebViewViewModel webViewViewModel, Function1 function1, Function0 function0, Function1 function12, int changed) {
        this.variant = 1;
        this.first = webViewViewModel;
        this.third = function1;
        this.second = function0;
        this.fourth = function12;
        this.changed = changed;
    }
}

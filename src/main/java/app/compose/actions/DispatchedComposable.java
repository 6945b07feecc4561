/*
 * Replays one of three stored composable calls, chosen by kind: 0 renders a gift card item, 1 the
 * web view error effect, and any other value a filter group chip. invoke casts its first argument
 * to the Composer and its second to the Integer changed value. It then casts the three stored
 * objects to the chosen target's parameter types.
 */
package app.compose.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.compose4.FilterGroupChipKt;

import app.feedback.WebViewComponentKt;

import app.giftcard.NplViewState;

import filter.DefaultFilterGroupViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of several composables with the stored arguments, chosen by kind.
 */
public final class DispatchedComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public DispatchedComposable(Object first, Object second, Object third, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj2, Object obj) {
        int kind = this.kind;
        Composer composer = (Composer) obj2;
        Integer changed = (Integer) obj;
        switch (kind) {
            case 0: {
                // Dereferencing the Integer makes a null changed argument throw here. Its value is
                // otherwise unused, because the changed bits come only from the stored flags.
                changed.getClass();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onClick = (Function0) second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) third;
                // This target takes the changed bits and composer first, then the item state, the
                // modifier from third and the click callback from second.
                GiftCardItemKt.GiftCardItem(changedBits, composer, (NplViewState.ShowNpl) first, modifier, onClick);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WebViewComponentKt.HandleErrorEffect(
                    (String) first, (N0.t_2) second, (Function1) third, composer, changedBits);
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function1 onChange = (Function1) second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) third;
                FilterGroupChipKt.FilterGroupChip(
                    (DefaultFilterGroupViewData) first, onChange, modifier, composer, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}

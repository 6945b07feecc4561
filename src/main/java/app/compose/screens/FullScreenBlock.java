/*
 * Re-runs the TransferStampsScreen composable with the arguments captured at construction, so
 * Compose can call it again from its recompose scope. invoke receives the Composer and an Integer.
 * The Integer is only unboxed, which throws on null, and its value is ignored.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps.TransferStampsBottomSheetState;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullScreenBlock implements Function2 {
    public final TransferStampsBottomSheetState state;
    public final Function0 onBack;
    public final Function1 title;
    public final Function1 subtitle;
    public final Function2 first;
    public final Function2 second;
    public final Function2 third;
    public final Function2 fourth;
    public final Function1 onAction;
    public final Function3 host;
    public final int changed;
    public final int changedSecond;

    public FullScreenBlock(TransferStampsBottomSheetState state, Function0 onBack, Function1 title, Function1 subtitle, Function2 first, Function2 second, Function2 third, Function2 fourth, Function1 onAction, Function3 host, int i, int i2) {
        this.state = state;
        this.onBack = onBack;
        this.title = title;
        this.subtitle = subtitle;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.onAction = onAction;
        this.host = host;
        this.changed = i;
        this.changedSecond = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest flag bit before updateChangedFlags adjusts the word for the
        // restarted call. For example, a captured 6 becomes 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Only the first flag word goes through updateChangedFlags; changedSecond is passed
        // exactly as captured.
        TransferStampsScreenKt.TransferStampsScreen(this.state, this.onBack, this.title, this.subtitle, this.first, this.second, this.third, this.fourth, this.onAction, this.host, composer, flags, this.changedSecond);
        return Unit.INSTANCE;
    }
}

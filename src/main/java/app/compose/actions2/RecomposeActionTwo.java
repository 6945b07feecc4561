package app.compose.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.order.viewdata.MessageWithButtonViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes showButton with the captured view data, click handler and modifier.
 */
public final class RecomposeActionTwo implements Function2 {
    public final MessageWithButtonViewData viewData;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public RecomposeActionTwo(MessageWithButtonViewData viewData, Function0 onClick, Modifier modifier, int changed) {
        this.viewData = viewData;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // OR-ing 1 marks the call to be forced, so it is not skipped as unchanged. The default mask
        // is 0: the captured modifier is passed as it is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onClick;
        Modifier modifier = this.modifier;
        ButtonContentKt.showButton(this.viewData, function0, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}

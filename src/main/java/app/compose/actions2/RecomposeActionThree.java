/*
 * Repeats an OrderCardContent call with six stored arguments when invoked with a Composer and an
 * Integer flags value. The two content slots arrive as ComposableLambda and are stored as
 * Function2. invoke casts them back to ComposableLambda before handing them on as Function2, so
 * the casts succeed for every object built through this constructor.
 */
package app.compose.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import app.order.viewdata.OrderViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeActionThree implements Function2 {
    public final OrderViewData viewData;
    public final Function2 onAction;
    public final Function2 content;
    public final Function2 extraContent;
    public final Modifier modifier;
    public final Function2 onSecondaryAction;
    /**
     * Changed mask of the captured call, sent on as changed | 1 through updateChangedFlags. This
     * call has no default-mask argument.
     */
    public final int changed;

    public RecomposeActionThree(OrderViewData viewData, Function2 onAction, ComposableLambda content, ComposableLambda extraContent, Modifier modifier, Function2 onSecondaryAction, int changed) {
        this.viewData = viewData;
        this.onAction = onAction;
        this.content = content;
        this.extraContent = extraContent;
        this.modifier = modifier;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambda content = (ComposableLambda) this.content;
        ComposableLambda extraContent = (ComposableLambda) this.extraContent;
        OrderCardKt.OrderCardContent(this.viewData, this.onAction, (Function2) content, (Function2) extraContent, this.modifier, this.onSecondaryAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

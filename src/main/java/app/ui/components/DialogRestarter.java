/*
 * Replays one of two composable calls, chosen by kind: the AppieError overload that takes a
 * Function3 first, or BenefitsViewKt.BenefitsContent. Each constructor fixes kind and fills the
 * same loosely typed fields with its own call's argument types, and invoke casts them back in the
 * matching branch. Both branches set the low bit of the single captured flag word, run it through
 * updateChangedFlags and pass it after the Composer.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import app.tordelio.BenefitsViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import member.viewdata.BaseViewData;

public final class DialogRestarter implements Function2 {
    // 0 restarts the error content, 1 restarts the benefits content
    public final int kind;
    /**
     * These fields are typed Object or kotlin.Function because what they hold depends on kind. In
     * kind 1, modifier holds a Function0 and labelStyle holds a Function2.
     */
    public final Object content;
    public final Object modifier;
    public final Object labelStyle;
    public final kotlin.Function onDismiss;
    public final kotlin.Function onConfirm;
    public final int changed;

    /**
     * Sets up kind 0. Each field must hold the type that AppieError casts it back to.
     */
    public DialogRestarter(androidx.compose.runtime.internal.ComposableLambdaImpl content, Modifier modifier, androidx.compose.ui.graphics.painter.Painter labelStyle, kotlin.jvm.functions.Function3 onDismiss, kotlin.jvm.functions.Function3 onConfirm, int changed) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.labelStyle = labelStyle;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    /**
     * Sets up kind 1. invoke passes the stored values to BenefitsContent as content, onDismiss,
     * onConfirm, modifier and labelStyle, which matches this constructor's order.
     */
    public DialogRestarter(BaseViewData content, Function0 onDismiss, Function0 onConfirm, Function0 modifier, Function2 labelStyle, int changed) {
        this.kind = 1;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.labelStyle = labelStyle;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function3 onConfirm = (kotlin.jvm.functions.Function3) this.onConfirm;
                AppieErrorViewsKt.AppieError((kotlin.jvm.functions.Function3) this.content, (Modifier) this.modifier, (androidx.compose.ui.graphics.painter.Painter) this.labelStyle, (kotlin.jvm.functions.Function3) this.onDismiss, onConfirm, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 takes this branch, and the constructors only ever set 0 or 1.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BenefitsViewKt.BenefitsContent((BaseViewData) this.content, (Function0) this.onDismiss, (Function0) this.onConfirm, (Function0) this.modifier, (Function2) this.labelStyle, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}

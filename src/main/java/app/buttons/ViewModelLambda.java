/*
 * Holds the restart arguments for one of two unrelated composables and picks the target from the
 * constructor used: the toolbar indicator section or a centered warning card. The shared Object
 * fields content and extra hold different types in each variant, and invoke casts them back before
 * forwarding them with the flag, the click callback and the changed flags with bit 0 set.
 * switching_field is final and set only in the constructors, each paired with matching parameter
 * types, so the casts agree with what was stored.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.version2.SupportWarning;
import app.warning.ui.CenteredWarningCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ViewModelLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final Object content;
    /**
     * A Modifier in variant 0 and a second Function0 in variant 1, where it becomes the last
     * callback argument of CenteredWarningCard.
     */
    public final Object extra;
    public final Function0 onClick;
    public final int switching_field;

    public ViewModelLambda(GarleTroToolbarViewData viewData, Modifier modifier, boolean z, Function0 function0, int i) {
        this.switching_field = 0;
        this.content = viewData;
        this.extra = modifier;
        this.flag = z;
        this.onClick = function0;
        this.changed = i;
    }

    public ViewModelLambda(SupportWarning warning, boolean z, Function0 function0, Function0 function02, int i) {
        // In this variant the first Function0 becomes onClick and the second is kept in extra;
        // swapping them at the call site would compile and exchange the two card callbacks.
        this.switching_field = 1;
        this.content = warning;
        this.flag = z;
        this.onClick = function0;
        this.extra = function02;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Object obj3 = this.extra;
        Function0 function0 = this.onClick;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean z = this.flag;
                Function0 onClick = function0;
                // Call order differs from the field layout: the Modifier comes before the flag and
                // the callback.
                ToolbarComposables.IndicatorSection((GarleTroToolbarViewData) this.content, (Modifier) obj3, z, onClick, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SupportWarning supportWarning = (SupportWarning) this.content;
                boolean z2 = this.flag;
                Function0 function02 = function0;
                // The Integer argument is unboxed in this branch and only checked for null through
                // getClass in the other; neither branch uses its value.
                CenteredWarningCardKt.CenteredWarningCard(supportWarning, z2, function02, (Function0) obj3, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}

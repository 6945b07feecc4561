/*
 * Re-runs one of two composables when Compose restarts this scope, chosen by switching_field: 0
 * renders the segmented toggle for an Indicator, and any other value shows the alternate-choice
 * dialog with a Function1. content is cast to the type that case needs. The changed flags are
 * rebuilt with bit 0 set on every call, and the Integer argument is unboxed but its value is not
 * used.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.favorites.lambdas.AltChoiceDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int changed;
    /**
     * Typed as Object and cast only inside invoke, so a constructor call that pairs variant 0 with
     * anything but an Indicator, or another variant with a non-Function1, fails with
     * ClassCastException only on recomposition.
     */
    public final Object content;
    public final int switching_field;

    /**
     * Argument order is content, changed, then variant; both trailing ints would compile if
     * swapped.
     */
    public ActionLambda(Object obj, int i, int i2) {
        this.switching_field = i2;
        this.content = obj;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SegmentedToggle.renderToggle((GarleTroToolbarViewData.Indicator) this.content, composer, iUpdateChangedFlags);
                break;
            default:
                AltChoiceDialog.INSTANCE.showAltChoiceDialog((Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

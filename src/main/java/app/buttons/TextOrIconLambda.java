/*
 * Restarts one of two small button composables chosen by switching_field. 0 renders ButtonTooltip
 * with a String, and any other value renders PlusButton with a Modifier. Both share the onClick
 * callback and rebuild the changed flags with bit 0 set.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ui.labeled.PlusButtonContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextOrIconLambda implements Function2 {
    public final int changed;
    public final Function0 onClick;
    public final int switching_field;
    /**
     * A String for variant 0 and a Modifier otherwise; the cast happens inside invoke, so a
     * mismatched constructor call fails only when the scope restarts.
     */
    public final Object content;

    /**
     * Argument order is content, onClick, changed, then variant.
     */
    public TextOrIconLambda(Object obj, Function0 function0, int i, int i2) {
        this.switching_field = i2;
        this.content = obj;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonTooltipKt.ButtonTooltip((String) this.content, this.onClick, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                // The trailing 0 sits where Compose puts the defaults bitmask after the changed
                // flags, so no parameter is treated as defaulted and the captured Modifier is
                // always used.
                PlusButtonContent.PlusButton((Modifier) this.content, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}

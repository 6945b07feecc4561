/*
 * Restarts the owner's renderPickerButton with the captured modifier, title and click handler when
 * Compose invokes it with a composer.
 */
package app.picker.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledAction implements Function2 {
    public final WeekPickerItemView owner;
    public final Modifier modifier;
    public final String title;
    /**
     * Handed to the button as captured; invoke itself never calls it.
     */
    public final Function0 onClick;
    public final int flags;

    public TitledAction(WeekPickerItemView weekPickerItemView, Modifier modifier, String str, Function0 function0, int i) {
        this.owner = weekPickerItemView;
        this.modifier = modifier;
        this.title = str;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only flags is transformed, with bit 1 forced on; title and handler are forwarded as
        // captured, so a null title reaches the renderer as null.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.title;
        Function0 function0 = this.onClick;
        owner.renderPickerButton(modifier, str, function0, composer, changedInstance);
        return Unit.INSTANCE;
    }
}

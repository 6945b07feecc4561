/*
 * Restarts the owner's renderSelectableItem with the captured modifier and header data when
 * Compose invokes it with a composer.
 */
package app.picker.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.picker.model.WeekMenuHeaderModelViewData;

public final class PageLayoutAction implements Function2 {
    public final WeekPickerItemView owner;
    public final Modifier modifier;
    public final WeekMenuHeaderModelViewData page;
    public final int index;
    public final int flags;

    /**
     * After the header data come index, then flags, and invoke treats each one as described there.
     */
    public PageLayoutAction(WeekPickerItemView weekPickerItemView, Modifier modifier, WeekMenuHeaderModelViewData weekMenuHeaderModelViewData, int i, int i2) {
        this.owner = weekPickerItemView;
        this.modifier = modifier;
        this.page = weekMenuHeaderModelViewData;
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The value in index is ORed with 1 and turned into the changed argument, while flags is
        // passed unchanged as the final argument.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        owner.renderSelectableItem(this.modifier, page, composer, changedInstance, this.flags);
        return Unit.INSTANCE;
    }
}

/*
 * Restarts GarleTroToolbarComponents.TitleSection with the captured title, boolean and Modifier,
 * recomputing only the changed flags with bit 0 set. The Integer argument is only checked for null
 * through getClass.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final GarleTroToolbarViewData.Title title;
    public final Modifier modifier;

    /**
     * Parameters follow the TitleSection call order (title, flag, modifier, changed) rather than
     * the field declaration order. No defaults mask is stored, so the restarted call always
     * receives the Modifier explicitly.
     */
    public ModifierLambda(GarleTroToolbarViewData.Title toolbarTitle, boolean z, Modifier modifier, int i) {
        this.title = toolbarTitle;
        this.flag = z;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.flag;
        Modifier modifierValue = this.modifier;
        GarleTroToolbarComponents.TitleSection(this.title, z, modifierValue, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Compose restart callback that calls ExpandableItemKtKt.expandableItem again with the modifier,
 * CMS config and content lambda captured when it was created.
 */
package app.help;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import content.view.CmsViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigLambda implements Function2 {
    public final Modifier modifier;

    public final CmsViewData config;

    public final Function2 content;

    public final int changed;

    public ConfigLambda(Modifier modifier, CmsViewData config, Function2 content, int changed) {
        this.modifier = modifier;
        this.config = config;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Sets bit 0 before updateChangedFlags, so changed 4 becomes 5. The Integer argument is
        // unboxed but its value is ignored, so a null one throws NullPointerException.
        int i = this.changed | 1;
        int i2 = RecomposeScopeImplKt.updateChangedFlags(i);
        Modifier modifier = this.modifier;
        CmsViewData cmsViewData = this.config;
        Function2 function2 = this.content;
        // The trailing 0 is fixed; only the changed flags vary between calls.
        ExpandableItemKtKt.expandableItem(modifier, cmsViewData, function2, composer, i2, 0);
        return Unit.INSTANCE;
    }
}

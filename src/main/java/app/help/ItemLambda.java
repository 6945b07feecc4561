/*
 * Compose restart callback that calls ItemList.ItemListContent again with the captured modifier,
 * footer data and content lambda.
 */
package app.help;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import content.view.FooterViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final Modifier modifier;

    public final FooterViewData item;

    /**
     * Forwarded unchanged as ItemListContent's third argument.
     */
    public final Function2 content;

    public final int changed;

    public ItemLambda(Modifier modifier, FooterViewData item, Function2 content, int changed) {
        this.modifier = modifier;
        this.item = item;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Sets bit 0 of changed before updateChangedFlags, so 0 becomes 1. The Integer argument is
        // unboxed and otherwise unused.
        int i = this.changed | 1;
        int i2 = RecomposeScopeImplKt.updateChangedFlags(i);
        Modifier modifier = this.modifier;
        FooterViewData footerViewData = this.item;
        Function2 function2 = this.content;
        ItemList.ItemListContent(modifier, footerViewData, function2, composer, i2);
        return Unit.INSTANCE;
    }
}

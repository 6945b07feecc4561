/*
 * Holds a text and a list for one ImageCardKtKt.LabelRow call and runs it again with each Composer
 * given to invoke.
 */
package app.quatetec.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringListContent implements Function2 {
    public final String text;
    public final List items;
    public final int changedFlags;

    /**
     * The changed mask comes first here, before the text and list, unlike the other holders.
     */
    public StringListContent(int i, String str, List list) {
        this.text = str;
        this.items = list;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        ImageCardKtKt.LabelRow(this.text, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}

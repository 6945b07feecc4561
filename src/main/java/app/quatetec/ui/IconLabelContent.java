/*
 * Captures every argument of one PromoCardsKt.TitledPromoCard call and, when invoked with a
 * Composer, calls it again with the same values in the same order. The second invoke argument is
 * unboxed as an Integer but not used.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import app.ui.filter.SubtitleState;

import image.source.ImageSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconLabelContent implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final SubtitleState icon;
    public final ImageSource style;
    public final List items;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Parameters map one to one onto fields in declaration order; i is the caller's changed
     * bitmask.
     */
    public IconLabelContent(Modifier Modifier, String str, SubtitleState subtitleState, ImageSource imageSource, List list, Function0 function0, int i) {
        this.modifier = Modifier;
        this.label = str;
        this.icon = subtitleState;
        this.style = imageSource;
        this.items = list;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // changedFlags | 1 sets the lowest bit, so a stored 4 becomes 5 before updateChangedFlags.
        PromoCardsKt.TitledPromoCard(this.modifier, this.label, this.icon, this.style, this.items, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}

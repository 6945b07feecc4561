/*
 * Replays one PromoComposables.PromoBackgroundImage call with a Modifier, a list, an ImageSource,
 * a Painter and an int, using the Composer passed to invoke.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import image.source.ImageSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import painter.Painter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ShapedListContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final ImageSource style;
    public final Painter shape;
    public final int selectedIndex;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The three ints come in order: i is selectedIndex, i2 the changed mask and i3 the default
     * mask; only i2 is adjusted later.
     */
    public ShapedListContent(Modifier Modifier, List list, ImageSource ImageSource, Painter composeBasePainter, int i, int i2, int i3) {
        this.modifier = Modifier;
        this.items = list;
        this.style = ImageSource;
        this.shape = composeBasePainter;
        this.selectedIndex = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // For i2 of 4, the call gets updateChangedFlags(5), with i3 following unchanged.
        PromoComposables.PromoBackgroundImage(this.modifier, this.items, this.style, this.shape, this.selectedIndex, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}

/*
 * Holds the arguments of a promo card call with a content slot, then forwards them with the
 * Composer received at invoke time. Two int masks are kept apart. changedFlags is adjusted on each
 * call, while defaultFlags passes through unchanged as the final argument.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import app.ui.filter.SubtitleState;

import image.source.ImageSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one SlottedPromoCard call; unlike the other holders, it keeps the slot lambda as a
 * Function3 without casting it.
 */
public final class IconTextListContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final SubtitleState icon;
    public final ImageSource style;
    public final List items;
    public final Function0 onClick;
    public final Function3 contentCallback;
    public final int changedFlags;
    /**
     * Passed as is; no bit is forced on it.
     */
    public final int defaultFlags;

    public IconTextListContent(Modifier modifier, String str, SubtitleState subtitleState, ImageSource imageSource, List list, Function0 function0, Function3 composableFunction3, int i, int i2) {
        this.modifier = modifier;
        this.text = str;
        this.icon = subtitleState;
        this.style = imageSource;
        this.items = list;
        this.onClick = function0;
        this.contentCallback = composableFunction3;
        // i is the changed mask and i2 the default mask; if they were swapped, the default mask
        // would go through updateChangedFlags instead.
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // For changedFlags 0 and defaultFlags 8, this passes updateChangedFlags(1) and 8.
        PromoCardsKt.SlottedPromoCard(this.modifier, this.text, this.icon, this.style, this.items, this.onClick, this.contentCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}

/*
 * Captures three strings, two lists, an image source, a long value and a click function for a
 * CardComposables.ImageCard call. It replays the call with the Composer supplied to invoke,
 * keeping the changed and default masks as separate ints.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import image.source.ImageSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionedListContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final List items;
    public final List entries;
    public final ImageSource style;
    public final long color;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * String and list parameters keep their order: str, str2 and str3 become title, subtitle and
     * caption, and list and list2 become items and entries.
     */
    public SectionedListContent(Modifier modifier, String str, String str2, String str3, List list, List list2, ImageSource imageSource, long j, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.caption = str3;
        this.items = list;
        this.entries = list2;
        this.style = imageSource;
        this.color = j;
        this.onClick = function0;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // Arguments follow field order exactly; a stored changedFlags of 8 reaches ImageCard as
        // updateChangedFlags(9), and defaultFlags is passed as is.
        CardComposables.ImageCard(this.modifier, this.title, this.subtitle, this.caption, this.items, this.entries, this.style, this.color, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}

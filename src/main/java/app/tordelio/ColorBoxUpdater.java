/*
 * Replays a call to BannerWithBackground with the title, subtitle, painter, two colours, padding,
 * click handler and flags captured at construction. It takes a Composer and an Integer, the shape
 * of a Compose restart function, and each invoke rebuilds the changed mask from the stored flags
 * and passes the captured values back in the same order.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorBoxUpdater implements Function2 {

    public final int flags;
    public final long secondaryColor;
    public final Function0 onClick;
    public final PaddingValues shape;
    public final String subtitle;
    public final Painter model;
    public final long color;
    public final String title;

    public ColorBoxUpdater(String str, String str2, Painter image, long j, long j2, PaddingValues scaffoldScope, Function0 function0, int i) {
        this.title = str;
        this.subtitle = str2;
        this.model = image;
        this.color = j;
        this.secondaryColor = j2;
        this.shape = scaffoldScope;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Painter image = this.model;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets bit 0 of the changed mask, which Compose reads as a forced call, so the
        // replay is not skipped; for example, stored flags 6 become 7 before updateChangedFlags.
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        BannerKt.BannerWithBackground(this.title, this.subtitle, image, this.color, this.secondaryColor, this.shape, this.onClick, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}

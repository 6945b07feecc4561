/*
 * Replays Banner with a title, subtitle, painter, colour, padding and click callback, plus two int
 * masks, all captured at construction. Each invoke adds the forced bit to the first mask and runs
 * it through updateChangedFlags; the second is handed over as stored.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledStateUpdater implements Function2 {

    public final int flags;
    public final int defaultFlags;
    public final Function0 onClick;
    public final PaddingValues shape;
    public final String subtitle;
    public final Painter model;
    public final long color;
    public final String title;

    public TitledStateUpdater(String str, String str2, Painter image, long j, PaddingValues scaffoldScope, Function0 function0, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.model = image;
        this.color = j;
        this.shape = scaffoldScope;
        this.onClick = function0;
        this.flags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Painter image = this.model;
        Composer compose = (Composer) obj;
        ((Integer) obj2).intValue();
        // The forced bit is added here only; for example, flags 16 become 17.
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        // Unlike the first mask, this one skips both the OR with 1 and updateChangedFlags, so
        // Banner receives the exact stored value.
        final int mc = this.defaultFlags;
        BannerKt.Banner(this.title, this.subtitle, image, this.color, this.shape, this.onClick, compose, updatedFlags, mc);
        return Unit.INSTANCE;
    }
}

/*
 * Compose restart lambda for a promo card. It captures a title, a long interval, an image, a
 * seasonal theme, a click callback and the changed mask, and on each call passes them with the
 * Composer to PromoCard.promoCard.
 */
package app.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.lanes.SeasonalTheme;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final int $$changed;
    public final long $interval;
    public final Function0 $onClick;
    public final SeasonalTheme $state;
    public final String $title;
    public final ImageSource $image;

    public SectionContentLambda(String str, long j, ImageSource imageSource, SeasonalTheme seasonalTheme, Function0 function0, int i) {
        this.$title = str;
        this.$interval = j;
        this.$image = imageSource;
        this.$state = seasonalTheme;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only type-checked. The mask sent on is the captured one with its
        // low bit set, run through updateChangedFlags.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$onClick;
        PromoCard.promoCard(this.$title, this.$interval, this.$image, this.$state, function0, composer, c);
        return Unit.INSTANCE;
    }
}

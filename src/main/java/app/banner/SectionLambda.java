package app.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.loyalty.ThemeConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screen.ScreenSize;

public final class SectionLambda implements Function2 {
    public final String $description;
    public final String $imageUrl;
    public final String $callToAction;
    public final ThemeConfiguration $modifier;
    public final Function0 $onClick;
    public final Modifier $onDismiss;
    public final ScreenSize $screenSize;
    public final int $$changed;

    /**
     * Every captured argument is passed back to Banner in the same order, so reordering fields or
     * parameters here would shift what Banner receives.
     */
    public SectionLambda(final String description, final String imageUrl, final String callToAction, final ThemeConfiguration modifier, final Function0 onClick, final Modifier onDismiss, final ScreenSize screenSize, final int n) {
        $description = description;
        $imageUrl = imageUrl;
        $callToAction = callToAction;
        $modifier = modifier;
        $onClick = onClick;
        $onDismiss = onDismiss;
        $screenSize = screenSize;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Setting the low bit of the changed mask forces the restarted Banner call to recompose.
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Modifier onDismiss = $onDismiss;
        final ScreenSize screenSize = $screenSize;
        BannerKt.Banner($description, $imageUrl, $callToAction, $modifier, $onClick, onDismiss, screenSize, composer, c);
        return Unit.INSTANCE;
    }
}

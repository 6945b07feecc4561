/*
 * Captures one SplashScreenKt.drawSplashScreen call so Compose can replay it with the Composer
 * passed to invoke: the modifier, the click and long-click callbacks, and two flag words.
 */
package app.benefit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int changed;
    public final int defaultsFlags;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public ContentLambda(int changed, int defaultsFlags, Modifier modifier, Function0 onClick, Function0 onLongClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets the forced-recompose bit and goes through updateChangedFlags.
        // defaultsFlags is passed unchanged, so the same parameters fall back to defaults on every
        // replay.
        SplashScreenKt.drawSplashScreen(this.modifier, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultsFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Replays ConsentUtils.renderText with the stored changed mask, forced, and the Composer it is
 * invoked with.
 */
package app.feed.ui2;

import app.ads.webview.ConsentUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SimpleRecomposeAction implements Function2 {
    public final int changed;

    public SimpleRecomposeAction(int i) {
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit set here makes renderText recompose instead of skipping. renderText takes
        // the mask before the Composer.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ConsentUtils.renderText(valueOf, composer);
        return Unit.INSTANCE;
    }
}

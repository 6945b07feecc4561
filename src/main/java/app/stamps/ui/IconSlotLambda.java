/*
 * Acts as a Compose restart callback that reruns TopBanner with the captured modifier and icon
 * slot. It passes the change mask through updateChangedFlags with bit 0 set.
 */
package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes BannerComposables.TopBanner with updated change flags.
public final class IconSlotLambda implements Function2 {
    public final kotlin.jvm.functions.Function3 $icon;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;

    /**
     * The icon is stored as kotlin.jvm.functions.Function3 and cast back to androidx.compose.runtime.internal.ComposableLambdaImpl when invoked.
     */
    public IconSlotLambda(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl icon, int changed) {
        this.$modifier = modifier;
        this.$icon = icon;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // TopBanner takes the mask and the Composer first, then the icon, with the modifier last,
        // which is not the constructor's order. The cast holds because the constructor accepts
        // only ComposableLambdaImpl.
        BannerComposables.TopBanner(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$icon, this.$modifier);
        return Unit.INSTANCE;
    }
}

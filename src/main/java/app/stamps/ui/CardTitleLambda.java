package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes TopBarKt.AppBarLayout with updated change flags.
public final class CardTitleLambda implements Function2 {
    /**
     * Unlike CardLayoutLambda, this also stores a defaults mask; it is passed through unchanged,
     * with no bit set.
     */
    public final long $backgroundColor;
    public final float $cornerRadius;
    public final Function2 $leadingContent;
    public final Function2 $subtitleContent;
    public final kotlin.jvm.functions.Function3 $titleContent;
    public final Function2 $trailingContent;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public CardTitleLambda(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl leadingContent, androidx.compose.runtime.internal.ComposableLambdaImpl trailingContent, long backgroundColor, float cornerRadius, androidx.compose.runtime.internal.ComposableLambdaImpl titleContent, androidx.compose.runtime.internal.ComposableLambdaImpl subtitleContent, int changed, int defaults) {
        this.$modifier = modifier;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$backgroundColor = backgroundColor;
        this.$cornerRadius = cornerRadius;
        this.$titleContent = titleContent;
        this.$subtitleContent = subtitleContent;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer only to check its type; its value is never used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Only the changed mask gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags; the defaults mask is not touched.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The content slots are stored as Function2 or kotlin.jvm.functions.Function3 and cast back to androidx.compose.runtime.internal.ComposableLambdaImpl here, so the
        // constructor types and these casts must stay in step.
        TopBarKt.AppBarLayout(this.$modifier, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$leadingContent, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$trailingContent, this.$backgroundColor, this.$cornerRadius, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$titleContent, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$subtitleContent, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}

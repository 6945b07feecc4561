/*
 * Acts as a Compose restart callback for TitleSubtitleAppBar. The constructor captures the
 * modifier, two content slots, two actions, the colour, the corner radius, the shape slot and the
 * change mask. Each invoke passes them back unchanged, with the mask run through
 * updateChangedFlags. There is no defaults mask, so every parameter is passed explicitly.
 */
package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes TopBarKt.TitleSubtitleAppBar with updated change flags.
public final class CardLayoutLambda implements Function2 {
    public final long $backgroundColor;
    public final float $cornerRadius;
    public final Function2 $leadingContent;
    public final Function0 $onAction;
    public final Function0 $onDismiss;
    public final kotlin.jvm.functions.Function3 $shape;
    public final Function2 $trailingContent;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;

    /**
     * backgroundColor and cornerRadius are stored exactly as given and passed through without
     * conversion.
     */
    public CardLayoutLambda(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl leadingContent, androidx.compose.runtime.internal.ComposableLambdaImpl trailingContent, Function0 onAction, long backgroundColor, float cornerRadius, kotlin.jvm.functions.Function3 shape, Function0 onDismiss, int changed) {
        this.$modifier = modifier;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$onAction = onAction;
        this.$backgroundColor = backgroundColor;
        this.$cornerRadius = cornerRadius;
        this.$shape = shape;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes first. The second argument is cast to Integer only as a type check
        // and is otherwise ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored mask before it goes to RecomposeScopeImplKt.updateChangedFlags; the stored field keeps its
        // original value, so each run starts from the same mask.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Only the two content slots are cast back to ComposableLambdaImpl; the shape slot is
        // passed on as its stored Function3 type.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$leadingContent;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda2 = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$trailingContent;
        // The argument order here follows TitleSubtitleAppBar, not the constructor: the Composer
        // and the updated mask come last.
        TopBarKt.TitleSubtitleAppBar(this.$modifier, composableLambda, composableLambda2, this.$onAction, this.$backgroundColor, this.$cornerRadius, this.$shape, this.$onDismiss, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}

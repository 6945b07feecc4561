/*
 * Re-runs the overlay composable with the modifiers, content lambdas, colors and elevation
 * captured at construction, passing on the Composer from invoke's first argument.
 */
package app.welvitra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the overlay composable.
 */
public final class ComposeArgsLambda implements Function2 {
    public final Modifier modifier;
    public final Modifier secondaryModifier;
    public final kotlin.jvm.functions.Function3 leadingContent;
    public final Function2 trailingContent;
    /**
     * Stored as SheetContent, but the constructor only accepts SheetContent.Custom, so the cast
     * back in invoke holds for every instance.
     */
    public final SheetContent colors;
    public final float elevation;
    /**
     * Goes through updateChangedFlags with its low bit set, so a captured 2 goes in as 3.
     */
    public final int changed;
    /**
     * Passed to Overlay unchanged as the second flags value.
     */
    public final int changedFlags;

    public ComposeArgsLambda(Modifier modifier, Modifier secondaryModifier, androidx.compose.runtime.internal.ComposableLambdaImpl leadingContent, androidx.compose.runtime.internal.ComposableLambdaImpl trailingContent, SheetContent.Custom colors, float elevation, int changed, int changedFlags) {
        this.modifier = modifier;
        this.secondaryModifier = secondaryModifier;
        // Both content fields receive ComposableLambdaImpl arguments, kept under their Function3
        // and Function2 types for the call.
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.colors = colors;
        this.elevation = elevation;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OverlayScreen.Overlay(modifier, secondaryModifier, leadingContent, trailingContent, (SheetContent.Custom) colors, elevation, composer, currentFlags, changedFlags);
        return Unit.INSTANCE;
    }
}

package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TitledDialog.Dialog; content is taken as ComposableLambdaImpl, kept as Function4, and cast back to
 * ComposableLambdaImpl for the call.
 */
public final class ContentLambdaA implements Function2 {
    public final Modifier modifier;
    public final Function3 first;
    public final Function3 second;
    public final String label;
    public final TextStyle style;
    public final Function0 onClick;
    public final boolean enabled;
    public final Shape colors;
    public final Function3 icon;
    public final Function4 content;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * First, second and icon are all Function3, so the order of these arguments alone keeps them apart.
     */
    public ContentLambdaA(Modifier modifier, Function3 first, Function3 second, String label, TextStyle style, Function0 onClick, boolean enabled, Shape colors, Function3 icon, ComposableLambdaImpl content, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.label = label;
        this.style = style;
        this.onClick = onClick;
        this.enabled = enabled;
        this.colors = colors;
        this.icon = icon;
        // This cast throws ClassCastException if the ComposableLambdaImpl passed in is not also an Function4.
        this.content = (Function4) content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();
        // Only changedFlags gets bit 0 and goes through RecomposeScopeImplKt.updateChangedFlags; extraFlags is passed raw.
        int b = this.changedFlags | 1;

        TitledDialog.Dialog(this.modifier, this.first, this.second, this.label, this.style, this.onClick, this.enabled, this.colors, this.icon, (Function2) (ComposableLambdaImpl) this.content, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), this.extraFlags);

        return Unit.INSTANCE;
    }
}

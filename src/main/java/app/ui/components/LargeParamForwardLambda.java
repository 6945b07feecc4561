/*
 * Captures all arguments of a TextFieldKt.TextField call, among them the ScreenState, the
 * value-change and text-layout callbacks, the modifier, the enabled and read-only switches, style,
 * colours, shape, line limits, visual transformation and InteractionSource, and replays it with
 * the Composer given to invoke. Three int flag words travel with it, and each is treated
 * differently on the way out.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import interaction.InteractionSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import textfield.TextFieldColors;
import textfield.TextFieldShape;
import androidx.compose.ui.text.TextStyle;
import input.ScreenState;
import input.VisualTransformation;

public final class LargeParamForwardLambda implements Function2 {
    public final ScreenState source;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final TextFieldColors colors;
    public final TextFieldShape shape;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransform;
    public final InteractionSource interactionSource;
    public final Function1 onTextLayout;
    /**
     * First changed word and the only one whose lowest bit is set before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second word; passed through updateChangedFlags with no bit added.
     */
    public final int defaultFlags;
    /**
     * Forwarded raw as TextField's last argument, with no update.
     */
    public final int extraFlags;

    /**
     * maxLines precedes minLines here and in the call; both are ints, so swapping them would
     * compile and silently change the line limits.
     */
    public LargeParamForwardLambda(ScreenState source, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, TextFieldColors colors, TextFieldShape shape, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransform, InteractionSource interactionSource, Function1 onTextLayout, int changedFlags, int defaultFlags, int extraFlags) {
        this.source = source;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.colors = colors;
        this.shape = shape;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransform = visualTransform;
        this.interactionSource = interactionSource;
        this.onTextLayout = onTextLayout;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // With changedFlags 4, defaultFlags 6 and extraFlags 2, TextField receives
        // updateChangedFlags(5), updateChangedFlags(6) and 2.
        TextFieldKt.TextField(source, onValueChange, modifier, enabled, readOnly, textStyle, colors, shape, singleLine, maxLines, minLines, visualTransform, interactionSource, onTextLayout, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(defaultFlags), extraFlags);
        return Unit.INSTANCE;
    }
}

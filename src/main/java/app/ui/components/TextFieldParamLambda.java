/*
 * invoke hands the Composer it receives to TextFieldKt.TextFieldWithDecoration, together with the
 * stored text, label, line limits, switches, decoration function, width, colours, visual
 * transformation, a long and two callbacks. Constructor parameters, field order and call arguments
 * line up one to one. Three flag words follow the Composer on the way out, each handled
 * differently.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import textfield.TextFieldColors;
import textfield.TextFieldShape;
import input.VisualTransformation;

/**
 * Repeats TextFieldWithDecoration with twenty captured arguments. Several field names do not match
 * their types: shape is a Function4, textStyle a Dp and interactionSource a
 * TextFieldShape.
 */
public final class TextFieldParamLambda implements Function2 {
    public final Modifier modifier;
    public final String value;
    public final String label;
    /**
     * maxLines goes fourth in the call and minLines thirteenth; they are not adjacent, so keep
     * them apart when editing the call.
     */
    public final int maxLines;
    public final boolean singleLine;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function4 shape;
    public final float width;
    public final Dp textStyle;
    public final TextFieldColors colors;
    public final TextFieldShape interactionSource;
    public final int minLines;
    public final VisualTransformation visualTransform;
    /**
     * Boolean forwarded fifteenth, between visualTransform and the long startTime.
     */
    public final boolean autoFocus;
    public final long startTime;
    public final Function1 onValueChange;
    public final Function1 onTextLayout;
    /**
     * Gets its lowest bit set, then passes through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed through updateChangedFlags without any bit added.
     */
    public final int defaultFlags;
    /**
     * Sent unchanged as the final argument.
     */
    public final int extraFlags;

    public TextFieldParamLambda(Modifier modifier, String value, String label, int maxLines, boolean singleLine, boolean enabled, boolean readOnly, Function4 shape, float width, Dp textStyle, TextFieldColors colors, TextFieldShape interactionSource, int minLines, VisualTransformation visualTransform, boolean autoFocus, long startTime, Function1 onValueChange, Function1 onTextLayout, int changedFlags, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.value = value;
        this.label = label;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.shape = shape;
        this.width = width;
        this.textStyle = textStyle;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.minLines = minLines;
        this.visualTransform = visualTransform;
        this.autoFocus = autoFocus;
        this.startTime = startTime;
        this.onValueChange = onValueChange;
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
        // For example, changedFlags 2, defaultFlags 0 and extraFlags 16 arrive as
        // updateChangedFlags(3), updateChangedFlags(0) and 16.
        TextFieldKt.TextFieldWithDecoration(modifier, value, label, maxLines, singleLine, enabled, readOnly, shape, width, textStyle, colors, interactionSource, minLines, visualTransform, autoFocus, startTime, onValueChange, onTextLayout, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(defaultFlags), extraFlags);
        return Unit.INSTANCE;
    }
}

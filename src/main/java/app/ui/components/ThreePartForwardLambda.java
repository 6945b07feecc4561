/*
 * Captures one QuickEntryCardKt.QuickEntryCard call, with a modifier, two UiText values, an
 * ImageSource, an Alignment, a ContentScale, an enabled flag and a Function0, and repeats it with
 * the Composer given to invoke. The Function0 is forwarded, not run. The changed flags are ORed
 * with 1 and go through updateChangedFlags, and the default flags are passed last as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.label.text.UiText;
import androidx.compose.ui.layout.ContentScale;
import image.source.ImageSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThreePartForwardLambda implements Function2 {
    public final Modifier modifier;
    public final UiText first;
    public final UiText second;
    /**
     * The fields named shape, colors and typography hold an ImageSource, an Alignment and a
     * ContentScale; they keep the fourth to sixth places in the call.
     */
    public final ImageSource shape;
    public final Alignment colors;
    public final ContentScale typography;
    public final boolean enabled;
    public final Function0 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ThreePartForwardLambda(Modifier modifier, UiText first, UiText second, ImageSource shape, Alignment colors, ContentScale typography, boolean enabled, Function0 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.shape = shape;
        this.colors = colors;
        this.typography = typography;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        QuickEntryCardKt.QuickEntryCard(modifier, first, second, shape, colors, typography, enabled, content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Recompose-scope lambda that repeats the TextLinkKt.LinkText call with the captured text,
 * modifier, style, auto-size config, line limits, wrap flag and link click handler when Compose
 * re-runs this scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import typography.TextStyle;

public final class LinkTextRecomposeScope implements Function2 {
    public final AutoSizeTextConfig config;
    public final int changed;
    public final Modifier modifier;
    public final int maxLines;
    public final int minLines;
    public final Function1 onClick;
    public final boolean softWrap;
    public final TextStyle textStyle;
    public final String text;

    /**
     * Between the config and the click handler the order is minLines, softWrap, maxLines, the same
     * order LinkText receives them, so swapping the two line counts would compile without error.
     */
    public LinkTextRecomposeScope(String str, Modifier modifier, TextStyle textStyle, AutoSizeTextConfig autoSizeTextConfig, int i, boolean z, int i2, Function1 function1, int i3) {
        this.text = str;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.config = autoSizeTextConfig;
        this.minLines = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.onClick = function1;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Unlike several scopes here, no default-flag word is captured: changed, with bit 1 ORed
        // in, is the only flag passed.
        TextLinkKt.LinkText(this.text, this.modifier, this.textStyle, this.config, this.minLines, this.softWrap, this.maxLines, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

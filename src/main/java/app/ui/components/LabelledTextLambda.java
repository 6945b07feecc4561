/*
 * Replays EmptyViewKt.emptyView with arguments captured at construction: a Modifier, a Function2
 * content slot, two Strings, a long textSize and a Function3 icon builder. invoke casts its first
 * argument to Composer, unboxes and ignores the second, and returns Unit.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledTextLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    public final String label;
    public final long textSize;
    public final String subtitle;
    public final Function3 iconBuilder;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * label and subtitle are both String, so swapping them compiles; the long textSize sits
     * between them.
     */
    public LabelledTextLambda(
            Modifier modifier,
            Function2 content,
            String label,
            long textSize,
            String subtitle,
            Function3 iconBuilder,
            int changedFlags,
            int extraFlags) {
        this.modifier = modifier;
        this.content = content;
        this.label = label;
        this.textSize = textSize;
        this.subtitle = subtitle;
        this.iconBuilder = iconBuilder;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on in the captured flags; for example, 0 becomes 1 before
        // updateChangedFlags.
        int b = this.changedFlags | 1;
        // extraFlags is passed last as stored, without updateChangedFlags.
        EmptyViewKt.emptyView(
                this.modifier,
                this.content,
                this.label,
                this.textSize,
                this.subtitle,
                this.iconBuilder,
                composerRef,
                RecomposeScopeImplKt.updateChangedFlags(b),
                this.extraFlags);

        return Unit.INSTANCE;

    }
}

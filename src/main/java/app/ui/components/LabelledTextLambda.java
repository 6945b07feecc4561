package app.ui.components;

import androidx.compose.ui.Modifier;
import C0.k_2;
import C0.K0_2;
import Uh.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for emptyView, holding every argument of the first call, including textSize as a
 * long.
 */
public final class LabelledTextLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    public final String label;
    public final long textSize;
    public final String subtitle;
    public final n_2 iconBuilder;
    public final int changedFlags;
    public final int extraFlags;

    public LabelledTextLambda(
            Modifier modifier,
            Function2 content,
            String label,
            long textSize,
            String subtitle,
            n_2 iconBuilder,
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
        k_2 composerRef = (k_2) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on changedFlags; extraFlags is passed through untouched as the last
        // argument.
        int b = this.changedFlags | 1;
        EmptyViewKt.emptyView(
                this.modifier,
                this.content,
                this.label,
                this.textSize,
                this.subtitle,
                this.iconBuilder,
                composerRef,
                K0_2.c(b),
                this.extraFlags);

        return Unit.a;

    }
}

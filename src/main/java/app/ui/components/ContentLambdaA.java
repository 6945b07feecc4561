package app.ui.components;

import androidx.compose.ui.Modifier;
import C0.k_2;
import C0.K0_2;
import K0.a_2;
import V0.L1_2;
import s1.B_2;
import Uh.n_2;
import Uh.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TitledDialog.Dialog; content is taken as a_2, kept as o_2, and cast back to
 * a_2 for the call.
 */
public final class ContentLambdaA implements Function2 {
    public final Modifier modifier;
    public final n_2 first;
    public final n_2 second;
    public final String label;
    public final B_2 style;
    public final Function0 onClick;
    public final boolean enabled;
    public final L1_2 colors;
    public final n_2 icon;
    public final o_2 content;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * First, second and icon are all n_2, so the order of these arguments alone keeps them apart.
     */
    public ContentLambdaA(Modifier modifier, n_2 first, n_2 second, String label, B_2 style, Function0 onClick, boolean enabled, L1_2 colors, n_2 icon, a_2 content, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.label = label;
        this.style = style;
        this.onClick = onClick;
        this.enabled = enabled;
        this.colors = colors;
        this.icon = icon;
        // This cast throws ClassCastException if the a_2 passed in is not also an o_2.
        this.content = (o_2) content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        k_2 composerRef = (k_2) composer;
        ((Integer) i).intValue();
        // Only changedFlags gets bit 0 and goes through K0_2.c; extraFlags is passed raw.
        int b = this.changedFlags | 1;

        TitledDialog.Dialog(this.modifier, this.first, this.second, this.label, this.style, this.onClick, this.enabled, this.colors, this.icon, (a_2) this.content, composerRef, K0_2.c(b), this.extraFlags);

        return Unit.a;
    }
}

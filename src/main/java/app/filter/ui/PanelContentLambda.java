/*
 * Restart lambda for FilterScreen.FilterContent: it captures eleven arguments and three int words
 * from the first call and replays them when the Compose runtime reruns this scope. The two change
 * words are both rewritten with updateChangedFlags, and only the first gets bit 0 to force
 * recomposition.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import checkout.CheckoutViewModel;

import k0.P_2;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelContentLambda implements Function2 {
    public final Modifier modifier;
    public final CheckoutViewModel state;
    public final Function2 content;
    public final Function1 onChange;
    public final float elevation;
    public final P_2 shape;
    public final CardImageKt colors;
    public final Function2 header;
    public final Function2 footer;
    public final Function1 onDismiss;
    /**
     * owner is a Function3, unlike the Function2 slots content, header and footer.
     */
    public final Function3 owner;
    public final int changedBits;
    public final int extraBits;
    /**
     * Third int word; it goes to FilterContent as captured, with no rewriting, unlike the two
     * change words.
     */
    public final int flags;

    public PanelContentLambda(
            Modifier modifier,
            CheckoutViewModel state,
            Function2 content,
            Function1 onChange,
            float elevation,
            P_2 shape,
            CardImageKt colors,
            Function2 header,
            Function2 footer,
            Function1 onDismiss,
            Function3 owner,
            int changedBits,
            int extraBits,
            int flags) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.onChange = onChange;
        this.elevation = elevation;
        this.shape = shape;
        this.colors = colors;
        this.header = header;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.owner = owner;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int updatedChangedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // No bit 0 here: the force bit is carried only by the first word.
        int updatedExtraBits = RecomposeScopeImplKt.updateChangedFlags(this.extraBits);
        // The argument order mirrors the fields; content, header and footer share the Function2
        // type and onChange and onDismiss share Function1, so a swap among them still compiles.
        FilterScreen.FilterContent(
                this.modifier, this.state, this.content, this.onChange, this.elevation,
                this.shape, this.colors, this.header, this.footer, this.onDismiss,
                this.owner, c, updatedChangedBits, updatedExtraBits, this.flags);
        return Unit.INSTANCE;
    }
}

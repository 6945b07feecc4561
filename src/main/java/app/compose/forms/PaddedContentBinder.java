/*
 * Stores the inputs of one CancelFailedRetryListener.PaddedContent call: a modifier, a P0.c_2.b_2
 * state, a width, a height and a content lambda. invoke replays that call with the Composer it is
 * given. All fields are final, so every invoke renders from the same captured values, and only the
 * changed mask is adjusted before the call.
 */
package app.compose.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedContentBinder implements Function2 {
    public final Modifier modifier;
    public final P0.c_2.b_2 state;
    public final float width;
    public final float height;
    /**
     * Declared as Function2, but the constructor takes only androidx.compose.runtime.internal.ComposableLambdaImpl, so the cast in invoke holds.
     */
    public final Function2 content;
    public final int changedFlags;

    public PaddedContentBinder(Modifier modifier, P0.c_2.b_2 state, float width, float height, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.width = width;
        this.height = height;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        Modifier p0 = this.modifier;
        // Bit 0 is set before updateChangedFlags runs. A stored mask of 6 is sent as 7, and a mask
        // that already has the low bit set, such as 7, passes unchanged, so repeated invokes send
        // the same value.
        int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 p0p = this.content;
        CancelFailedRetryListener.PaddedContent(p0, this.state, this.width, this.height, (androidx.compose.runtime.internal.ComposableLambdaImpl) p0p, p1i, p0i);
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda for SearchContainer: it keeps the enabled flag, modifier, content and change word
 * from the first call and reruns SearchContainer with them when the Compose runtime restarts this
 * scope.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapperLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedBits;

    /**
     * Content is stored as a Function2 and handed on as stored.
     */
    public ContentWrapperLambda(boolean enabled, Modifier modifier, ComposableLambdaImpl content, int changedBits) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 forces the rerun to recompose; the runtime's own Int argument does not feed the
        // flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SearchContainerKt.SearchContainer(this.enabled, this.modifier, this.content, c, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Compose restart callback that calls ContentSection.ContentSection again with the captured
 * modifier, CmsState and content lambda.
 */
package app.help;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import content.view.FaqViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Modifier modifier;

    public final FaqViewState.CmsState state;

    public final Function2 content;

    public final int changed;

    /**
     * Forwarded unchanged as the last ContentSection argument, while changed is recomputed on
     * every invoke.
     */
    public final int changedFlags;

    public ContentLambda(Modifier modifier, FaqViewState.CmsState state, Function2 content, int changed, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Forces bit 0 on before updateChangedFlags, so 2 becomes 3. The Integer argument is only
        // unboxed, so a null one throws.
        int flags = this.changed | 1;
        int i = RecomposeScopeImplKt.updateChangedFlags(flags);
        ContentSection.ContentSection(this.modifier, this.state, this.content, composer, i, this.changedFlags);
        return Unit.INSTANCE;
    }
}

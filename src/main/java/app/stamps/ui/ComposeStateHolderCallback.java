package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls BookletScreensKt.BookletSummary again with the captured count and
 * the label and icon switches, using the Composer passed as the first argument.
 */
public final class ComposeStateHolderCallback implements Function2 {
    public final int changed;
    public final int count;
    public final boolean showIcon;
    public final boolean showLabel;
    public RowScope scope;

    /**
     * The second int is the flag word, not a count, and the booleans are showLabel then showIcon.
     */
    public ComposeStateHolderCallback(int i, int i14, boolean z, boolean z14) {
        this.count = i;
        this.showLabel = z;
        this.showIcon = z14;
        this.changed = i14;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The flags go through updateChangedFlags after 1 is OR-ed in.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.showLabel;
        boolean z14 = this.showIcon;
        BookletScreensKt.BookletSummary(this.count, z, z14, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

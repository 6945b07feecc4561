/*
 * Forwards a StampsState.Available option, a boolean, a label and padding values to
 * BookletLayoutKt.BookletContent on each invoke. All inputs are fixed at construction, and only
 * the composer varies from call to call.
 */
package app.account.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.stamps4.StampsState;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NamedContent implements Function2 {

    public final StampsState.Available option;
    public final boolean selected;
    public final String label;
    public final PaddingValues colors;
    public final int changedFlags;

    /**
     * Parameters map one to one onto the fields in declaration order, and progress is stored as
     * changedFlags.
     */
    public NamedContent(StampsState.Available cartItem, boolean isReward, String action, PaddingValues indicatorText, int progress) {
        option = cartItem;
        selected = isReward;
        label = action;
        colors = indicatorText;
        changedFlags = progress;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // Only bit 0 is added; the other bits of changedFlags pass through to RecomposeScopeImplKt.updateChangedFlags unchanged.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        String str = label;
        PaddingValues spec = colors;
        BookletLayoutKt.BookletContent(option, selected, str, spec, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}

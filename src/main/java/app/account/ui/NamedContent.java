package app.account.ui;

import C0.K0_2;
import C0.k_2;
import app.stamps4.StampsState;
import i0.z0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes BookletContent with the captured state, flag, label and colors.
 */
public final class NamedContent implements Function2 {

    public final StampsState.Available option;
    public final boolean selected;
    public final String label;
    public final z0_2 colors;
    public final int changedFlags;

    public NamedContent(StampsState.Available cartItem, boolean isReward, String action, z0_2 indicatorText, int progress) {
        option = cartItem;
        selected = isReward;
        label = action;
        colors = indicatorText;
        changedFlags = progress;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // Only bit 0 is added; the other bits of changedFlags pass through to K0_2.c unchanged.
        final int i = K0_2.c(changedFlags | 1);
        String str = label;
        z0_2 spec = colors;
        BookletLayout.BookletContent(option, selected, str, spec, (k_2) composer, i);
        return Unit.INSTANCE;
    }
}

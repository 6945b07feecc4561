package app.account.ui;

import C0.K0_2;
import C0.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes PageIndicators with the captured int values and label.
 */
public final class TextContent implements Function2 {

    public final int titleRes;
    public final int iconRes;
    public final int tint;
    public final String label;
    public final int changedFlags;

    /**
     * The fourth argument becomes changedFlags and the fifth becomes label, so the order differs
     * from the fields.
     */
    public TextContent(int indicatorText, int iconRes, int indicatorIcon, int actionIcon, String item) {
        titleRes = indicatorText;
        this.iconRes = iconRes;
        tint = indicatorIcon;
        label = item;
        changedFlags = actionIcon;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        final int i = K0_2.c(changedFlags | 1);
        BookletLayout.PageIndicators(titleRes, iconRes, tint, label, (k_2) composer, i);
        return Unit.INSTANCE;
    }
}

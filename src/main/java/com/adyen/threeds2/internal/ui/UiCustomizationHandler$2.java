/*
 * Builds a static table that maps each DividerView.Orientation constant's ordinal to a case
 * number, HORIZONTAL to 1 and VERTICAL to 2, for a switch over that enum; slots left unset stay 0.
 */
package com.adyen.threeds2.internal.ui;

import com.adyen.threeds2.internal.ui.widget.DividerView;

final class UiCustomizationHandler$2 {

    // Control-flow counters.
    private static int flowState = 1;
    /**
     * Sized from values().length so every ordinal of the enum has a slot.
     */
    static final int[] $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation = new int[DividerView.Orientation.values().length];
    private static int flowCounter;

    static {
        horizontal: {
            try {
                $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation[DividerView.Orientation.HORIZONTAL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                // A constant missing from the loaded enum raises NoSuchFieldError; breaking out
                // skips only this entry and its counter update.
                break horizontal;
            }
            int state = flowState;
            int shifted = (state ^ 0x1b | state & 0x1b) << 1;
            int negated = -(~state & 0x1b | state & ~0x1b);
            // Equals flowState + 27, so the initial 1 gives flowCounter 28.
            flowCounter = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
        }
        vertical: {
            try {
                $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation[DividerView.Orientation.VERTICAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break vertical;
            }
            // flowState is still 1 here, so next is 98 and flowCounter becomes 98.
            int next = flowState + 97;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }
    }
}

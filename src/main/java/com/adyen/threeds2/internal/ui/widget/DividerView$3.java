/*
 * Builds a lookup array, indexed by DividerView.Orientation ordinal, that gives HORIZONTAL case
 * number 1 and VERTICAL case number 2 for switch statements, and updates flowState after each
 * entry it writes.
 */
package com.adyen.threeds2.internal.ui.widget;

import com.adyen.threeds2.ModularArithmetic;

final class DividerView$3 {
    // Counters used by control-flow checks.
    private static int flowCounter;
    static final int[] $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation;
    private static int flowState;

    static {
        flowState = 1;
        // The array is sized to the enum's constant count at run time, so every ordinal is a valid
        // index, and any slot left unmapped stays 0.
        $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation = new int[DividerView.Orientation.values().length];
        l1: {
            try {
                $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation[DividerView.Orientation.HORIZONTAL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                // If the constant is missing at run time, its slot stays 0 and the flowState
                // update below is skipped.
                break l1;
            }
            int counter = DividerView$3.flowCounter;
            flowState = ModularArithmetic.addMod(counter ^ 0x58, (counter & 0x58) << 1, 1, 128);
        }
        l2: {
            try {
                $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation[DividerView.Orientation.VERTICAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            int i = DividerView$3.flowCounter + 51;
            flowState = i % 128;
            if (i % 2 == 0) {
                int ignored = 86 / 0;
            }
        }
    }
}

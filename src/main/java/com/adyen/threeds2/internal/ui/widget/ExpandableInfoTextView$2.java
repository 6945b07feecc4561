/*
 * Builds a lookup array, indexed by ExpandableInfoTextView.State ordinal, that maps EXPANDED to 1
 * and COLLAPSED to 2 for switch statements, and updates a counter after each entry it writes.
 */
package com.adyen.threeds2.internal.ui.widget;

final class ExpandableInfoTextView$2 {
    static final int[] $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State;
    // Counters used by control-flow checks.
    private static int flowCounter;
    private static int flowState;

    static {
        ExpandableInfoTextView$2.flowState = 1;
        $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State = new int[ExpandableInfoTextView.State.values().length];
        l1: {
            try {
                $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State[ExpandableInfoTextView.State.EXPANDED.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break l1;
            }
            int state = ExpandableInfoTextView$2.flowState;
            // (state & 0x55) + (state | 0x55) always equals state + 0x55, so with flowState 1 this
            // gives (1 + 85) % 128 = 86.
            flowCounter = ((state & 0x55) + (state | 0x55)) % 128;
        }
        l2: {
            try {
                $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State[ExpandableInfoTextView.State.COLLAPSED.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            // When the EXPANDED entry was set, flowCounter is 86, so this gives (86 + 85) % 128 =
            // 43.
            ExpandableInfoTextView$2.flowState = (flowCounter + 85) % 128;
        }
    }
}

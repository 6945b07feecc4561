// Stands in for the performance-monitoring agent's click hooks (the agent is not served by any
// registry): the instrumented listeners call onClick_ENTER before and onClick_EXIT after their
// body; monitoring is off here.
package com.dynatrace.android.callback;

import android.view.View;

public final class Callback {

    private Callback() {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }
}

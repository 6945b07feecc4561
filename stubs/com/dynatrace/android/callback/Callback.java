// Stands in for the performance-monitoring agent's click, page-selected and options-menu hooks (the agent is not served by any
// registry): the instrumented listeners call onClick_ENTER/onPageSelected_ENTER before and the _EXIT hook after their
// body; monitoring is off here.
package com.dynatrace.android.callback;

import android.view.MenuItem;
import android.view.View;

public final class Callback {

    private Callback() {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }

    public static void onPageSelected_ENTER(int position) {
    }

    public static void onPageSelected_EXIT() {
    }

    public static void onOptionsItemSelected_ENTER(MenuItem item) {
    }

    public static void onOptionsItemSelected_EXIT() {
    }
}

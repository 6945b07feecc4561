// Stand-in for a shrunk Batch SDK internal: an in-app message view's click handler (no registry serves the SDK).
package com.batch.android.k;

import android.view.View;

/**
 * Stand-in for a Batch SDK internal under its shrunk name (com.batch.android:batch-sdk, which no
 * registry serves): an in-app message view's click handler, which R8 merged into
 * app.input.ClickDispatchListener (its kinds other than 0). The Batch stand-in never has an in-app
 * message pending, so no message view is shown and a click has nothing to act on.
 */
public class d_2 {

    public static void V(d_2 owner, View view) {
    }
}

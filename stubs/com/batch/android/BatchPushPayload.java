// Stand-in for the Batch SDK's push payload (com.batch.android:batch-sdk, which no registry serves).
package com.batch.android;

import android.os.Bundle;

/**
 * Stand-in for the Batch SDK's push payload (com.batch.android:batch-sdk, which no registry
 * serves): the push's extras bundle, as the SDK's payloadFromBundle wraps it.
 */
public class BatchPushPayload {
    private final Bundle pushBundle;

    private BatchPushPayload(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public static BatchPushPayload payloadFromBundle(Bundle bundle) {
        return new BatchPushPayload(bundle);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}

// Stand-in for the Batch SDK's in-app message (com.batch.android:batch-sdk, which no registry serves).
package com.batch.android;

/**
 * Stand-in for the Batch SDK's in-app message (com.batch.android:batch-sdk, which no registry
 * serves); the app only passes it on.
 */
public class BatchMessage {
}

// Stand-in for the Batch SDK's notification channels manager (com.batch.android:batch-sdk, which no registry serves).
package com.batch.android;

/**
 * Stand-in for the Batch SDK's notification channels manager (com.batch.android:batch-sdk, which
 * no registry serves): only the interceptor type the app implements to choose a push's channel.
 */
public class BatchNotificationChannelsManager {

    public interface NotificationChannelIdInterceptor {
        String getChannelId(BatchPushPayload payload, String deductedChannelId);
    }
}

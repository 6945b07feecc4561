package platform.bridge;

import android.app.job.JobInfo;

public final class JobInfoHelper {

    /** Marks the given {@link JobInfo.Builder} as expedited. */
    public static void setExpedited(JobInfo.Builder builder) {
        // Expedited jobs are subject to platform quotas and constraint limits.
        builder.setExpedited(true);
    }
}

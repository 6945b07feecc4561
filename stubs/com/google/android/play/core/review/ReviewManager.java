package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play In-App Review API's ReviewManager (com.google.android.play:review, served by
 * Google's Maven repository only): the two calls the app makes.
 */
public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}

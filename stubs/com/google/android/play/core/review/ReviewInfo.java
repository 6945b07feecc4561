package com.google.android.play.core.review;

/**
 * Stand-in for the Play In-App Review API's ReviewInfo (com.google.android.play:review): the token
 * of one granted review flow; the app only hands it back to {@link ReviewManager#launchReviewFlow}.
 */
public abstract class ReviewInfo {
}

/*
 * Maps a FeedbackPostModel to a FeedbackEntity by wrapping the whole model as its
 * feedbackPostModel. JvmName fixes the Java-facing class name.
 */
@file:JvmName("FeedbackPostModelKt")

package com.oblanor.oblanor_android_sdk.data.models.post

import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity

fun FeedbackPostModel.toEntity() : FeedbackEntity {
    return FeedbackEntity(feedbackPostModel = this)
}

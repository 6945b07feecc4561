package com.oblanor.oblanor_android_sdk.data.localdb.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel

/**
 * A null id lets Room assign the next key on insert, so new rows are built without choosing one.
 */
@Entity(tableName = "feedback_entity")
data class FeedbackEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    val feedbackPostModel: FeedbackPostModel
)

/**
 * Only the stored model is returned; the row id is dropped, so callers cannot use the result to
 * delete or update this row.
 */
fun FeedbackEntity.toDomain() = feedbackPostModel

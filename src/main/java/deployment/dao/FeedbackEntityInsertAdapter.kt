/*
 * Maps FeedbackEntity objects onto rows of feedback_entity for Room's insertion adapter.
 * createQuery supplies a two-placeholder INSERT OR REPLACE, and bind fills the placeholders with
 * the id and with the feedback post model serialized to JSON by the shared Gson instance.
 */
package deployment.dao

import androidx.room.RoomDatabase
import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import random.GsonHolder

class FeedbackEntityInsertAdapter : EntityInsertionAdapter<FeedbackEntity> {
    val owner: DeploymentDao

    constructor(owner: DeploymentDao, database: RoomDatabase) : super(database) {
        this.owner = owner
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `feedback_entity` (`id`,`feedbackPostModel`) VALUES (?,?)"
    }

    /**
     * Placeholder indexes start at 1 and follow the column order in createQuery. A null id is
     * bound as SQL NULL.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: FeedbackEntity) {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.id.toLong())
        }

        val feedbackJson = GsonHolder.gson.toJson(entity.feedbackPostModel)
        if (feedbackJson == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, feedbackJson)
        }
    }
}

/*
 * Declares the Room database over the form, form-rule and feedback entities at schema version 7,
 * exposing one DAO; DeploymentDatabase_Impl supplies the behaviour.
 */
package com.oblanor.oblanor_android_sdk.data.localdb

import androidx.room.Database
import androidx.room.RoomDatabase
import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import deployment.dao.DeploymentDao

@Database(entities = [FormEntity::class, FormRulesEntity::class, FeedbackEntity::class], version = 7, exportSchema = true)
internal abstract class DeploymentDatabase : RoomDatabase() {
    abstract fun getFormDao(): DeploymentDao
}

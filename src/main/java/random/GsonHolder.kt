/*
 * Supplies a shared Room database and a plain Gson instance.
 */
package random

import androidx.room.Room.databaseBuilder
import com.google.gson.Gson
import com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDatabase
import app.delegates.DelegateList
import app.delegates.resettableLazy

object GsonHolder {

    /**
     * Built on first access, so ApplicationHolder.application must already be set; a schema
     * version mismatch drops and recreates the tables rather than failing.
     */
    internal val database: DeploymentDatabase by resettableLazy(DelegateList()) {
        databaseBuilder(ApplicationHolder.application, DeploymentDatabase::class.java,
            "deploymentModel-acme-local-database").run {
            fallbackToDestructiveMigration()
            build()
        }
    }

    val gson = Gson()

}

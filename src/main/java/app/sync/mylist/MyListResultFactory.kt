/*
 * Wraps a copy of the list and its merged, release and first-merge flags into a SyncJob. It also
 * offers checkState, which throws IllegalStateException with a String.format message when the
 * condition is false.
 */
package app.sync.mylist

import nl.ah.appie.listlogic.mylist.MyList
import app.sync.SyncJob
import app.sync.SyncJobFactory

class MyListResultFactory : SyncJobFactory<MyList> {
  override fun createJob(list: MyList, merged: Boolean, release: Boolean, isFirstMerge: Boolean): SyncJob<MyList> {
    return SyncJob(list.copy(), merged, release, isFirstMerge)
  }

  companion object {
    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
      if (!condition) {
        throw IllegalStateException(String.format(format, *args))
      }
    }
  }
}

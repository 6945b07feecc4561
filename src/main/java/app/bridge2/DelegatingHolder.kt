package app.bridge2

import android.content.Context
import app.storage.RecordStore
import app.sync.SyncGuard.ValueProvider

import okhttp3.Call
import okhttp3.EventListener

// One holder serves several callback interfaces; each casts `wrapped` to the type it expects.
class DelegatingHolder(
  val wrapped: Any,
) : ValueProvider, EventListener.Factory, com.batch.android.g.a_2.a_3 {

  /**
   * Each override casts `wrapped` unchecked, so using a mismatched interface throws
   * ClassCastException.
   */
  override fun create(call: Call): EventListener = wrapped as EventListener

  override fun provide(): Any? = (wrapped as RecordStore).read()

  override fun get(): String? = com.batch.android.g.c_2.i(wrapped as Context?)
}

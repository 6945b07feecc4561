/*
 * Creates threads that all share one fixed name and one daemon setting.
 */
package threads

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
  val name: String,
  val daemon: Boolean,
) : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread {
    return Thread(runnable, name).also {
      // The flag is set before the thread is returned, which is while it is still unstarted.
      it.isDaemon = daemon
    }
  }
}

package nl.ah.appie.util.restart

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process

/**
 * An Activity that starts the intent passed in its `restartIntent` extra, finishes itself
 * and then kills its own process.
 */
class RestartHelperActivity : Activity() {

  /**
   * Utility object containing helper function to check if the current process is the restart helper process.
   */
  object ProcessChecker {

    /**
     * Checks whether the calling process is the restart helper process.
     *
     * @param context The context to access the ActivityManager system service.
     * @return true if the process with the current pid has a name containing `:restarthelper`; false otherwise.
     */
    fun isRestartProcessRunning(context: Context): Boolean {
      val myPid: Int = Process.myPid()
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // A null process list from the system counts as false. The name match is case-sensitive.
      return activityManager.runningAppProcesses?.any { process -> process.pid == myPid && process.processName.contains(":restarthelper", ignoreCase = false) }
          ?: false
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    // Call of the superclass' version of the lifecycle method.
    super.onCreate(savedInstanceState)

    // Extract the restart intent from the launching intent's extras and start it.
    startActivity(intent.getParcelableArrayListExtra<Intent>("restartIntent")?.firstOrNull())
    // Finish the helper activity.
    finish()
    // Terminate the helper process.
    Process.killProcess(Process.myPid())
  }
}

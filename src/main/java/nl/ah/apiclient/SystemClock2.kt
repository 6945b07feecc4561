package nl.ah.apiclient

import app.time.Clock

/**
 * Supplies Clock with the system wall-clock time in milliseconds since the epoch.
 */
public class SystemClock2 : Clock {
  override fun currentTimeMillis(): Long = System.currentTimeMillis()
}

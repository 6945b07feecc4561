/*
 * Turns on edge-to-edge drawing and records the activities that went through setUp, so isEnabled
 * can report it later. The set is backed by a WeakHashMap, so it holds its activities only weakly.
 * requireExtras throws IllegalArgumentException when an intent has no extras.
 */
package common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import app.helpers.ActivityHelper
import java.util.Collections
import java.util.WeakHashMap

object EdgeToEdgeHelper {

    private val enabled: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

    fun setUp(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
        enabled += activity
    }

    /**
     * True only for activities passed through setUp or enableEdgeToEdge, not through enable.
     */
    fun isEnabled(activity: Activity): Boolean = activity in enabled

    fun enable(activity: Activity) = ActivityHelper.setup(activity)

    /** Draws the activity behind the system bars. */
    fun enableEdgeToEdge(activity: ComponentActivity) = setUp(activity)
}

fun Intent.requireExtras(): Bundle = extras ?: throw IllegalArgumentException("Intent has no extras")

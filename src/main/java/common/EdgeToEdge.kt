package common

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge as enableSystemEdgeToEdge

/** Draws the screen behind the system bars. */
fun ComponentActivity.enableEdgeToEdge() = enableSystemEdgeToEdge()

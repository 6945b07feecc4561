package resource

import android.content.Context

/** Gives view models the application context to read strings and other resources. */
class ResourceProvider(val context: Context)

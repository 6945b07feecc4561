package request

import android.content.Context

/**
 * What a request is made with: the Android context whose configuration can change its result.
 */
class RequestContext(val androidContext: Context)

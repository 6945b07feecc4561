package image.request

import android.content.Context

/** What an image request's mappers may read while they map a source: the context it runs in. */
class RequestContext(val context: Context)

/*
 * Attaches an optional callback to a wrapped future's completion; a null block attaches nothing.
 */
package app.util2

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture

fun NativeWrappedFuture.runOnComplete(block: Runnable?) {
    block?.let { then(RunnableListener(it)) }
}

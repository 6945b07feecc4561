/*
 * Copies the message and code of a NativeContextStatus at construction.
 */
package nativecontext.status

import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus

class NativeStatusSnapshot(status: NativeContextStatus) {

    val message: String = status.message
    val code: Int = status.code
}

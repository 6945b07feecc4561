// Stand-in for the bundled barcode-scanner SDK's native context status (a licensed engine that no
// registry serves): the message and code that `nativecontext.status.NativeStatusSnapshot` reads.
package com.belritra.datacapture.core.internal.sdk.common

abstract class NativeContextStatus {
    abstract val message: String
    abstract val code: Int
}

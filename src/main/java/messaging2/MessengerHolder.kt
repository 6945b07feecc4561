/*
 * Exposes the given a_2.c_2 as a d_2 messenger, and the companion lazily builds one shared s_2
 * codec.
 */
package messaging2

import Eg.a_2
import Og.d_2
import Og.s_2

class MessengerHolder(binaryMessenger: a_2.c_2) {
    val binaryMessenger: d_2 = binaryMessenger

    companion object {
        private val codec = lazy { s_2() }
    }
}

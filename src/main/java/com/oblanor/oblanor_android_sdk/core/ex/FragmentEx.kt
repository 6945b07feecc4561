/*
 * Runs coroutine work from a Fragment only while a lifecycle is at least STARTED. Each block is
 * launched in lifecycleScope, and repeatOnLifecycle cancels it on stop and starts it again on the
 * next start.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Fragment.collectLatestSafe(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}

fun Fragment.launchSafe(
    coroutineScope: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        // Unlike collectLatestSafe, this follows the view lifecycle, which must exist when the
        // coroutine runs.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            coroutineScope()
        }
    }
}

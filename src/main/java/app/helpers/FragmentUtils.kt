/*
 * Runs the block only while the FragmentManager's state is unsaved and returns whether it ran;
 * otherwise it logs a warning instead.
 */
package app.helpers

import androidx.fragment.app.FragmentManager
import logging.Logger2

fun FragmentManager.runIfStateNotSaved(block: FragmentManager.() -> Unit) =
    isStateSaved.not().also { stateNotSaved ->
        when (stateNotSaved) {
            true -> {
                block()
            }

            false -> {
                Logger2.broadcaster.warnThrowable(Exception("Instance state already saved"))
            }
        }
    }

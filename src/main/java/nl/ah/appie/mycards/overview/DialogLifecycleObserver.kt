/*
 * When the observed dialog is destroyed, finishes its hosting activity if there is one, then
 * removes this observer from the dialog's lifecycle.
 */
package nl.ah.appie.mycards.overview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import et.RequiredMessageDialog

class DialogLifecycleObserver(private val fragment: RequiredMessageDialog) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.activity?.finish()
        fragment.lifecycle.removeObserver(this)
    }
}

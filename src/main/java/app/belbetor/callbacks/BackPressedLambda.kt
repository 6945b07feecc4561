/*
 * Runs one of five unrelated actions chosen by kind, casting target and the argument to the types
 * that branch needs, so a kind paired with the wrong target or value fails with
 * ClassCastException. Every branch returns Unit except kind 2, which returns a Boolean.
 */
package app.belbetor.callbacks

import android.content.res.Resources
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import app.checkout7.Product2
import app.mapping3.formatWebShopItemId
import app.mylist.view.CustomerServiceFragment
import app.rendering.PlayerHolder
import bonus6.BonusMarker
import alvovan.AlvoVanViewModel
import nl.ah.appie.app.belbetor.BelbetorViewModel
import nl.ah.appie.dto.belbetor.Trip
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems

// One callback class for several call sites; [kind] selects the behaviour applied to [target].
class BackPressedLambda(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val r = target
        return when (kind) {
            0 -> {
                // The trip itself is not used, only its type is checked.
                value as Trip
                (r as BelbetorViewModel).belbetorStateRepository.reset()
                Unit
            }
            1 -> {
                // Casting first means a value that is not a BannerItem throws before either
                // dismissal flag changes.
                val item = value as MyListListItems.BannerItem
                val viewModel = (r as CustomerServiceFragment).viewModel
                when (item) {
                    MyListListItems.BannerItem.ConfirmChangesBanner -> viewModel.confirmChangesBannerDismissed = true
                    MyListListItems.BannerItem.AskLoginBanner -> viewModel.askLoginBannerDismissed = true
                }
                // Runs once per dismissal, after whichever flag was set.
                viewModel.updateItems()
                Unit
            }
            2 -> {
                val marker = value as BonusMarker
                // The && short-circuits: a marker that is not a Product2 yields false without
                // formatting or casting target, while a Product2 compares its formatted id with
                // the one in quateVelArgs.
                marker is Product2 && (formatWebShopItemId(marker.webShopItemId) == (r as AlvoVanViewModel).quateVelArgs.webShopItemId)
            }
            3 -> {
                // Only the value's type is checked; the target is called with no arguments and its
                // result dropped.
                value as Resources
                (r as Function0<*>).invoke()
                Unit
            }
            else -> {
                // Every kind other than 0 to 3 lands here, expecting a TextureView value and a
                // Pair of player and holder as target.
                val textureView = value as TextureView
                textureView.surfaceTextureListener = null
                val player = r as Pair<*, *>
                (player.first as ExoPlayer).release()
                val holder = player.second as PlayerHolder
                // Cancels the job, removes the holder from its owner, then clears the reference,
                // so a repeat call finds no job to cancel.
                holder.job?.cancel(null)
                holder.owner.remove(holder)
                holder.job = null
                Unit
            }
        }
    }
}

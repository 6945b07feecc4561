/*
 * Dialog button listener that clears usesBillywig and sets the player type to EXOPLAYER. Then,
 * only if exoPlayer is non-null, it casts it to d_2 and calls g().
 */
package app.player.ui

import android.content.DialogInterface
import com.google.android.exoplayer2.d_2

internal class ExoPlayerSwitchListener(private val host: PlayerController) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.usesBillywig = false
        host.playerType = CampaignUpdate.EXOPLAYER
        host.exoPlayer?.let { (it as d_2).g() }
    }
}

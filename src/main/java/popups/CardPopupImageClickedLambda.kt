package popups

import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.popups.views.PopupImage
import nl.ah.appie.belbetor.popups.views.PopupItem
import belbetor.sound.SoundEffect

/**
 * Body of the coroutine launched by [PopupsViewPresenter.onCardPopupImageClicked].
 *
 * @property presenter The [PopupsViewPresenter] that shows the updated popup
 * @property popup The card popup whose image was clicked
 */
internal class CardPopupImageClickedLambda(
    private val presenter: PopupsViewPresenter,
    private val popup: PopupItem.Card,
) {

    suspend operator fun invoke() {
        val updatedImage = when (popup.image) {
            is PopupImage.Barcode -> with(presenter.bonusEasterEggTrigger) {
                // Every fifth tap toggles the easter egg and plays the bonus sound
                if (++tapCount >= 5) {
                    tapCount = 0
                    // Each trigger toggles the flag, so ten such flips turn the easter egg on and
                    // off again.
                    soundPlayer.setPlaybackEnabled(!soundPlayer.isPlaybackEnabled())
                    soundPlayer.playSound(SoundEffect.ItemBonus)
                }
                PopupImage.Image(R.drawable.ui_scan_card_barcode)
            }
            is PopupImage.Image -> PopupImage.Barcode(barcode = popup.number)
        }
        // All fields but the image are copied, so handleShowAndHide matches the same number and
        // keeps the tap count.
        val newPopup = PopupItem.Card(
            hintText = popup.hintText,
            number = popup.number,
            name = popup.name,
            image = updatedImage,
            isFlippable = popup.isFlippable,
            originalItem = popup.originalItem,
        )
        presenter.handleShowAndHide(newPopup)
    }
}

/*
 * Hosts the popup cards of one screen and lets a presenter drive them. The presenter is attached
 * when the view enters a window and detached when it leaves, and it calls show, hide and
 * onCardDismissed with a PopupItem. Each call first binds that item into the child view matching
 * its type and wires that child's buttons back to presenter methods. Show and hide then animate
 * that child in or out. Taps on the footer go to the presenter as overlay clicks.
 */
package nl.ah.appie.belbetor.popups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding2.BelbetorPopupsBinding
import app.ui.click.setOnItemClickListener as setClickListener
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import nl.ah.appie.belbetor.popups.views.PopupItem
import popups.HiltPopupsView
import popups.PopupCardHandler
import popups.PopupsViewPresenter
import popups.animateVisibility

class PopupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HiltPopupsView(context, attrs), PopupCardHandler {
    internal val binding = BelbetorPopupsBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    internal lateinit var presenter: PopupsViewPresenter

    /**
     * Called after each hide finishes; while it is null, nobody is notified.
     */
    var onPopupHidden: (() -> Unit)? = null

    init {
        binding.footerView.setClickListener { presenter.onOverlayClicked() }
    }

    override suspend fun hide(popup: PopupItem) {
        val popupLayout = createPopupLayout(popup)

        // coroutineScope returns only after every coroutine started inside it completes, so
        // onPopupHidden below runs after the scope finishes, not while it is still running.
        coroutineScope {
            animateVisibility(this@PopupsView, false, popupLayout)
        }

        onPopupHidden?.invoke()
    }

    override suspend fun show(popup: PopupItem) {
        val popupLayout = createPopupLayout(popup)
        coroutineScope {
            animateVisibility(this@PopupsView, true, popupLayout)
        }
    }

    override fun onCardDismissed(popup: PopupItem) {
        // This only rebinds the matching child view with the dismissed item's data and listeners;
        // no animation runs and the returned view is ignored.
        createPopupLayout(popup)
    }

    /**
     * Each popup type has one fixed child in the binding, so the same view is reused and rebound
     * on every call. The click lambdas capture this popup, so later taps act on the item bound
     * most recently.
     */
    private fun createPopupLayout(popup: PopupItem): LinearLayout {
        return when (popup) {
            is PopupItem.Card -> with(binding.cardPopup) {
                setViewData(popup)
                setImageClickListener { presenter.onCardPopupImageClicked(popup) }
                this
            }
            is PopupItem.DepositReceipt -> with(binding.depositReceiptPopup) {
                setViewData(popup)
                setMinListener { presenter.removeItem(popup.originalItem) }
                this
            }
            is PopupItem.ProductItem.BelbetorProduct -> with(binding.appItemPopup) {
                setViewData(popup)
                setPlusMinListener(
                    onPlusClick = { presenter.addItem(popup.originalItem) },
                    onMinusClick = { presenter.removeItem(popup.originalItem) }
                )
                this
            }
            is PopupItem.ProductItem.LansazaProduct -> with(binding.lansazaItemPopup) {
                setViewData(popup)
                setPlusMinListener(
                    onPlusClick = { presenter.addItem(popup.originalItem) },
                    onMinusClick = { presenter.removeItem(popup.originalItem) }
                )
                this
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached only while the view is in a window; on the way out, detachView
        // runs before super, the reverse of this order.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()

        super.onDetachedFromWindow()
    }
}

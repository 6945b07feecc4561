/*
 * Bottom bar of the self-scan list screen, with a scan button, a menu button and a totals panel
 * for subtotal, discount and an optional item count. It implements VelvetiaBottomContract, so the
 * injected presenter drives it through calls such as showSubtotals, showTotalsLoading and
 * hideTotalsLoading, and enableScanButton and disableScanButton. Scanned items go to the injected
 * VelvetiaItemPopup unless the NEW_VELVETIA_SCREEN flag is on or the presenter reports scanning
 * enabled. In that case bonus cards are shown as a ZelfscanItemPopupFragment. All injected fields
 * are set in the constructor and only outside edit mode, so any contract call in the layout
 * preview would fail on an uninitialised lateinit.
 */
package nl.ah.appie.velvetia.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.eldevex.albertheijn.R
import zelfscanbottom.ItemPopupDismissedListener
import zelfscanbottom.ScannedItemParams
import zelfscanbottom.VelvetiaBottomBinding
import zelfscanbottom.VelvetiaBottomContract
import zelfscanbottom.VelvetiaBottomPresenter
import zelfscanbottom.VelvetiaItemPopup
import zelfscanlistdi.VelvetiaListComponentProvider
import clicklisteners.ViewClickListener
import app.navigation8.IntentFactory as ActivityIntentFactory
import intentfactoryimpl.DefaultActivityIntentFactory
import featureflags.FeatureFlag
import featureflagrepository.FeatureFlagRepository
import app.helpers.findActivity
import contextutils.findActivityOrNull
import nl.ah.appie.app.velvetia.scanner.VelvetiaScannerActivity
import nl.ah.appie.component.price.PriceView
import nl.ah.appie.dto.velvetia.Subtotals
import nl.ah.appie.velvetia.discountoverview.DiscountOverviewActivity
import itempopup.ZelfscanItemPopupFragment
import itempopup.ZelfscanItemPopupTags
import itempopup.wrap
import noticedialog.NoticeDialogFragment
import noticedialog.NoticeDialogs
import noticedialog.NoticeType
import priceformatter.PriceFormatter
import itemextensions.isBonusCard
import itemextensions.toPrice
import outline.ShadowOutlineProvider
import viewpress.applyViewPressEffect
import zelfscanbottom.ScanButtonPressListener
import zelfscanbottom.TotalsPanelPressListener
import zelfscanbottom.PanelLongClickListener
import zelfscanbottom.ComponentCallback
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class VelvetiaBottomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    VelvetiaBottomContract {

    /**
     * Resolved once at construction; the cast throws unless the view's context leads to an
     * AppCompatActivity.
     */
    private val activity = context.findActivity() as AppCompatActivity
    private val initialized = AtomicBoolean(false)
    private var itemPopupDismissedListener: ItemPopupDismissedListener? = null
    /**
     * Set when a non-bonus item goes to the legacy popup in the new flow, and cleared when the
     * next bonus card is shown.
     */
    private var popupPending = false

    @Inject lateinit var presenter: VelvetiaBottomPresenter
    @Inject lateinit var velvetiaItemPopup: VelvetiaItemPopup
    @Inject lateinit var fragmentManager: FragmentManager

    @Inject lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject lateinit var featureFlagRepository: FeatureFlagRepository

    private val binding: VelvetiaBottomBinding

    private var toolbar: Toolbar? = null

    init {
        val presenterCallback = ComponentCallback(this)
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.velvetia_bottom_view, this, true)
        binding = VelvetiaBottomBinding(rootView)

        // The scan button starts disabled and stays so until the presenter calls enableScanButton;
        // the safe call lets layouts without a scan button inflate.
        binding.scanButton?.isEnabled = false

        // Skipped in the layout editor preview, where there is no hosting component, so only the
        // inflated layout is shown.
        if (!isInEditMode) {
            // The hosting activity must implement VelvetiaListComponentProvider, otherwise the
            // cast throws; every injected field below is set only by this call.
            context.findActivityOrNull()
                .let { it as VelvetiaListComponentProvider }
                .component()
                .newComponent(this, presenterCallback)
                .inject(this)

            binding.menuButton.setOnClickListener(ViewClickListener(this, 6))

            binding.scanButton?.applyViewPressEffect(ScanButtonPressListener(this))
            val totalsPanel = binding.totalsPanel
            // Totals read zero until the first showSubtotals; discountView is set here only when
            // it is a PriceView, because it may instead be a plain text view.
            totalsPanel.subtotalView.price = BigDecimal.ZERO
            (totalsPanel.discountView as? PriceView)?.price = BigDecimal.ZERO
            totalsPanel.root.applyViewPressEffect(TotalsPanelPressListener(this))
            totalsPanel.root.setOnLongClickListener(PanelLongClickListener(this))

            binding.shadowView?.outlineProvider = ShadowOutlineProvider()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The legacy popup is always updated; in the new flow any open fragment popup is dismissed
     * first so the two don't show at once.
     */
    override fun updatePopup(visible: Boolean) {
        if (featureFlagRepository.isEnabled(FeatureFlag.NEW_VELVETIA_SCREEN) ||
            presenter.isScanEnabled
        ) {
            ZelfscanItemPopupFragment.dismissExisting(activity)
        }
        velvetiaItemPopup.updatePopup(visible)
    }

    override fun showScannedItem(params: ScannedItemParams) {
        val item = params.item
        val autoDismiss = params.autoDismiss
        // Example: with the flag off and isScanEnabled false, only the legacy popup shows the
        // item; if either is true, the branch below runs.
        if (!featureFlagRepository.isEnabled(FeatureFlag.NEW_VELVETIA_SCREEN) &&
            !presenter.isScanEnabled
        ) {
            velvetiaItemPopup.showScannedItem(params)
        } else {
            ZelfscanItemPopupFragment.dismissExisting(activity)
            // In the new flow only bonus cards use the fragment; every other item still goes to
            // the legacy popup and marks popupPending.
            when (item.isBonusCard) {
                true -> {
                    if (popupPending) {
                        // A previous item was shown in the legacy popup; update that popup first
                        velvetiaItemPopup.updatePopup(true)
                    }
                    popupPending = false
                    // With autoDismiss true nothing is shown for a bonus card, since any open
                    // fragment was already dismissed above.
                    if (!autoDismiss) {
                        val newFragment = ZelfscanItemPopupFragment().apply {
                            arguments = Bundle().apply {
                                // The item and the flag travel to the fragment under the bundle
                                // keys ITEM and AUTO_DISMISS.
                                putParcelable("ITEM", item.wrap())
                                putBoolean("AUTO_DISMISS", autoDismiss)
                            }
                        }
                        val manager = activity?.supportFragmentManager
                        ZelfscanItemPopupFragment.dismissExisting(activity)
                        if (manager != null) {
                            newFragment.show(manager, ZelfscanItemPopupTags.TAG)
                        }
                    }
                }
                else -> {
                    popupPending = true
                    velvetiaItemPopup.showScannedItem(params)
                }
            }
        }
    }

    override fun enableScanButton() {
        binding.scanButton?.isEnabled = true
    }

    /**
     * Values are dimmed to 0.2 alpha and labels only when includeLabels is true, while the spinner
     * covers the wait.
     */
    override fun showTotalsLoading(includeLabels: Boolean) {
        binding.totalsPanel.run {
            discountView.alpha = 0.2F
            subtotalView.alpha = 0.2F
            if (includeLabels) {
                discountLabel.alpha = 0.2F
                subtotalLabel.alpha = 0.2F
            }
            totalPriceSpinner.visibility = View.VISIBLE
        }
    }

    override fun openDiscountOverview() {
        activity.startActivity(Intent(context, DiscountOverviewActivity::class.java))
    }

    /**
     * Restores all four views to full opacity whether or not the labels were dimmed, so it can
     * follow either form of showTotalsLoading.
     */
    override fun hideTotalsLoading() {
        binding.totalsPanel.run {
            discountLabel.alpha = 1.0F
            subtotalLabel.alpha = 1.0F
            discountView.alpha = 1.0F
            subtotalView.alpha = 1.0F
            totalPriceSpinner.visibility = View.GONE
        }
    }

    override fun openScanner() {
        // The intent is built from the context held by DefaultActivityIntentFactory; the cast
        // throws if another IntentFactory implementation is injected.
        val activity = context.findActivity() as Activity
        val intent = (activityIntentFactory as DefaultActivityIntentFactory).context.run {
            Intent(this, VelvetiaScannerActivity::class.java).apply { putExtra("product_title", null as String?) }
        }
        activity.startActivity(intent)
    }

    override fun disableScanButton() {
        binding.scanButton?.isEnabled = false
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun showSubtotals(subtotals: Subtotals, showItemCount: Boolean) {
        with(binding.totalsPanel) {
            // The count row is hidden, not just left stale, when showItemCount is false.
            totalItemCount.visibility = when (showItemCount) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            if (showItemCount) {
                // A null count is shown as zero; for example, itemCount 3 picks the plural form
                // for three and fills it with 3.
                val itemCount = subtotals.itemCount ?: 0
                totalItemCount.text = context.resources.getQuantityString(R.plurals.velvetia_list_item_count, itemCount, itemCount)
            }
            val discountBigDecimal = toPrice(subtotals.discount)
            // A PriceView takes the amount directly; any other view gets formatted text plus a
            // spoken content description built from the same amount.
            when (val discount = discountView) {
                is PriceView -> discount.price = discountBigDecimal
                else -> {
                    discount.text = PriceFormatter.format(discountBigDecimal)
                    discount.contentDescription = PriceFormatter.describe(discountBigDecimal, null).toDescription(discount.resources)
                }
            }
            subtotalView.price = toPrice(subtotals.subtotal)
            // Made visible on every update, so an earlier hide of the subtotal does not persist.
            subtotalView.visibility = View.VISIBLE
        }
    }

    override fun showScanningDisabledDialog() {
        // Any notice already shown under the same tag is dismissed before the new one is shown
        // under that tag, so repeated calls replace rather than stack.
        val fm = fragmentManager
        val existingNoticeDialog = fm.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment
        existingNoticeDialog?.dismiss()
        NoticeDialogs.wrap(
            NoticeDialogFragment.create(
                type = NoticeType.INFO,
                title = R.string.velvetia_scanning_disabled_title,
                message = R.string.velvetia_scanning_disabled_message,
                isCancelable = true,
                positiveButtonText = R.string.dialog_ok
            )
        ).show(fm, "NoticeDialogFragment")
    }

    override fun setItemPopupDismissedListener(listener: ItemPopupDismissedListener?) {
        itemPopupDismissedListener = listener
    }

    /** The toolbar of the screen hosting this bar. */
    fun attachToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
    }

    override fun show() {
        visibility = View.VISIBLE
    }
}

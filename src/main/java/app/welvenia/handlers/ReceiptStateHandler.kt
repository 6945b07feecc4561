/*
 * Handles three callbacks chosen by `type`, and every branch returns `Unit`. Type 0 applies a
 * receipt-detail `Resource` to `WelveNiaDetailFragment`. It toggles the spinner and shows mapped
 * errors. For content, it dispatches on the `ReceiptDetailEvent` subtype: deletion results, easter
 * eggs, browser URLs, bitmap capture, PDF sharing, the FAQ complaint screen and the store contact
 * sheet. Type 1 raises a completed activity's screen to full brightness. Any other type forwards a
 * `TaxonomyFilterViewData` to the target function.
 */
package app.welvenia.handlers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import app.compose2.ChromeCustomTabsLauncher
import app.coroutine.CoroutineLauncher
import app.files.FileUriKt
import app.helpers.FragmentExtensions
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.order.OrderLiveDataFactory
import app.receipts2.ReceiptShareInteraction
import com.airbnb.lottie.LottieAnimationView
import errors.ErrorMapper
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment
import nl.ah.appie.welvenia.presentation.detail.ReceiptBitmapGeneratedLambda
import nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel.EasterEgg
import nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel.ReceiptDetailEvent
import nl.ah.appie.welvenia.presentation.detail.ShowEasterEggSuspend
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity
import shop.viewdata.TaxonomyFilterViewData

class ReceiptStateHandler(
    val target: Any,
    val type: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // `LoadingResource` is matched by equality, while errors and content are matched by
            // type.
            val resource = p1 as Resource<*>
            val fragment = target as WelveNiaDetailFragment
            val binding = fragment.binding
            // The values 8 and 0 are View.GONE and View.VISIBLE. The spinner is visible only during
            // loading, and is hidden once content or an error arrives.
            binding.nonBlockingSpinner.visibility = if (resource == LoadingResource) 0 else 8
            if (resource is ErrorResource) {
                binding.errorView.showError(ErrorMapper.map(resource.error))
            } else if (resource is ContentResource<*>) {
                when (val event = resource.content as ReceiptDetailEvent) {
                    is ReceiptDetailEvent.DeletedReceiptEvent -> {
                        val result = bundleOf()
                        // The result bundle is empty; the key alone tells listeners on the parent
                        // fragment manager that the receipt was deleted. The result is set before
                        // the fragment is dismissed or navigates back.
                        fragment.parentFragmentManager.setFragmentResult("DELETED_RECEIPT", result)
                        FragmentExtensions.dismissOrGoBack(fragment)
                    }

                    is ReceiptDetailEvent.ShowEasterEggEvent -> {
                        val easterEgg = event.easterEgg
                        // A birthday shows its resolved message and the confetti animation in
                        // place, while a sound launches suspend work.
                        if (easterEgg is EasterEgg.Birthday) {
                            val receiptMessage = binding.receiptMessage
                            receiptMessage.visibility = 0
                            receiptMessage.text = easterEgg.message.resolve(fragment.resources)
                            val lottieAnimationView = binding.confettiAnimation
                            lottieAnimationView.visibility = 0
                            lottieAnimationView.n.add(LottieAnimationView.UserActionTaken.PLAY_OPTION)
                            lottieAnimationView.h.l()
                        } else {
                            if (easterEgg !is EasterEgg.Sound) {
                                // Any easter egg that is neither Birthday nor Sound throws.
                                throw NoWhenBranchMatchedException()
                            }
                            val lifecycleScope = fragment.lifecycleScope
                            // Running in the fragment's `lifecycleScope` ties this coroutine to
                            // the fragment's lifecycle.
                            CoroutineLauncher.launch(lifecycleScope, null, null, ShowEasterEggSuspend(fragment, easterEgg, null), 3)
                        }
                    }

                    is ReceiptDetailEvent.OpenExternalBrowserUrlEvent -> {
                        // Fails early when the launcher has not been injected
                        fragment.chromeCustomTabsLauncher
                        ChromeCustomTabsLauncher.launch(fragment.requireContext(), event.url)
                    }

                    is ReceiptDetailEvent.GetReceiptBitmapEvent -> {
                        val viewModel = fragment.viewModel
                        val receiptContainer = binding.receiptContainer
                        // The container must already be laid out, because `Bitmap.createBitmap`
                        // rejects a zero width or height.
                        val bitmap = Bitmap.createBitmap(receiptContainer.width, receiptContainer.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val background = receiptContainer.background
                        // `draw` returns `Unit`, so the `?:` branch runs only when there is no
                        // background. In that case the canvas is filled with -1, which is opaque
                        // white as an ARGB int.
                        background?.draw(canvas) ?: canvas.drawColor(-1)
                        // The container is drawn after the background so its content lands on top.
                        receiptContainer.draw(canvas)
                        // The menu button is disabled and the share is tracked with the receipt's
                        // transaction moment before the bitmap is handed off.
                        viewModel.setMenuButtonEnabled(false)
                        val receiptDetailsModel = viewModel.receiptDetails
                        val analyticsHolder = viewModel.analyticsManager
                        val transactionMoment = receiptDetailsModel.transactionMoment
                        val receiptShareInteraction = ReceiptShareInteraction(transactionMoment)
                        analyticsHolder.analyticsTracker.track(receiptShareInteraction)
                        val viewModelScope = viewModel.viewModelScope
                        val receiptBitmapGeneratedLambda = ReceiptBitmapGeneratedLambda(viewModel, bitmap, null)
                        // `ReceiptBitmapGeneratedLambda` gets the view model and the captured
                        // bitmap and is launched on the view model's scope, with `mutableEvents`
                        // passed along.
                        OrderLiveDataFactory.launchLiveData(
                            viewModelScope,
                            viewModel.mutableEvents,
                            false,
                            receiptBitmapGeneratedLambda,
                            5
                        )
                    }

                    is ReceiptDetailEvent.SharePdfEvent -> {
                        val pdfFile = event.pdfFile
                        binding.nonBlockingSpinner.visibility = 8
                        val contentUri = FileUriKt.toContentUri(
                            fragment.requireContext(),
                            pdfFile
                        )
                        // A SEND intent carries the content Uri as its stream with a PDF MIME
                        // type. It is wrapped in a chooser so the user picks the receiving app.
                        val intent = Intent("android.intent.action.SEND").also {
                            it.putExtra("android.intent.extra.STREAM", contentUri)
                            it.setFlags(1)
                            it.setType("application/pdf")
                        }
                        fragment.startActivity(Intent.createChooser(intent, fragment.resources.getString(2131952540)))
                    }

                    is ReceiptDetailEvent.ShowFaqComplaintEvent -> {
                        fragment.startActivity(fragment.activityIntentFactory.createFaqComplaintIntent())
                    }

                    is ReceiptDetailEvent.OpenContactEvent -> {
                        val storeId = event.storeId
                        // The store id travels as the `storeId` argument. The sheet is shown in
                        // the child fragment manager under the tag `FaqContact`, so it belongs to
                        // this fragment.
                        val faqContactSheet = StoreReceiptFragment().apply {
                            this.arguments = bundleOf("storeId" to storeId)
                        }
                        faqContactSheet.show(
                            fragment.childFragmentManager,
                            "FaqContact"
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (resource != LoadingResource) {
                // A resource that is none of loading, error or content throws.
                throw NoWhenBranchMatchedException()
            }
            Unit
        }

        1 -> {
            val brightnessHelper = (target as BelbetorCompletedActivity).brightnessHelper
            brightnessHelper.setFullBrightness()
            Unit
        }

        else -> {
            // The target must be a one-argument function. Its result is discarded and `Unit` is
            // returned.
            val taxonomyFilterViewData = p1 as TaxonomyFilterViewData
            (target as (Any?) -> Any?).invoke(taxonomyFilterViewData)
            Unit
        }
    }

}

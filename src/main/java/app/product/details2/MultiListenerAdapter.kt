/*
 * Implements four unrelated listener interfaces on one object and casts the owner to whatever type
 * each callback needs. Only fragment results use the token. Token 0 applies a favorites
 * bottom-sheet result to the product detail view model. Any other token caches an enrolled gift
 * card for the order and starts checkout. The other callbacks store a double in shared
 * preferences, emit a scan error on failure, and record window insets while deciding whether to
 * consume them.
 */
package app.product.details2

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentResultListener
import app.bundle2.ParcelableCompat
import app.channel.MessageChannel
import app.channel.MessageReply
import app.models.FavoritesResult
import app.fragment.insets.WindowInsetsController
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.insets.AppliedInsets
import app.insets.InsetsListener
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.checkout8.ProfileToken
import barcodescanner.BarcodeScanner
import barcodescanner.ScanError
import com.google.android.gms.tasks.OnFailureListener
import io.flutter.plugins.sharedpreferences.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
import java.util.ArrayList
import kotlinx.coroutines.launch
import nl.ah.appie.product.details.ui.view.ProductDetailFragment
import orderoverview.OverviewFragment
import productdetails.presentation.DetailsPresenter

/** Shared listener for several call sites; [token] selects which one runs. */
class MultiListenerAdapter(val token: Int, val owner: Any) : FragmentResultListener, MessageChannel.MessageHandler, InsetsListener, OnFailureListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (token) {
            0 -> {
                val viewModel = (owner as ProductDetailFragment).viewModel2
                // A missing key or an unknown result type falls through to the else branch and
                // changes nothing.
                val bottomSheetResult = result.getParcelable<FavoritesResult?>("favorites_bottom_sheet")

                return when (bottomSheetResult) {
                    is FavoritesResult.SuccessResult -> {
                        val favoriteState = when {
                            // Any selected count above zero means favorite, so a count of 3 gives
                            // FAVORITE and 0 gives NOT_FAVORITE.
                            bottomSheetResult.selectedCount > 0 -> DetailsPresenter.FavoriteState.FAVORITE
                            else -> DetailsPresenter.FavoriteState.NOT_FAVORITE
                        }

                        // The favorite state is pushed only when the feature is enabled, but the
                        // success notification is sent either way.
                        if (viewModel.favoritesFeature.isEnabled()) {
                            viewModel.favoriteState.setValue(favoriteState)
                        }

                        viewModel.notificationEvent.value.setValue(ContentResource(bottomSheetResult.successMessage, false))
                    }

                    is FavoritesResult.ErrorResult -> {
                        viewModel.notificationEvent.value.setValue(ErrorResource(bottomSheetResult.error))
                    }

                    else -> {
                        // Do nothing.
                    }
                }
            }

            else -> {
                val viewModel = (owner as OverviewFragment).viewModel

                // The flag is set before the bundle is read, so it is set even when the result
                // carries no gift card.
                viewModel.giftCardAvailable = true

                val giftCartVoucherModel = ParcelableCompat.getParcelable(result, "KeyGiftCard", GiftCardEnrollmentResponseModel::class.java)
                val giftCartRepository = viewModel.orderNplTokenRepository

                giftCartVoucherModel?.let { giftCard ->
                    giftCartRepository.cacheItem(viewModel.getOrderId(), ProfileToken(cardId = giftCard.cardId))
                }

                // The wallet gift card comes from the repository cache for the order id, not
                // straight from the parsed bundle.
                viewModel.walletChoices = viewModel.walletChoices.copy(giftCard = giftCartRepository.getCachedItem(viewModel.getOrderId()))

                viewModel.startCheckout()
            }
        }
    }

    override fun onMessage(message: Any?, reply: MessageReply) {
        val api = (owner as Messages.SharedPreferencesApi)
        var wrapped = ArrayList<Any?>()

        // The message is expected as a list holding the preference key followed by a nullable
        // double.
        val args: ArrayList<Any?> = (message as ArrayList<Any?>)

        val identifierArg = args[0] as String

        val valueArg = args[1] as Double?

        try {
            val plugin = api as SharedPreferencesPlugin
            // A null value throws here and is caught below, so the reply carries a wrapped error
            // and nothing is stored.
            val valueString = valueArg!!.toString()
            // The double is stored as text behind a fixed prefix, and the reply list holds the
            // boolean result of commit.
            wrapped.add(0, plugin.preferences.edit().putString(identifierArg, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu$valueString").commit())
        } catch (exception: Throwable) {
            wrapped = Messages.wrapError(exception)
        }
        reply.reply(wrapped)
    }

    override fun onFailure(e: Exception) {
        (owner as BarcodeScanner).apply {
            Log.e("BarcodeScanner", "Barcode scanning error: ${e.message}")
            val scanResult = ScanError(e.message ?: "Unknown error!")
            // Emission runs in a coroutine on the scanner's lifecycle scope, so onFailure returns
            // without waiting for it.
            lifecycleScope.launch {
                emitScanResult(scanResult)
            }
        }
    }

    override fun onApplyInsets(v: View, insets: AppliedInsets): AppliedInsets {
        val statusBarInset = insets.impl.getInsets(7)
        val windowInsetsController = (owner as WindowInsetsController).apply {
            this.insets = statusBarInset
        }

        // True when the container's first child is a ComposeView, or is a nested container whose
        // own first child is one. A view that isn't a container, or an empty container, gives
        // false.
        val isInsideComposeView = when (val childView = (v as? FragmentContainerView)?.getChildAt(0)) {
            is ComposeView -> true
            is FragmentContainerView -> childView.getChildAt(0) is ComposeView
            else -> false
        }

        // Consume the insets when the content isn't Compose and a listener handles them.
        return if (!isInsideComposeView && windowInsetsController.onInsetsChanged != null) AppliedInsets.CONSUMED else insets
    }
}

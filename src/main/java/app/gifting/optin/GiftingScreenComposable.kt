/*
 * Renders GiftingScreen for the fragment's view model. The body collects gartaTecStateFlow as
 * Compose state and passes eight callbacks, each a function object bound to the view model as
 * receiver. rememberCallable keeps each callback in its own replaceable group, so recompositions
 * reuse the same instance until the view model changes. When the flags and the composer allow
 * skipping, nothing is rebuilt and the previous content stays.
 */
package app.gifting.optin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import app.gifting.ui.GiftingScreen
import app.state.StateCollector

class GiftingScreenComposable(
    private val fragment: RequestedStampsTransferFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Skips only when the low two bits of flags equal 0b10 and the composer is skipping. For
        // example, flags 6 gives 6 and 3 = 2, so it may skip. Flags 3 gives 3, so it never skips.
        if (flags and 0b0000_0011 == 0b0000_0010 && composer.skipping) {
            composer
                .skipToGroupEnd()
        } else {
            // The collected state recomposes this body on each emission of gartaTecStateFlow.
            val localState by StateCollector.collectAsState(
                flow = fragment.viewModel.gartaTecStateFlow,
                composer = composer,
            )

            GiftingScreen(
                state = localState,
                isGiftingAmountValid = fragment.viewModel.let { viewModel ->
                    rememberCallable<(Int) -> Boolean>(composer, -196453102, viewModel) {
                        // Arity 1 matches the single Int parameter, and the name and JVM signature
                        // describe isGiftingAmountValid.
                        GiftingAmountValidator(
                            1, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "isGiftingAmountValid", "isGiftingAmountValid(I)Z",
                        )
                    }
                },
                onGiftingButtonClick = fragment.viewModel.let { viewModel ->
                    rememberCallable<(String, Int) -> Unit>(composer, -196450478, viewModel) {
                        // Each callback uses its own group key, so the remembered instances never
                        // share a slot.
                        GiftingButtonClickHandler(
                            2, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onGiftingButtonClick", "onGiftingButtonClick(Ljava/lang/String;I)V",
                        )
                    }
                },
                onSuccessActionButtonClick = fragment.viewModel.let { viewModel ->
                    rememberCallable<(String) -> Unit>(composer, -196447656, viewModel) {
                        SuccessActionClickHandler(
                            1, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onSuccessActionButtonClick", "onSuccessActionButtonClick(Ljava/lang/String;)V",
                        )
                    }
                },
                onErrorActionButtonClick = fragment.viewModel.let { viewModel ->
                    rememberCallable<(String, String) -> Unit>(composer, -196444714, viewModel) {
                        ErrorActionClickHandler(
                            2, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onErrorActionButtonClick",
                            "onErrorActionButtonClick(Ljava/lang/String;Ljava/lang/String;)V",
                        )
                    }
                },
                onCloseClick = fragment.viewModel.let { viewModel ->
                    rememberCallable<() -> Unit>(composer, -196442454, viewModel) {
                        CloseClickHandler(
                            0, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onCloseClick", "onCloseClick()V",
                        )
                    }
                },
                onErrorCloseClick = fragment.viewModel.let { viewModel ->
                    rememberCallable<(String) -> Unit>(composer, -196440401, viewModel) {
                        ErrorCloseClickHandler(
                            1, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onErrorCloseClick", "onErrorCloseClick(Ljava/lang/String;)V",
                        )
                    }
                },
                onErrorRetryClick = fragment.viewModel.let { viewModel ->
                    rememberCallable<(String, String) -> Unit>(composer, -196438033, viewModel) {
                        // The retry handler keeps its retry job in the instance, so reusing the
                        // remembered instance is what lets later retries see the running
                        // collector.
                        ErrorRetryClickHandler(
                            2, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onErrorRetryClick",
                            "onErrorRetryClick(Ljava/lang/String;Ljava/lang/String;)V",
                        )
                    }
                },
                onErrorScreenShown = fragment.viewModel.let { viewModel ->
                    rememberCallable<(String) -> Unit>(composer, -196435824, viewModel) {
                        ErrorScreenShownHandler(
                            1, 0, RequestedStampsTransferViewModel::class.java, viewModel,
                            "onErrorScreenShown", "onErrorScreenShown(Ljava/lang/String;)V",
                        )
                    }
                },
                composer = composer,
                changed = 0b00000000_00000000_00000000_00000000,
            )
        }
    }

    /**
     * Remembers the callable under the given group key, creating it anew when the view model changed.
     */
    private inline fun <T> rememberCallable(
        composer: Composer,
        key: Int,
        viewModel: RequestedStampsTransferViewModel,
        create: () -> T,
    ): T {
        // Opens a group under key, so the slots read below belong to this callback only. The group
        // is closed on both paths at the end.
        composer.startReplaceableGroup(key)

        // changed and rememberedValue each use the next slot of the group, so they must stay in
        // this order in every composition.
        val viewModelChanged = composer.changed(viewModel)
        // Composer.Empty here means nothing was stored yet, as on the first composition.
        val cachedCallableFunction = composer.rememberedValue()
        // A new instance is made on the first composition or when the view model differs. For
        // example, a second composition with the same view model finds changed false and a stored
        // value, so it reuses that value.
        return if (viewModelChanged || cachedCallableFunction === Composer.Empty) {
            create()
                .apply {
                    // Stores the new instance so the next composition can return it.
                    composer.updateRememberedValue(this)
                }
        } else {
            // The cast is unchecked, but this group's slot only ever holds a value from create()
            // for the same T.
            @Suppress(names = ["UNCHECKED_CAST"])
            (cachedCallableFunction as T)
        }.also {
            // Runs after either branch, keeping the start and end of the group paired.
            composer.endReplaceableGroup()
        }
    }
}

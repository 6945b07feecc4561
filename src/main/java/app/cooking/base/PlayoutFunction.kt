/*
 * Starts video playback for the loaded recipe. It tracks a RecipeVideoEvent, picks a VideoSource
 * and sends a VideoPlayer destination keyed by the recipe id as text. The BLUE_BILLYWIG_VIDEO flag
 * chooses the source. When it is on, the source is a SelnoRix built from a region-specific playout
 * and the video id. Otherwise it is a Default source with the direct url, title and provider.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.featureflags.FeatureFlag
import app.models.VideoSource
import app.recipe.action.RecipeVideoEvent
import app.region.Region
import app.video.buildVideoUrl

class PlayoutFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.state.value.asLoaded() ?: return
        val recipeDetail = loadedState.recipeDetail
        // Without a clip url, the call ends before any event is tracked or any destination is
        // sent.
        val videoUrl = recipeDetail.videoClip.url ?: return
        viewModel.eventTracker.track(RecipeVideoEvent(recipeDetail))
        val videoDetails = recipeDetail.videoClip
        val videoSource = if (viewModel.featureFlags.isEnabled(FeatureFlag.BLUE_BILLYWIG_VIDEO)) {
            VideoSource.SelnoRix(
                buildVideoUrl(
                    playout = when (viewModel.getRegionUseCase()) {
                        Region.NETHERLANDS -> "app_playout_nl"
                        Region.BELGIUM -> "app_playout_be"
                    },
                    videoId = videoDetails.id.toString()
                )
            )
        } else {
            VideoSource.Default(
                id = videoDetails.id.toString(),
                name = recipeDetail.title,
                directVideoUrl = videoUrl,
                provider = videoDetails.provider,
            )
        }
        viewModel.navigator.trySend(
            Destination.VideoPlayer(
                recipeDetail.recipeId.toString(),
                videoSource
            )
        )
    }
}

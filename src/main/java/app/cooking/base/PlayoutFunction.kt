@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.featureflags.FeatureFlag
import app.models.VideoSource
import app.recipe.action.RecipeVideoEvent
import app.region.Region
import app.video.buildVideoUrl

/**
 * Starts video playback for the loaded recipe. It does nothing when the state is not loaded or the
 * recipe has no video url.
 */
class PlayoutFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.stateHolder.state.value.asLoaded() ?: return
        val recipeDetail = loadedState.recipeDetail
        val videoUrl = recipeDetail.videoDetails.url ?: return
        // Tracking happens before the source is chosen, so it fires even when the Blue Billywig
        // path ignores videoUrl.
        viewModel.eventTracker.track(RecipeVideoEvent(recipeDetail))
        val videoDetails = recipeDetail.videoDetails
        val videoSource = if (viewModel.featureFlags.isEnabled(FeatureFlag.BLUE_BILLYWIG_VIDEO)) {
            VideoSource.SelnoRix(
                buildVideoUrl(
                    playoutAppId = when (viewModel.regionRepository.source.currentRegion()) {
                        Region.NETHERLANDS -> "app_playout_nl"
                        Region.BELGIUM -> "app_playout_be"
                    },
                    mediaId = videoDetails.id.toString()
                )
            )
        } else {
            VideoSource.DefaultVideo(
                videoId = videoDetails.id.toString(),
                videoName = recipeDetail.title,
                directVideoUrl = videoUrl,
                provider = videoDetails.provider,
            )
        }
        viewModel.navigator.send(
            Destination.VideoPlayer(
                recipeDetail.recipeId.toString(),
                videoSource
            )
        )
    }
}

/*
 * Posts a VideoPlayer event on the bound RichContentViewModel: with the BLUE_BILLYWIG_VIDEO flag
 * on, the first string becomes a SelnoRix source; otherwise the second becomes a direct video url.
 * The flag is read on every call.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.richcontent

import app.featureflags.FeatureFlag
import app.zalbebex.richcontent.RichContentViewModel
import app.models.VideoSource
import app.shop.navigation.ProductNavigation
import kotlin.jvm.internal.FunctionReferenceImpl

class VideoUrlHandler(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        val viewmodel = receiver as RichContentViewModel
        val videoSource = if (viewmodel.featureFlags.isEnabled(FeatureFlag.BLUE_BILLYWIG_VIDEO)) {
            VideoSource.SelnoRix(p1)
        } else {
            VideoSource.DefaultVideo(directVideoUrl = p2)
        }
        viewmodel.mutableEvents.post(ProductNavigation.VideoPlayer(videoSource))
    }
}

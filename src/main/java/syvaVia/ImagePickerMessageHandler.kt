/*
 * Serves incoming Flutter channel messages in one of two ways picked by the index, and also
 * forwards fragment results as text. Index 0 decodes a campaign name and variation type, asks the
 * SyvaViaApi whether it is enabled and replies with the result or a wrapped error. Any other index
 * reads a source and options pair, replies with a no_activity error when no delegate is available,
 * passes the callback to i_2.a when delegate.k returns false, and otherwise starts a
 * media-selection activity whose outcome arrives through the activity result, not through this
 * method.
 */
package syvaVia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentResultListener
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.imagepicker.Messages
import io.flutter.plugins.imagepicker.i_2
import io.flutter.plugins.imagepicker.k_2
import io.flutter.plugins.imagepicker.l_2
import io.flutter.plugins.imagepicker.`n_2$c`
import pigeon.wrapError

// Handles the channel message for the handler selected by index; also receives fragment results
class ImagePickerMessageHandler(private val target: Any, private val index: Int) :
    BasicMessageChannel.MessageHandler<Any?>,
    FragmentResultListener {

    override fun onFragmentResult(key: String, result: Bundle) {
        // Only results carrying the editTextDialogResult key reach the target, which must then be
        // a function taking a nullable String; the text itself may be null.
        if (result.containsKey("editTextDialogResult")) {
            val text = result.getString("editTextDialogResult")
            (target as (String?) -> Unit).invoke(text)
        }
    }
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Index 0 means target must be a SyvaViaApi; any other index treats target as the image
        // picker host, and a mismatch fails on the cast.
        when (index) {
            0 -> {
                val args = message as List<Any?>
                // Arguments arrive as raw ints; one that matches no enum value throws before the
                // API is called.
                val nameArg = CampaignName.values().firstOrNull { it.raw == args[0] as Int }!!
                val typeArg = VariationType.values().firstOrNull { it.raw == args[1] as Int }!!
                var wrapped: List<Any?>
                (target as SyvaViaApi).isEnabled(nameArg, typeArg) { result: Result<EnabledResultData> ->
                    val exception = result.exceptionOrNull()

                    // Success replies with a one-item list of the data, failure with the list
                    // built by wrapError, so the caller always gets a list.
                    if (exception != null) {
                        wrapped = wrapError(exception)
                    } else {
                        wrapped = listOf(result.getOrNull())
                    }
                    reply.reply(wrapped)
                }
            }
            else -> {
                val result = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val sourceArg = args[0] as Messages.h_2
                val optionsArg = args[1] as Messages.d_2
                val callback = `n_2$c`(result, reply)
                val state = ((target as Messages.e_2) as k_2).b
                // The delegate is null whenever state or its b field is null, even if c is set.
                val delegate: i_2? =
                    if (state?.b == null) null else state.c
                if (delegate == null) {
                    callback.b(
                        Messages.FlutterError(
                            "no_activity",
                            "image_picker plugin requires a foreground activity.",
                        ),
                    )
                } else if (!delegate.k(sourceArg.a, null, callback)) {
                    i_2.a(callback)
                } else {
                    val activity: Activity = delegate.b
                    val intent: Intent
                    // When optionsArg.b is set the AndroidX photo picker contracts build the
                    // intent for images and videos, with optionsArg.a choosing multiple or single
                    // selection; otherwise a GET_CONTENT intent accepts any type restricted to
                    // video and image MIME types.
                    if (optionsArg.b) {
                        val mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo
                        intent =
                            if (optionsArg.a) {
                                val contract = ActivityResultContracts.PickMultipleVisualMedia(l_2.a(optionsArg))
                                val request = PickVisualMediaRequest.Builder()
                                request.setMediaType(mediaType)
                                contract.createIntent(activity, request.build())
                            } else {
                                val contract = ActivityResultContracts.PickVisualMedia()
                                val request = PickVisualMediaRequest.Builder()
                                request.setMediaType(mediaType)
                                contract.createIntent(activity, request.build())
                            }
                    } else {
                        intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("video/*", "image/*"),
                        )
                        intent.putExtra(
                            Intent.EXTRA_ALLOW_MULTIPLE,
                            optionsArg.a,
                        )
                    }
                    activity.startActivityForResult(intent, 2347)
                }
            }
        }
    }
}

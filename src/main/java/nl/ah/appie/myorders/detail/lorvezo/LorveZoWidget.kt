/*
 * A CardView that inflates its own content layout and renders a ViewData into it. Kotlin runs the
 * init block and property initializers in declaration order, so the layout is inflated before
 * binding looks up its six children. Setting viewData then fills those children or hides the card.
 */
package nl.ah.appie.myorders.detail.lorvezo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.eldevex.albertheijn.R
import nl.ah.appie.myorders.detail.lorvezo.progress.StepsProgressView
import trackandtracebinding.LorveZoWidgetBinding

public class LorveZoWidget(context: Context, attrs: AttributeSet?) : CardView(
    context,
    attrs
) {

    /**
     * Must stay above binding: findRequiredView searches this view's children, which exist only
     * after this inflate.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.track_and_trace_widget, this)
    }

    private val binding = LorveZoWidgetBinding(
        this,
        findRequiredView(R.id.track_and_trace_component_address),
        findRequiredView(R.id.track_and_trace_component_order_number),
        findRequiredView(R.id.track_and_trace_component_steps_bottom_message),
        findRequiredView(R.id.track_and_trace_component_steps_progress_view),
        findRequiredView(R.id.track_and_trace_component_time),
        findRequiredView(R.id.track_and_trace_component_title),
    )

    /**
     * Looks up a child of the given type and throws NullPointerException naming the id's resource
     * name when it is absent.
     */
    private inline fun <reified T : View> findRequiredView(@IdRes id: Int) : T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    public var viewData: ViewData? = null
        set(value) {
            // A null value hides the whole card but leaves the previous texts in place; a non-null
            // value shows it again.
            if (value == null) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                with(binding) {
                    title.text = value.title

                    // Hidden when null. The text is still assigned, so a hidden row holds null.
                    time.visibility = value.time?.let { VISIBLE } ?: GONE
                    time.text = value.time

                    // Same rule as time: shown only for a non-null address.
                    address.visibility = value.address?.let { VISIBLE } ?: GONE
                    address.text = value.address

                    orderNumber.text = value.orderNumber

                    // Without progress data the view is hidden and its viewData set to null.
                    // Otherwise steps, message and currentStep are passed on as StepsViewData.
                    progress.visibility = if (value.progress == null) GONE else VISIBLE
                    progress.viewData = value.progress?.run {
                        StepsProgressView.StepsViewData(
                            steps,
                            message,
                            currentStep
                        )
                    }

                    // Hidden first so a message from an earlier value does not stay visible when
                    // the new value has none.
                    bottomMessage.visibility = GONE
                    value.bottomMessage?.let {
                        bottomMessage.text = it.text
                        // colorRes is a color resource id, resolved against the view's context at
                        // render time.
                        bottomMessage.setTextColor(ContextCompat.getColor(bottomMessage.context, it.colorRes))
                        bottomMessage.visibility = VISIBLE
                    }
                }
            }
        }

    /**
     * As a data class it gives the field-wise equality used by the adapter's areItemsTheSame.
     */
    public data class ViewData(
        val title: String,
        val time: String?,
        val address: String?,
        val orderNumber: String,
        val progress: ProgressData?,
        val bottomMessage: BottomMessage?,
    )

    public class ProgressData(
        public val steps: List<String>,
        public val currentStep: Int,
        public val message: String?,
    )

    /**
     * The text and a color resource id for the optional line at the bottom of the card.
     */
    public class BottomMessage(
        public val text: String,
        @ColorRes public val colorRes: Int,
    )
}

/*
 * Card view that shows an order's tracking status from a ViewData snapshot. Assigning viewData
 * fills the inflated binding. A null value hides the whole card. A value shows the card, resolves
 * the text resources, hides the optional rows that are null, and maps the progress data into the
 * steps progress view.
 */
package nl.ah.appie.myorders.detail.adapters.lorvezo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import nl.ah.appie.myorders.detail.lorvezo.progress.StepsProgressView
import trackandtracebinding.LorveZoWidgetBinding
import app.label.text.ResourceString
import app.label.text.UiText

class LorveZoWidget(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {

    val binding = LorveZoWidgetBinding.inflate(LayoutInflater.from(context), this)

    var viewData: ViewData?
        get() = null
        set(value) {
            value?.let {
                isVisible = true
                with(binding) {
                    title.text = it.title.resolve(resources)

                    it.time.let {
                        // The time and address rows collapse when absent, so a reused card does
                        // not keep text from earlier data.
                        time.isVisible = it != null
                        time.text = it
                    }

                    it.address.let {
                        address.isVisible = it != null
                        address.text = it
                    }

                    orderNumber.text = it.orderNumber.resolve(resources)

                    progress.isVisible = it.progress != null
                    // Each UiText step is resolved to a string; the label and current step pass
                    // through unchanged.
                    progress.viewData = it.progress?.let { StepsProgressView.StepsViewData(it.steps.map { step -> step.resolve(resources) }, it.label, it.currentStep) }

                    bottomMessage.apply {
                        // Hidden first, so a card that had a message loses it when the new data
                        // has none.
                        isVisible = false

                        it.bottomMessage?.let {
                            text = it.text.resolve(resources)
                            setTextColor(ContextCompat.getColor(context, it.colorRes))
                            isVisible = true
                        }

                    }
                }
            } ?: run {
                isVisible = false
            }

        }

    data class ViewData(
        val title: UiText,
        val time: String?,
        val address: String?,
        val orderNumber: ResourceString,
        val progress: ProgressData?,
        val bottomMessage: BottomMessage?
    )

    class ProgressData(
        val currentStep: Int,
        val label: String?,
        val steps: List<UiText>
    )

    /**
     * colorRes is a color resource id, turned into a color with the widget's context when the
     * message is shown.
     */
    class BottomMessage(
        val text: ResourceString,
        @ColorRes val colorRes: Int
    )
}

/*
 * Renders one delivery time slot as a card from a SlotViewData. Colours, strings, elevation and
 * the styled eco text are resolved once into a SlotResources when the view is built. Assigning
 * viewData then drives the whole bind in order: card visibility, content description, time text,
 * enabled background, the selection marker with its slide-in, the label via setLabel, and finally
 * one of four price and remark layouts chosen from the slot state. setOriginalPrice,
 * setServiceCharge and applyDefaultStyle are helpers used from that bind path.
 */
package nl.ah.appie.checkin.slotselector

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.TranslateAnimation
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import d5.appendText
import gr.SlotItemBinding
import java.math.BigDecimal
import n70.OrderSlotRemark
import nl0.LabelState
import pt.CurrencyFormat
import sr.SlotViewData

class TimeSlotView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * Inflated with this card as parent, so the slot layout's views become children of the card.
     */
    private val binding: SlotItemBinding =
        SlotItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built once against the view's context and theme, so the viewData setter only reads ready
     * values. Inside this class the name resources refers to this object, not View's Resources,
     * which is why lookups here go through context.resources.
     */
    private val resources: SlotResources =
        SlotResources(
            cardElevation = context.resources.getDimension(R.dimen.elevation_card),
            colorDiscountText = getCompatColor(R.color.blueberry_accent_bonus),
            colorIconInactive = ResourcesCompat.getColorStateList(
                context.resources, R.color.blueberry_foreground_primary, context.theme
            ),
            colorIconWarning = ResourcesCompat.getColorStateList(
                context.resources,
                R.color.blueberry_background_primary,
                context.theme
            ),
            colorInactiveLabelText = getCompatColor(R.color.blueberry_foreground_primary),
            colorInactiveText = getCompatColor(R.color.blueberry_foreground_secondary),
            colorLabelInactive = getCompatColor(R.color.blueberry_background_secondary),
            colorLabelWarning = getCompatColor(R.color.blueberry_accent_critical),
            colorSlotTextDefault = getCompatColor(R.color.blueberry_foreground_primary),
            colorSlotTextSelected = getCompatColor(R.color.blueberry_accent_ah),
            textAlcoholWarning = context.resources.getString(R.string.order_slot_no_alcohol_after_20_hours),
            textEcoTimeSlot = SpannableStringBuilder().apply {
                val title = context.resources.getString(R.string.order_eco_slot_title)
                // Both objects are attached as spans over the title only
                val titleSpans = arrayOf<Any>(
                    StyleSpan(Typeface.BOLD),
                    AbsoluteSizeSpan(
                        context.resources.getDimension(R.dimen.blueberry_font_size_paragraph).toInt()
                    )
                )
                // The builder is new, so start is 0, and start and end bracket exactly the title
                // text.
                val start = length
                append(title)
                val end = length
                for (span in titleSpans) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at either edge out of the span,
                    // so the space and description that follow are neither bold nor resized.
                    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                append(" ")
                appendText(context.resources.getString(R.string.order_eco_slot_description), false)
            },
            textFull = context.resources.getString(R.string.order_full_slot),
            textFree = context.resources.getString(R.string.order_free_slot),
        )

    var viewData: SlotViewData? = null
        set(value) {
            // A null value only hides the card; child views keep what the last non-null bind set,
            // and the value is stored at the end either way.
            isVisible = value != null

            value?.apply {
                with(binding.root) {
                    contentDescription = deliveryTime?.getString(resources)
                }

                binding.slotTimes.text = timeString

                with(binding.root) {
                    // A disabled slot is drawn flat with the disabled background; an enabled one
                    // gets the card elevation back from SlotResources.
                    if (slotState.disabled) {
                        isEnabled = false
                        setBackgroundResource(R.drawable.background_disabled_slot)
                        elevation = 0f
                    } else {
                        isEnabled = true
                        setBackgroundResource(R.drawable.background_enabled_slot)
                        elevation = this@TimeSlotView.resources.cardElevation
                    }
                }

                with(binding.selected) {
                    isVisible = selected
                    if (selected) {
                        // Deltas are in pixels: the marker starts 100 px left of its laid-out
                        // position and slides in over 500 ms, and fillAfter holds the end
                        // position. It runs on each bind of a selected slot.
                        startAnimation(
                            TranslateAnimation(
                                /* fromXDelta = */ -100f,
                                /* toXDelta = */ 0f,
                                /* fromYDelta = */ 0f,
                                /* toYDelta = */ 0f
                            ).apply {
                                duration = 500
                                fillAfter = true
                            }
                        )
                    }
                }

                // Provisional time colour; the disabled branch below overwrites it with the
                // inactive colour, so this must come before that when.
                val textColor = if (selected) {
                    resources.colorSlotTextSelected
                } else {
                    resources.colorSlotTextDefault
                }

                binding.slotTimes.setTextColor(textColor)

                setLabel(value)

                with(slotState) {
                    // Branches are tried in order, so a disabled slot shows the full text and no
                    // prices whatever its service charge.
                    when {
                        disabled -> {
                            binding.slotPrice.isVisible = false
                            binding.slotOriginalPrice.isVisible = false
                            binding.slotTimes.setTextColor(resources.colorInactiveText)
                            binding.slotRemark.isVisible = true
                            binding.slotRemark.setTextColor(resources.colorInactiveText)
                            binding.slotRemark.text = resources.textFull
                        }
                        // compareTo ignores scale, so a charge of 0.00 counts as free just like 0,
                        // where equals would not. A null charge gives null == 0, which is false,
                        // so it falls through to the later branches.
                        serviceCharge?.compareTo(BigDecimal.ZERO) == 0 -> {
                            // A free slot can still show a struck-through original price beside
                            // the free text.
                            setOriginalPrice(value)
                            binding.slotPrice.isVisible = false
                            with(binding.slotRemark) {
                                isVisible = true
                                setTextColor(resources.colorDiscountText)
                                text = resources.textFree
                            }
                        }
                        // Same-day slots show the current charge in the discount colour next to
                        // the struck-through original price, if there is one.
                        slotState.orderSlotRemark == OrderSlotRemark.SAME_DAY -> {
                            setServiceCharge(value)
                            setOriginalPrice(value)
                            binding.slotPrice.setTextColor(resources.colorDiscountText)
                            binding.slotRemark.isVisible = false
                        }
                        else -> {
                            setServiceCharge(value)
                            binding.slotOriginalPrice.isVisible = false
                            binding.slotPrice.setTextColor(resources.colorSlotTextDefault)
                            binding.slotRemark.isVisible = false
                        }
                    }
                }
            }
            field = value
        }

    /**
     * Shows the eco or warning label for the slot's label state, or hides the label.
     */
    private fun setLabel(viewData: SlotViewData) {
        val disabled = viewData.slotState.disabled
        val selected = viewData.selected
        // Each label state either shows the shared label group with its own text, icon and
        // colours, or hides it.
        when (viewData.labelState) {
            LabelState.Eco -> {
                // A disabled eco slot hides the label.
                if (!disabled) {
                    binding.slotLabelText.setText(resources.textEcoTimeSlot)
                    binding.slotEcoGroup.isVisible = true
                    binding.slotLabelIcon.setImageResource(R.drawable.ic_eco)
                    if (selected) {
                        applyDefaultStyle()
                    } else {
                        // These values go through getCompatColor, so they are colour resource ids,
                        // not colour ints. The icon colour tints both the label text and the icon.
                        val labelColor = viewData.colorLabel
                        val iconColor = viewData.colorIcon
                        with(binding) {
                            slotLabelBackground.setBackgroundColor(getCompatColor(labelColor))
                            slotLabelText.setTextColor(getCompatColor(iconColor))
                            slotLabelIcon.imageTintList =
                                ColorStateList.valueOf(getCompatColor(iconColor))
                        }
                    }
                } else {
                    binding.slotEcoGroup.isVisible = false
                }
            }
            LabelState.Warning -> {
                // Unlike the eco label, the warning stays visible on a disabled slot, just in the
                // neutral style.
                binding.slotEcoGroup.isVisible = true
                binding.slotLabelText.setText(resources.textAlcoholWarning)
                binding.slotLabelIcon.setImageResource(R.drawable.ic_checkin_warning)

                when {
                    // Selected or disabled slots use the neutral style; only an active, unselected
                    // slot gets the critical background.
                    disabled || selected -> {
                        applyDefaultStyle()
                    }
                    else -> {
                        with(binding) {
                            slotLabelBackground.setBackgroundColor(resources.colorLabelWarning)
                            slotLabelText.setTextColor(resources.colorSlotTextDefault)
                            slotLabelIcon.imageTintList = resources.colorIconWarning
                        }
                    }
                }
            }
            // Header state never shows the label group.
            LabelState.Header -> {
                binding.slotEcoGroup.isVisible = false
            }
        }
    }

    private fun setOriginalPrice(viewData: SlotViewData) {
        binding.slotOriginalPrice.apply {
            // Shown only when an original charge exists. The strike-through flag is OR'ed in so
            // the view's other paint flags are kept.
            if (viewData.slotState.originalServiceCharge != null) {
                isVisible = true
                text = CurrencyFormat.format(viewData.slotState.originalServiceCharge)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                isVisible = false
            }
        }
    }

    private fun setServiceCharge(viewData: SlotViewData) {
        with(binding.slotPrice) {
            // Called only from the same-day and regular branches, which set the price colour right
            // after this.
            setPrice(viewData.slotState.serviceCharge)
            setContentDescriptionEnabled(false)
            isVisible = true
        }
    }

    /**
     * Resolves the colour resource against the context's theme, so theme-dependent colours follow
     * the current theme.
     */
    fun getCompatColor(@ColorRes resourceId: Int): Int {
        return ResourcesCompat.getColor(context.resources, resourceId, context.theme)
    }

    /**
     * Neutral label style, used for a selected eco label and for a selected or disabled warning
     * label.
     */
    fun applyDefaultStyle() {
        with(binding) {
            slotLabelBackground.setBackgroundColor(resources.colorLabelInactive)
            slotLabelText.setTextColor(resources.colorInactiveLabelText)
            slotLabelIcon.imageTintList = resources.colorIconInactive
        }
    }

    /**
     * Holds the values resolved once at construction. Colour fields are colour ints. The two icon
     * tints are nullable because ResourcesCompat.getColorStateList may return null.
     */
    data class SlotResources(
        val cardElevation: Float,
        val colorDiscountText: Int,
        val colorIconInactive: ColorStateList?,
        val colorIconWarning: ColorStateList?,
        val colorInactiveLabelText: Int,
        val colorInactiveText: Int,
        val colorLabelInactive: Int,
        val colorLabelWarning: Int,
        val colorSlotTextDefault: Int,
        val colorSlotTextSelected: Int,
        val textAlcoholWarning: String,
        val textEcoTimeSlot: Spannable,
        val textFull: String,
        val textFree: String
    )
}

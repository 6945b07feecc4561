/*
 * Shows a text hint inside a container and moves it with two spring animations. The TextView is
 * inflated and added to the container only on first access. The offsets, parent height and both
 * animations are lazy too, so each one reads the view's sizes once and keeps that value. setHint
 * sets the text, layout, font size, colors and the animatedIntoView flag. show and hide set new
 * targets for the two springs, and starting them depends on that flag.
 */
package app.camera.quirks

import com.eldevex.albertheijn.R

import Kf.dp
import Pf.SpringAnimation
import Pf.SpringProperty
import Pf.SpringSettings
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.internal.module.ui.NativeHintFont
import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle

internal class HintPresenter(
    container: ViewGroup,
) : BelbetorListPresenter {

    /**
     * Reading view forces the lazy inflation, which also adds the hint to the container.
     */
    override val view: TextView
        get() = hintView.value

    private val hintView = lazy {
        // Inflating with the container as root and attachToRoot false gives the view layout params
        // of the container's type without attaching it; addView then attaches it.
        val textView = LayoutInflater.from(container.context).inflate(
            R.layout.sc_preview_hint,
            container,
            false
        ) as TextView

        container.addView(textView)
        textView
    }

    /**
     * Cached at first read. If that read happens before layout, the height is 0, so the offset
     * stays 0f. A laid-out height of 48 px gives -48f.
     */
    private val hiddenOffset = lazy { -hintView.value.height.toFloat() }

    /**
     * Falls back to 0f when the params are not margin params. It is cached at first read, so later
     * margin changes from setHint do not update it.
     */
    private val topMargin = lazy {
        (hintView.value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f
    }

    /**
     * Cached at first use. The parent is the container the lazy hint was added to. If this is read
     * before layout, it stays 0.
     */
    private val parentHeight = lazy {
        (hintView.value.parent as ViewGroup).height
    }

    /**
     * Overwritten by each setHint call from the style.
     */
    private var animatedIntoView = true

    private val showAnimation = lazy {
        val hintView = hintView.value
        // Spring on TRANSLATION_Y with damping ratio 1 and stiffness 200, starting at 0f.
        SpringAnimation(hintView, SpringProperty.TRANSLATION_Y).apply {
            spring = SpringSettings().apply {
                setDampingRatio(1f)
                setStiffness(200f)
            }
            startValue = 0f
        }
    }

    private val hideAnimation = lazy {
        val hintView = hintView.value
        // Second spring with the same settings, starting from the hidden offset above the view's
        // position.
        SpringAnimation(hintView, SpringProperty.TRANSLATION_Y_END).apply {
            spring = SpringSettings().apply {
                setDampingRatio(1f)
                setStiffness(200f)
            }
            startValue = hiddenOffset.value
        }
    }

    /**
     * `then` reaches the caller only through the end listener on hideAnimation, wrapped in
     * AnimationEndCallback and CompletionCallback.
     */
    override fun show(then: ActionRowComposable) {
        val show = showAnimation.value
        show.finalPosition = 0f

        hideAnimation.value.apply {
            finalPosition = hiddenOffset.value
            addEndListener(AnimationEndCallback(this, CompletionCallback(then)))
        }

        if (!animatedIntoView) {
            show.start()
            hideAnimation.value.start()
        }
    }

    /**
     * Sets the targets to 1f for showAnimation and the cached top margin for hideAnimation. No
     * completion callback is registered here.
     */
    override fun hide() {
        showAnimation.value.finalPosition = 1f
        hideAnimation.value.finalPosition = topMargin.value

        if (!animatedIntoView) {
            showAnimation.value.start()
            hideAnimation.value.start()
        }
    }

    override fun setHint(text: String, style: NativeHintStyle) {
        hintView.value.text = text
        val anchor = style.getAnchor()
        val verticalOffset = style.getVerticalOffset().toInt()

        hintView.value.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            leftMargin = 12.dp
            rightMargin = 12.dp
            // Base margin is 24 dp plus the style's vertical offset truncated toward zero. For
            // example, an offset of 10.7f adds 10 px.
            topMargin = 24.dp.plus(verticalOffset)

            when (anchor) {
                Anchor.TOP_LEFT -> {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }

                Anchor.TOP_CENTER -> {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }

                Anchor.TOP_RIGHT -> {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }

                Anchor.CENTER_LEFT -> {
                    // Center anchors add half the free vertical space to the base margin. With a
                    // parent height of 1000 and a hint height of 100, that adds 450. An unmeasured
                    // hint counts as height 0.
                    topMargin += (parentHeight.value - hintView.value.height) / 2
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }

                Anchor.CENTER -> {
                    topMargin += (parentHeight.value - hintView.value.height) / 2
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }

                Anchor.CENTER_RIGHT -> {
                    topMargin += (parentHeight.value - hintView.value.height) / 2
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }

                Anchor.BOTTOM_LEFT -> {
                    // Bottom anchors replace the margin, dropping the 24 dp and the vertical
                    // offset. With a parent of 1000 and a hint of 100, the margin becomes 900.
                    topMargin = parentHeight.value - hintView.value.height
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }

                Anchor.BOTTOM_CENTER -> {
                    topMargin = parentHeight.value - hintView.value.height
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }

                Anchor.BOTTOM_RIGHT -> {
                    topMargin = parentHeight.value - hintView.value.height
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }

                else -> {}
            }
        }

        hintView.value.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            when (style.getFont()) {
                // The when is used as an argument, so it must be exhaustive. Both fonts and a null
                // font give 17 sp.
                NativeHintFont.BODY, NativeHintFont.FOOTNOTE, null -> 17f
            }
        )

        // Style colors have float channels, which toColorChannel scales to 0..255 before
        // Color.argb packs them.
        style.getTextColor().let {
            hintView.value.setTextColor(
                Color.argb(
                    it.a.toColorChannel(),
                    it.r.toColorChannel(),
                    it.g.toColorChannel(),
                    it.b.toColorChannel()
                )
            )
        }

        style.getBackgroundColor().let {
            hintView.value.setBackgroundColor(
                Color.argb(
                    it.a.toColorChannel(),
                    it.r.toColorChannel(),
                    it.g.toColorChannel(),
                    it.b.toColorChannel()
                )
            )
        }

        // Stored for the next show or hide call, which checks it before starting the springs.
        animatedIntoView = style.isAnimatedIntoView
    }

    /**
     * Truncates toward zero: 0.5f gives 127 and 1f gives 255. Values outside 0..1 are not clamped
     * here.
     */
    private fun Float.toColorChannel() = (this * 255).toInt()
}

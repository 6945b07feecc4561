/*
 * Header view for the discover screen. init inflates the layout into this frame and binds it. It
 * forwards taps on the scanner, SeldeNex, profile and logo buttons, plus a long press on the logo,
 * to a listener that can be set later. setStyle fills in the profile icon, greeting text and
 * greeting colour. showEasterEgg is a suspending sequence that hides the greeting and reveals
 * three views in timed steps.
 */
package nl.ah.appie.discover.header

import ac.delay
import ac0.isHoliday
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.eldevex.albertheijn.R
import g3.resolveColor
import java.time.LocalDate
import r20.DiscoverHeaderBinding
import y20.DiscoverHeaderListener
import y20.DiscoverHeaderStyle
import zk0.setClickListener

class DiscoverHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: DiscoverHeaderBinding
    /**
     * The listener is nullable and read at tap time, so taps made before it is set do nothing.
     */
    internal var listener: DiscoverHeaderListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_header, this)
        binding = DiscoverHeaderBinding.bind(this)
        setClickListener(binding.discoverBarcodeScannerButton) { listener?.onBarcodeScannerClicked() }
        setClickListener(binding.discoverSeldeNexButton) { listener?.onSeldeNexClicked() }
        setClickListener(binding.discoverProfileButton) { listener?.onProfileClicked() }
        setClickListener(binding.discoverHeaderTitleLogo) { listener?.onLogoClicked() }
        // Returning true marks the long press as consumed.
        binding.discoverHeaderTitleLogo.setOnLongClickListener {
            listener?.onLogoLongClicked()
            return@setOnLongClickListener true
        }
    }

    /**
     * It must be called from a coroutine. The waits add up to 2000 + 400 + 600 + 2000 = 5000 ms,
     * or 5400 ms when both holiday checks pass. The three views stay visible afterwards, and a
     * later setStyle makes the greeting visible again.
     */
    suspend fun showEasterEgg() {
        binding.discoverHeaderAnimationView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.lekker_animation))

        binding.discoverHeaderGreeting.visibility = View.GONE
        delay(2000)
        // The date is read again at each holiday check, so each extra 200 ms pause depends on the
        // date at that moment.
        if (LocalDate.now().isHoliday()) delay(200)
        binding.discoverHeaderEasterEgg1.visibility = View.VISIBLE
        delay(400)
        binding.discoverHeaderEasterEgg2.visibility = View.VISIBLE
        delay(600)
        if (LocalDate.now().isHoliday()) delay(200)
        binding.discoverHeaderEasterEgg3.visibility = View.VISIBLE
        delay(2000)

    }

    fun setStyle(style: DiscoverHeaderStyle) {
        binding.discoverProfileButton.setImageResource(style.profileIcon)
        binding.discoverHeaderGreeting.visibility = View.VISIBLE
        // A non-null name gives the formatted greeting, with alignment posted to run later on the
        // view's message queue. A null name falls back to the plain header title.
        style.name?.let {
            binding.discoverHeaderGreeting.text =
                binding.discoverHeaderGreeting.context.getString(R.string.discover_greeting_format, it)
            binding.discoverHeaderGreeting.post {
                binding.discoverHeaderGreeting.textAlignLeftDynamic(it)
            }
        } ?: binding.discoverHeaderGreeting.setText(R.string.discover_header_title)

        // The colour is resolved with the greeting's context and applied to the greeting only, not
        // to the buttons.
        binding.discoverHeaderGreeting.setTextColor(
            resolveColor(binding.discoverHeaderGreeting.context, style.textColor)
        )
    }
}

/*
 * Kind 0 passes an entry-point payload to the view model's trackAction and returns Unit; any other
 * kind builds a new bullet span whose gap width and radius come from two dimension resources of
 * the target Context.
 */
package app.home.myahlane

import com.eldevex.albertheijn.R

import android.content.Context
import android.text.style.BulletSpan
import app.entrypoint.EntryPointPayload
import app.text5.BulletSpan as BulletSpan2

class BulletSpanHandler(val target: Any, val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            val payload = input as EntryPointPayload
            val fragment = target as EntryPointsOverviewViewModel
            fragment.trackAction(payload)
            Unit
        }
        else -> {
            val bulletSpan = input as BulletSpan
            val context = target as Context
            BulletSpan2(
                gapWidth = context.resources.getDimensionPixelSize(R.dimen.discovery_card_benefit_bullet_gap_width),
                bulletRadius = context.resources.getDimensionPixelSize(R.dimen.discovery_card_benefit_bullet_radius),
            )
        }
    }
}

package ac0

import androidx.appcompat.widget.Toolbar

/** Hands the toolbar's navigation (back) button taps to [onClick]. */
fun Toolbar.setNavigationClickListener(onClick: () -> Unit) {
    setNavigationOnClickListener { onClick() }
}

/*
 * Composes one page of the cooking home pager from the page index in its second argument: page 0
 * shows CookingOverview and every other index shows CookingHomeScreen. Those pages get a
 * BoundPeriodAction of kind 0, which calls onClickTabOverview on the view model, along with the
 * anchor provider, the view model's order mode use case and whether pagerState.j() equals this
 * page.
 */
package app.recipe.ui3

import android.view.View
import cookinghomeui.CookingHomeScreen
import cookingoverview.CookingOverview
import m0.K_2
import m0.Q_2

/**
 * Page content of the cooking home pager.
 */
class TabPagerContent(
    val viewModel: CookingHomeViewModel,
    val anchorProvider: () -> View,
    pagerState: Q_2,
) : kotlin.jvm.functions.Function4 {
    val pagerState: K_2 = pagerState

    override fun e(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val intValue = (o2 as Number).toInt()
        val k = o3 as androidx.compose.runtime.Composer
        if (intValue == 0) {
            k.x(-1489734472)
            CookingOverview(null, k, 0)
            k.L()
        } else {
            k.x(-1489655670)
            k.x(783233512)
            val a1 = viewModel
            val changed = k.A(a1)
            var remembered = k.y()
            // Function reference to onClickTabOverview, remembered per view model.
            if (changed || remembered === androidx.compose.runtime.Composer.a_2.a) {
                val reference = BoundPeriodAction(0, a1, CookingHomeViewModel::class.java, "onClickTabOverview", "onClickTabOverview()V", 0, 0)
                k.p(reference)
                remembered = reference
            }
            val f = remembered as ci.f_2
            k.L()
            @Suppress("UNCHECKED_CAST")
            val function = f as Function0<Unit>
            val isCurrentPage = pagerState.j() == intValue
            val n = viewModel.orderModeUseCase
            CookingHomeScreen(null, function, anchorProvider, isCurrentPage, n, k, 0)
            k.L()
        }
        return Unit
    }
}

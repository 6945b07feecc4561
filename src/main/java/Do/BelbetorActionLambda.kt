/*
 * Runs one of six callbacks chosen by caseIndex. Each one applies the captured value to the
 * invocation argument: it sets a semantics description, forwards a scanned item, fills a
 * descriptor builder, pushes a fragment, opens a list menu sheet or closes a deleted cookbook. Any
 * caseIndex other than 0 to 4 runs the last branch. Both values are cast unchecked, so pairing a
 * caseIndex with the wrong captured type throws ClassCastException when the callback is invoked.
 * Every branch returns Unit.
 */
package Do

import com.eldevex.albertheijn.R

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.bottomsheet2.SheetContentFragment
import app.cookbook.CookbookCategoryOverviewScreen
import app.dialog3.showSheet
import app.recipe.event.FavoriteListDeleteAction
import app.recipe.event.FavoriteListDeleteEvent
import app.listmenu.EditListMenuFragment
import app.listmenu.MyListMenuFragment
import app.listmenu.OrderListMenuFragment
import app.mylist.view.CustomerServiceFragment
import app.mylist.view.CustomerServiceFragment.OrderMode
import cookbook.view.CookbookAction
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.dto.belbetor.Item

class BelbetorActionLambda(
    val captured: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        when (caseIndex) {
            0 -> (o1 as SemanticsPropertyReceiver).contentDescription = captured as String
            // trySend does not suspend; the item is not delivered if the channel is full or closed.
            1 -> (captured as BelbetorActivity).getViewModel().scanEventsChannel.trySend(o1 as Item)
            2 -> {
                val builder = o1 as Ij.a_2
                Hj.a_2.d(Vh.V_2.a)
                // Adds a "type" element and then a "value" element. The value element's name wraps
                // serializer.a.d() in "kotlinx.serialization.Sealed<...>", so a result of "Foo"
                // gives "kotlinx.serialization.Sealed<Foo>".
                builder.a("type", Kj.W0_2.b, emptyList(), false)
                val serializer = captured as Gj.h_2
                builder.a(
                    "value",
                    Ij.m_2.c(
                        "kotlinx.serialization.Sealed<" + serializer.a.d() + ">",
                        Ij.n_2.a_2.a,
                        emptyArray<Ij.f_2>(),
                        BG.b1_2(serializer, 1),
                    ),
                    emptyList(),
                    false,
                )
                builder.b = serializer.b
            }
            3 -> (o1 as FragmentManager).beginTransaction().apply {
                setCustomAnimations(R.anim.quantum_vpe_slide_up, R.anim.quantum_vpe_slide_down, R.anim.quantum_vpe_slide_up, R.anim.quantum_vpe_slide_down)
                // Uses add rather than replace, so the fragment underneath stays attached. The
                // "product_detail_stack" back stack entry lets Back pop the new fragment with the
                // slide-down pop animation.
                add(R.id.content_container, captured as Fragment, null)
                addToBackStack("product_detail_stack")
                commit()
            }
            4 -> {
                val fragment = captured as CustomerServiceFragment
                val registrarHelper = fragment.orderModeHelper
                // A reopened order takes precedence: isReopened alone selects the edit menu, even
                // if isOrderMode() is also true. Otherwise isOrderMode() chooses between the order
                // menu and the plain list menu.
                val orderMode = if (registrarHelper.isReopened) {
                    OrderMode.EditOrder
                } else {
                    val isOrderModeUseCase = fragment.isOrderModeUseCase
                    if (isOrderModeUseCase.source.isOrderMode()) {
                        OrderMode.Order
                    } else {
                        OrderMode.NonOrder
                    }
                }
                val sheetContentFragment: SheetContentFragment = when (orderMode) {
                    OrderMode.NonOrder -> MyListMenuFragment()
                    OrderMode.Order -> OrderListMenuFragment()
                    OrderMode.EditOrder -> EditListMenuFragment()
                }
                showSheet(sheetContentFragment, fragment.getChildFragmentManager(), "TAG_MENU_BOTTOM_SHEET")
            }
            else -> {
                // Closes the screen before tracking the delete event; trySend does not suspend, so the
                // event is not delivered if the channel is full or closed.
                val value = (captured as CookbookCategoryOverviewScreen).viewModel.value
                value.viewEvents.trySend(CookbookAction.CloseDeletedCookbook)
                value.eventTracker.track(FavoriteListDeleteEvent(FavoriteListDeleteAction.DELETE))
            }
        }
        return Unit
    }

}

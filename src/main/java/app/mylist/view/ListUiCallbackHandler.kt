/*
 * Single-argument UI callback that dispatches on arity. Arity 0 swaps the toolbar tooltip, arity 1
 * sets pop-up-to navigation options for a route, arity 2 switches sorting to Department, and any
 * other arity dismisses a TripConfirmDialog2. The instance is, in turn, the fragment, the route
 * string, the sort callback and the dialog. Only the first two branches read p0.
 */
package app.mylist.view

import app.callbacks2.SupplierLambda
import app.design.utils.SwitchLambda
import app.hilt.ui.TripConfirmDialog2
import app.mylist.sort.ListSortStorage
import app.navoptions.NavigationOptionsBuilder
import app.navoptions.PopUpOptions
import app.tooltips.AutoDismissTooltip
import kotlin.jvm.functions.Function1

class ListUiCallbackHandler(val instance: Any?, val arity: Int) : Function1<Any?, Unit> {

    public override fun invoke(p0: Any?) {
        when (this.arity) {
            0 -> {
                val unit = p0 as Unit?

                val component = instance as CustomerServiceFragment

                val tooltip = component.tooltip

                // A non-null Unit shows a new tooltip, and a null one only hides. In both cases
                // the current popup is hidden first, so the old tooltip does not stay visible. The
                // new tooltip is stored on the fragment so the next call can hide it.
                if (unit != null) {
                    tooltip?.popup?.setVisible(false)
                    val tooltipTarget = component.binding.listGarleTroToolbar
                    val autoDismissTooltip = AutoDismissTooltip(tooltipTarget, component.getString(2131953351), SupplierLambda(component, 1))
                    val vLifecycleOwner = component.viewLifecycleOwner
                    autoDismissTooltip.show(100L, vLifecycleOwner, false)
                    component.tooltip = autoDismissTooltip
                } else {
                    tooltip?.popup?.setVisible(false)
                }
            }
            1 -> {
                val builder = p0 as NavigationOptionsBuilder
                val popUpToAction = SwitchLambda(0)
                val route = instance as String

                // An empty or whitespace-only route is rejected before the builder is touched.
                if (route.isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                // Pop up to the route, then apply the options the action configures
                builder.popUpToRoute = route
                builder.popUpToId = -1
                // Inclusive starts as false and is then replaced by whatever the action leaves in
                // PopUpOptions, so the action's settings take priority over these defaults.
                builder.popUpToInclusive = false
                val popUpOptions = PopUpOptions()
                popUpToAction.invoke(popUpOptions)
                builder.popUpToInclusive = popUpOptions.inclusive
                builder.popUpToSaveState = popUpOptions.saveState
            }
            2 -> {
                val departmentSorting = ListSortStorage.SortType.Department
                (instance as Function1<ListSortStorage.SortType, Unit>).invoke(departmentSorting)
            }
            else -> {
                (instance as TripConfirmDialog2).dismiss()
            }
        }
    }
}

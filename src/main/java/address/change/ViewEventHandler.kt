/*
 * One bound callback class that serves three different targets, chosen by the stateFlow code given
 * at construction. Code 0 filters text for the receiver AddressChangeBelgiumViewModel and stores
 * it as buttonText. Code 1 turns a NavigationAction into fragment transactions or activity
 * launches on a CustomerServiceFragment. Every other code renders a ResultToken into a
 * LordaZaBottomSheet's views. The receiver and the argument are cast to the types the chosen
 * branch expects, so a mismatched pairing throws ClassCastException on invoke.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import android.content.Intent
import app.address.AddressFormViewState
import androidx.core.os.bundleOf
import app.dialog3.showIfNotShown as showFragment
import app.fragment.base.ShoppingListFragment
import app.hilt.fragment2.InjectableFragment
import app.models.CheckoutArgs
import app.models.Destination
import app.mylist.view.CustomerServiceFragment
import app.navigation4.NavigationAction
import app.navigation8.IntentFactory
import app.navigation9.LaunchParamKey
import app.navigation9.ScreenName
import app.result3.ResultToken
import app.belbetor.rules.BelbeTorErrorReporter
import app.shopping2.ActivityLauncher
import app.web.WebPage
import an.LordaZaBottomSheet
import androidx.core.content.ContextCompat
import kotlin.jvm.functions.Function1
import nl.ah.appie.app.mylist.SelectStoreForMyListSortingActivity

/**
 * The constructor parameter order differs from the other updaters: receiver comes second, flags
 * sixth and stateFlow last.
 */
class ViewEventHandler(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val stateFlow: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any, Unit> {

    override fun invoke(value: Any) {

        // Selects which bound function this reference stands for.
        when (stateFlow) {
            // Matches of INVALID_CHARACTERS are removed first, and the length limit is checked on
            // the cleaned text. For example, 185 characters of which 10 are invalid leave 175 and
            // pass.
            0 -> {
                val text = value as String
                val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

                val text2 = AddressChangeBelgiumViewModel.INVALID_CHARACTERS.replace(text, "")
                // Longer text is dropped without any update, so buttonText keeps its previous
                // value. Exactly 180 characters is still accepted.
                if (text2.length <= 180) {
                    // This is the same compareAndSet retry as the other updaters, turning Loading
                    // into a default Content.
                    while (true) {
                        val prevValue = viewData.value
                        val content = when (prevValue) {
                            is AddressFormViewState.Content -> prevValue
                            AddressFormViewState.Loading -> AddressFormViewState.Content()
                        }
                        if (viewData.compareAndSet(prevValue, content.copy(buttonText = text2))) {
                            break
                        }
                    }
                }
            }
            1 -> {
                val event = value as NavigationAction

                // with() makes fragment members such as childFragmentManager and
                // navigationController resolve on the receiver.
                with(receiver as CustomerServiceFragment) {
                    when (event) {
                        NavigationAction.BarcodeScanner -> {
                            // Reading the lateinit property fails fast when it was never injected.
                            bottomSheetFragmentFactory
                            // The tag string identifies this sheet within childFragmentManager.
                            showFragment(
                                InjectableFragment(),
                                childFragmentManager,
                                "TAG_BOTTOM_SHEET_PICK_SCAN_TASK",
                            )
                        }
                        // Previously bought and product search open as child fragments through
                        // navigationController rather than as new activities.
                        NavigationAction.OpenPreviouslyBought ->
                            navigationController.onChildFragmentAdded(
                                fragmentFactory.createPreviouslyBoughtFragment(null)
                            )
                        NavigationAction.SortingActivity -> {
                            // The sorting screen is started from the activity held by
                            // myListCallback, not from the fragment itself.
                            val activity = myListCallback.activity
                            activity.startActivity(Intent(activity, SelectStoreForMyListSortingActivity::class.java))
                        }
                        // Login opens the intent from createSearchIntent with the URL of
                        // WebPage.REGISTRATION_DELIVERY, launched from the fragment.
                        NavigationAction.LoginFlow ->
                            startActivity(
                                activityIntentFactory.createSearchIntent(
                                    WebPage.REGISTRATION_DELIVERY.url()
                                )
                            )
                        NavigationAction.ProductSearch -> navigationController.onChildFragmentAdded(
                            fragmentFactory.createProductSearchFragment(null, Destination.MyList)
                        )
                        NavigationAction.CompleteOrder -> {
                            // orderListCallback is cast to ActivityLauncher, so a different
                            // implementation throws ClassCastException here.
                            val launcher = orderListCallback as ActivityLauncher
                            val activity = launcher.activity
                            // Called with 0, 0 on the same activity before startActivity, as in
                            // the StartOrdering and EditTimeslot branches.
                            activity.overridePendingTransition(0, 0)
                            // Default CheckoutArgs are built fresh for each checkout launch.
                            val checkoutArgs = CheckoutArgs()
                            activity.startActivity(launcher.intentFactory.createCheckoutIntent(checkoutArgs))
                        }
                        NavigationAction.StartBelbetor -> {
                            // The report call, with the MY_LIST screen name as its origin value,
                            // comes before the intent is built and started.
                            val callback = myListCallback
                            (callback.belbeTorReporter as BelbeTorErrorReporter).report(
                                LaunchParamKey.BELBETOR_ORIGIN,
                                ScreenName.MY_LIST.value()
                            )
                            val intent = callback.intentFactory.createBelbeTorIntent()
                            callback.activity.startActivity(intent)
                        }
                        NavigationAction.StartOrdering -> {
                            val callback = myListCallback
                            val activity = callback.activity
                            activity.overridePendingTransition(0, 0)
                            activity.startActivity(callback.intentFactory.createShopIntent())
                        }
                        is NavigationAction.OpenProductDetails -> {
                            // requireActivity throws IllegalStateException if the fragment is not
                            // attached to an activity.
                            val context = requireActivity()
                            val factory = activityIntentFactory
                            // Product details are opened with null for both optional arguments.
                            context.startActivity(
                                IntentFactory.IntentFactoryDefaults.createProductDetailsIntent(
                                    factory,
                                    event.product,
                                    null,
                                    null,
                                    14
                                )
                            )
                        }
                        is NavigationAction.Alternatives -> {
                            val context = requireActivity()
                            val factory = activityIntentFactory
                            context.startActivity(
                                IntentFactory.IntentFactoryDefaults.createAlternativesIntent(
                                    factory,
                                    event.product,
                                    event.variationGroupId,
                                    2
                                )
                            )
                        }
                        // EditTimeslot starts the same shop intent as StartOrdering, but through
                        // orderListCallback instead of myListCallback.
                        NavigationAction.EditTimeslot -> {
                            val launcher = orderListCallback as ActivityLauncher
                            val activity = launcher.activity
                            activity.overridePendingTransition(0, 0)
                            activity.startActivity(launcher.intentFactory.createShopIntent())
                        }
                        is NavigationAction.ReceiveSharedMyList -> {
                            val sharedListId = event.sharedListId
                            // Reading the lateinit property fails fast when it was never injected.
                            bottomSheetFragmentFactory
                            val sheet = ShoppingListFragment()
                            // The shared list id travels in the sheet's arguments under
                            // arg_shared_list_id, so the fragment can still read it after being
                            // recreated.
                            sheet.arguments = bundleOf(Pair("arg_shared_list_id", sharedListId))
                            showFragment(
                                sheet,
                                childFragmentManager,
                                "TAG_BOTTOM_SHEET_RECEIVED_SHARED_LIST",
                            )
                        }
                    }
                }
            }
            else -> {
                // Any stateFlow other than 0 or 1 lands here, so an unknown code is handled as
                // this rendering case.
                val viewState = value as ResultToken
                with(receiver as LordaZaBottomSheet) {
                    // The binding is fetched once and reused for every view write in this update.
                    val binding = requireBinding()
                    // Title and button text are resolved against the sheet's resources on each
                    // update.
                    binding.title.text = viewState.title.resolve(resources)
                    binding.button.text = viewState.buttonText.resolve(resources)
                    binding.button.isEnabled = viewState.isButtonEnabled
                    // The background switches between two drawable resources according to
                    // isButtonHighlighted, looked up through requireContext on every call.
                    binding.button.background = ContextCompat.getDrawable(
                        requireContext(), if (viewState.isButtonHighlighted) {
                            2131231123
                        } else {
                            2131231114
                        },
                    )
                }
            }
        }
    }
}

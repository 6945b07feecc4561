/*
 * Holds several unrelated callbacks in one function object: kind picks the branch, and target
 * carries the object that branch acts on, cast only when the call runs. Kind 0 sets values on an
 * M1.l_2 scope. Kind 1 shows a Resource in a receipt detail fragment, rebuilding the receipt view
 * row by row. Kind 2 turns a state value into an integer offset, kind 3 finishes a check-in
 * activity and kind 4 schedules a survey alarm. Any other kind records whether an activity result
 * equals -1. Every branch returns Unit except kind 2, and a target or param of the wrong type
 * fails with a ClassCastException.
 */
package app.checkout

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.theme3.Dimens
import app.campaign6.CampaignVisitStore
import app.welvenia.handlers.ReceiptClickListener
import app.welvenia.handlers.ReceiptLayoutListener
import app.welvenia.handlers.ReceiptLogoClickListener
import app.errors.ErrorMapper
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.receipt4.ReceiptRow
import app.spacing.Spacing
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.checkin.CheckInActivity
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment
import nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity
import nl.ah.appie.belbetor.completed.BelbetorSurveyAlarmReceiver
import view.binding.FourTextBinding
import view.binding.ReceiptSummaryBinding
import view.binding.SingleTextBinding
import view.binding.SixTextBinding
import view.binding.TextAndImagesBinding
import view.binding.ThreeTextBinding
import view.binding.TwoTextBinding
import view.binding.TwoTextLayoutBinding
import java.util.concurrent.TimeUnit

/**
 * target and kind are fixed at construction, so one instance always runs the same branch, and
 * target must have the type that branch casts it to.
 */
class ScreenActionHandler(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * param is read differently per branch: a scope for kind 0, a Resource for kind 1 and an
     * ActivityResult for the default branch; kinds 2, 3 and 4 ignore it.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                // Follows the same steps as Constrain2LayoutFunction, but e gets M1.H_2.a directly
                // instead of a sized value, d is sized from Dimens.size, and an extra link uses f.
                val constrainScope = param as M1.l_2
                constrainScope.e(M1.L_2(M1.H_2.a))
                constrainScope.d(M1.L_2(M1.J_2(Dimens.size)))
                val parent = constrainScope.c
                M1.h0_2.a_2.a(constrainScope.d, parent.b, 0.0f, 6)
                M1.h0_2.a_2.a(constrainScope.f, parent.d, 0.0f, 6)
                // The third link ties e to the e field of target, so target must be an M1.m_2 for
                // this branch, with Spacing.medium as the value.
                M1.O_2.a_2.a(constrainScope.e, (target as M1.m_2).e, Spacing.medium, 4)
                return Unit
            }

            1 -> {
                // param must be a Resource, and target must be the fragment whose binding holds
                // the receipt view, progress indicator and toolbar.
                val viewData = param as Resource
                val fragment = target as WelveNiaDetailFragment
                // Content is handled in three steps: rebuild the receipt if needed, hide the
                // progress indicator, then update the menu item.
                if (viewData is ContentResource) {
                    val content = viewData.content as ReceiptDetailViewModel.ViewData
                    val receiptView = fragment.binding.receiptView
                    // This is the full row list, compared with the list stored on the receipt view
                    // to decide whether a rebuild is needed.
                    val list = content.content
                    // Rebuild the receipt only when it is empty or the rows changed
                    if (receiptView.childCount == 0 || receiptView.content != list) {
                        // Old views and their bindings are removed before appending, so rows
                        // are never duplicated and bindings holds only the current rows.
                        receiptView.removeAllViews()
                        receiptView.bindings.clear()
                        // Each row type maps to its own view, and rows are appended in list order,
                        // so the receipt shows them in that order.
                        for (row in list) {
                            // bindings is read from the view on every pass; logo and text rows
                            // build plain views and add nothing to it, so its size can be smaller
                            // than the row count.
                            val bindings = receiptView.bindings
                            when (row) {
                                is ReceiptRow.DividerRow -> {
                                    // Divider rows inflate the same layout as spacer rows; the
                                    // centre text and the right header part keep their inflated
                                    // visibility unless a title is present.
                                    val inflate = TextAndImagesBinding.bind(
                                        LayoutInflater.from(receiptView.context).inflate(2131558795, null, false)
                                    )
                                    val title = row.title
                                    // A null title leaves the divider without text, but an empty
                                    // non-null title still makes the text and the right header
                                    // visible.
                                    if (title != null) {
                                        val centerText = inflate.centerText
                                        centerText.text = title
                                        centerText.visibility = View.VISIBLE
                                        inflate.dividerHeaderRight.visibility = View.VISIBLE
                                    }
                                    bindings.add(inflate)
                                    receiptView.addView(inflate.root)
                                }

                                is ReceiptRow.LogoRow -> {
                                    // The logo is built in code rather than inflated: width and
                                    // height come from the same dimension, so the view is square,
                                    // with the same padding on all four sides.
                                    val imageView = ImageView(receiptView.context)
                                    val width = imageView.resources.getDimensionPixelSize(2131166509)
                                    val height = imageView.resources.getDimensionPixelSize(2131166509)
                                    val layoutParams = LinearLayout.LayoutParams(width, height)
                                    // Gravity is set to 1 on the layout params, which are only
                                    // applied to the view further down.
                                    layoutParams.gravity = 1
                                    val padding = imageView.resources.getDimensionPixelSize(2131166501)
                                    imageView.setPadding(padding, padding, padding, padding)
                                    // isHighlighted only picks the drawable; size, padding and
                                    // click handling are the same either way.
                                    if (row.isHighlighted) {
                                        imageView.setImageResource(2131231110)
                                    } else {
                                        imageView.setImageResource(2131231108)
                                    }
                                    imageView.layoutParams = layoutParams
                                    // The click listener receives the whole receipt view, not the
                                    // row, and the logo is not added to bindings.
                                    imageView.setOnClickListener(ReceiptLogoClickListener(receiptView))
                                    receiptView.addView(imageView)
                                }

                                is ReceiptRow.ProductRow -> {
                                    // Product rows reuse the summary layout but, unlike summary
                                    // rows, keep the inflated typeface and also fill the price and
                                    // bonus views.
                                    val inflate = ReceiptSummaryBinding.inflate(
                                        LayoutInflater.from(
                                            receiptView.context
                                        )
                                    )
                                    inflate.quantity.text = row.quantity
                                    inflate.description.text = row.description
                                    val priceView = inflate.price
                                    val price = row.price
                                    // The price is hidden when null or empty, so "" gives GONE and
                                    // "2.50" gives VISIBLE; its text is set in both cases.
                                    priceView.visibility =
                                        if (price != null && price.length != 0) View.VISIBLE else View.GONE
                                    priceView.text = price
                                    inflate.amount.text = row.amount
                                    val bonusView = inflate.bonus
                                    bonusView.text = row.bonus
                                    bindings.add(inflate)
                                    // Raised once for each ReceiptLayoutListener attached to a
                                    // bonus view in this rebuild, before that listener is
                                    // registered and the row is added.
                                    receiptView.pendingLayoutCount++
                                    bonusView.viewTreeObserver.addOnGlobalLayoutListener(
                                        ReceiptLayoutListener(bonusView, receiptView),
                                    )
                                    receiptView.addView(inflate.root)
                                }

                                ReceiptRow.ProductsHeaderRow -> {
                                    // The header layout is inflated without a parent and then
                                    // checked view by view; the first missing ID, in the order
                                    // tested, is the one reported.
                                    val inflate = LayoutInflater.from(
                                        receiptView.context
                                    ).inflate(2131558798, null, false)
                                    val missingId: Int
                                    // Six views must exist, but only this title view is kept in
                                    // the binding; the others are only checked for presence.
                                    val titleView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131361915)
                                    if (titleView == null) {
                                        missingId = 2131361915
                                    } else if (androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362251) == null) {
                                        missingId = 2131362251
                                    } else if (androidx.viewbinding.ViewBindings.c<LinearLayout>(inflate, 2131362252) == null) {
                                        missingId = 2131362252
                                    } else {
                                        val dividerView = androidx.viewbinding.ViewBindings.c<View>(inflate, 2131362279)
                                        if (dividerView == null) {
                                            missingId = 2131362279
                                        } else {
                                            // The divider child must also bind as a
                                            // TextAndImagesBinding before the remaining two IDs
                                            // are checked.
                                            TextAndImagesBinding.bind(dividerView)
                                            if (androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362872) == null) {
                                                missingId = 2131362872
                                            } else if (androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362994) == null) {
                                                missingId = 2131362994
                                            } else {
                                                val layout = inflate as ConstraintLayout
                                                val headerBinding = SingleTextBinding(layout, titleView)
                                                bindings.add(headerBinding)
                                                receiptView.addView(layout)
                                                // continue moves on to the next row and skips the
                                                // throw below, so reaching the throw means some
                                                // required view was absent.
                                                continue
                                            }
                                        }
                                    }
                                    // The message gives the resource name of the missing ID. The
                                    // exception ends the whole rebuild: rows added so far stay,
                                    // and receiptView.content and the progress indicator are not
                                    // updated.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId),
                                    )
                                }

                                ReceiptRow.SpacerRow -> {
                                    val bind = TextAndImagesBinding.bind(
                                        LayoutInflater.from(
                                            receiptView.context
                                        ).inflate(2131558795, null, false)
                                    )
                                    val root = bind.root
                                    // Spacer rows reuse the divider layout but are INVISIBLE
                                    // rather than GONE, so they still take up their measured space
                                    // without drawing.
                                    root.visibility = View.INVISIBLE
                                    bindings.add(bind)
                                    receiptView.addView(root)
                                }

                                is ReceiptRow.SummaryRow -> {
                                    // Summary rows fill only quantity, description and amount;
                                    // price and bonus keep what the inflated layout shows.
                                    val quantity = row.quantity
                                    val receiptSummaryBinding =
                                        ReceiptSummaryBinding.inflate(
                                            LayoutInflater.from(
                                                receiptView.context
                                            )
                                        )
                                    bindings.add(receiptSummaryBinding)
                                    val quantityView = receiptSummaryBinding.quantity
                                    quantityView.text = quantity
                                    val descriptionView = receiptSummaryBinding.description
                                    descriptionView.text = row.description
                                    val amountView = receiptSummaryBinding.amount
                                    amountView.text = row.amount
                                    // All three columns get the same font resource, the one text
                                    // rows use when isBold is true.
                                    quantityView.typeface = androidx.core.content.res.ResourcesCompat.getFont(receiptView.context, 2131296259)
                                    descriptionView.typeface = androidx.core.content.res.ResourcesCompat.getFont(receiptView.context, 2131296259)
                                    amountView.typeface = androidx.core.content.res.ResourcesCompat.getFont(receiptView.context, 2131296259)
                                    receiptView.addView(receiptSummaryBinding.root)
                                }

                                is ReceiptRow.TextRow -> {
                                    val text = row.text
                                    // Text rows are built in code and, like logos, are not added
                                    // to bindings; the font depends on isBold.
                                    val textView = TextView(receiptView.context)
                                    textView.layoutParams = LinearLayout.LayoutParams(-1, -2)
                                    textView.gravity = row.gravity
                                    textView.typeface = androidx.core.content.res.ResourcesCompat.getFont(
                                        textView.context,
                                        if (row.isBold) 2131296259 else 2131296257,
                                    )
                                    // The size comes from a dimension resource in unit 0.
                                    // Horizontal padding uses the same dimension as the logo
                                    // padding, while the top and bottom padding are kept.
                                    textView.setTextSize(0, textView.resources.getDimension(2131165335))
                                    val paddingStart = textView.resources.getDimensionPixelSize(2131166501)
                                    val paddingEnd = textView.resources.getDimensionPixelSize(2131166501)
                                    textView.setPadding(
                                        paddingStart,
                                        textView.paddingTop,
                                        paddingEnd,
                                        textView.paddingBottom,
                                    )
                                    textView.text = text
                                    receiptView.addView(textView)
                                }

                                is ReceiptRow.TotalRow -> {
                                    // missingId starts as the cost ID, so that ID is reported when
                                    // the label exists but the cost view does not; a missing label
                                    // replaces it.
                                    val inflate = LayoutInflater.from(receiptView.context).inflate(2131558802, null, false)
                                    var missingId = 2131362994
                                    val labelView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362622)
                                    if (labelView != null) {
                                        val costView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362994)
                                        if (costView != null) {
                                            val layout = inflate as ConstraintLayout
                                            val layoutBinding = TwoTextLayoutBinding(layout, labelView, costView)
                                            labelView.text = row.label
                                            costView.text = row.cost
                                            // Total rows get a ReceiptClickListener built with the
                                            // receipt view and 0.
                                            layout.setOnClickListener(
                                                ReceiptClickListener(receiptView, 0),
                                            )
                                            bindings.add(layoutBinding)
                                            receiptView.addView(layout)
                                            continue
                                        }
                                    } else {
                                        missingId = 2131362622
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId),
                                    )
                                }

                                is ReceiptRow.KeyValueRow -> {
                                    val inflate = LayoutInflater.from(receiptView.context).inflate(2131558796, null, false)
                                    // missingId is moved forward just before each lookup, so when
                                    // a lookup fails it already names that view.
                                    var missingId = 2131362739
                                    val valueView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362739)
                                    if (valueView != null) {
                                        missingId = 2131363552
                                        val keyView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363552)
                                        if (keyView != null) {
                                            val layout = inflate as ConstraintLayout
                                            // The binding receives the value view before the key
                                            // view.
                                            val twoTextBinding = TwoTextBinding(layout, valueView, keyView)
                                            keyView.text = row.key
                                            valueView.text = row.value
                                            bindings.add(twoTextBinding)
                                            receiptView.addView(layout)
                                            continue
                                        }
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId),
                                    )
                                }

                                is ReceiptRow.CalculationRow -> {
                                    val inflate = LayoutInflater.from(receiptView.context).inflate(2131558800, null, false)
                                    // The first two IDs are tracked by setting missingId before
                                    // each lookup, and the later four are set in else branches
                                    // after a lookup fails; either way, the thrown message names
                                    // the first absent view.
                                    var missingId = 2131362230
                                    val descriptionView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362230)
                                    if (descriptionView != null) {
                                        missingId = 2131362636
                                        val secondView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362636)
                                        if (secondView != null) {
                                            val operatorView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362919)
                                            if (operatorView != null) {
                                                val firstView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363329)
                                                if (firstView != null) {
                                                    val labelView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363444)
                                                    if (labelView != null) {
                                                        val resultView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363487)
                                                        if (resultView != null) {
                                                            val layout = inflate as ConstraintLayout
                                                            val sixTextBinding = SixTextBinding(
                                                                layout, descriptionView, secondView, operatorView,
                                                                firstView, labelView, resultView,
                                                            )
                                                            // first, second and result are shown through
                                                            // toString(), so they need not be strings.
                                                            firstView.text = row.first.toString()
                                                            secondView.text = row.second.toString()
                                                            resultView.text = row.result.toString()
                                                            val operator = row.operator
                                                            // With a null operator, the operator text is set to
                                                            // null, the view is taken out of layout with GONE
                                                            // and the result gravity is changed to 5; with an
                                                            // operator, both keep their inflated settings.
                                                            operatorView.text = operator?.toString()
                                                            if (operator == null) {
                                                                operatorView.visibility = View.GONE
                                                                resultView.gravity = 5
                                                            }
                                                            labelView.text = row.label
                                                            descriptionView.text = row.description
                                                            bindings.add(sixTextBinding)
                                                            receiptView.addView(layout)
                                                            continue
                                                        }
                                                        missingId = 2131363487
                                                    } else {
                                                        missingId = 2131363444
                                                    }
                                                } else {
                                                    missingId = 2131363329
                                                }
                                            } else {
                                                missingId = 2131362919
                                            }
                                        }
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId),
                                    )
                                }

                                is ReceiptRow.FourColumnRow -> {
                                    val inflate = LayoutInflater.from(receiptView.context).inflate(2131558801, null, false)
                                    // The Guideline is looked up only to confirm it exists and is
                                    // not passed into FourTextBinding.
                                    var missingId = 2131362476
                                    val firstView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362476)
                                    if (firstView != null) {
                                        missingId = 2131362496
                                        val fourthView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362496)
                                        if (fourthView != null) {
                                            missingId = 2131362741
                                            if (androidx.viewbinding.ViewBindings.c<Guideline>(inflate, 2131362741) != null) {
                                                missingId = 2131363197
                                                val secondView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363197)
                                                if (secondView != null) {
                                                    missingId = 2131363435
                                                    val thirdView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363435)
                                                    if (thirdView != null) {
                                                        val layout = inflate as ConstraintLayout
                                                        // The views are passed in the order first, fourth,
                                                        // second, third, following the lookups rather than
                                                        // the order in which the texts are set below.
                                                        val fourTextBinding = FourTextBinding(
                                                            layout, firstView, fourthView, secondView, thirdView,
                                                        )
                                                        firstView.text = row.first
                                                        secondView.text = row.second
                                                        thirdView.text = row.third
                                                        fourthView.text = row.fourth
                                                        bindings.add(fourTextBinding)
                                                        receiptView.addView(layout)
                                                        continue
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId),
                                    )
                                }

                                is ReceiptRow.ThreeColumnRow -> {
                                    val inflate = LayoutInflater.from(receiptView.context).inflate(2131558803, null, false)
                                    val missingId: Int
                                    // The view at this ID is used as the third column, and the
                                    // binding receives third, first and second in that order.
                                    val thirdView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131361915)
                                    if (thirdView != null) {
                                        val firstView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131362956)
                                        if (firstView != null) {
                                            val secondView = androidx.viewbinding.ViewBindings.c<TextView>(inflate, 2131363466)
                                            if (secondView != null) {
                                                val layout = inflate as ConstraintLayout
                                                val threeTextBinding = ThreeTextBinding(layout, thirdView, firstView, secondView)
                                                firstView.text = row.first
                                                secondView.text = row.second
                                                thirdView.text = row.third
                                                bindings.add(threeTextBinding)
                                                receiptView.addView(layout)
                                                continue
                                            }
                                            // Each failure is recorded after the failed lookup,
                                            // and control then falls out through the nested ifs to
                                            // the throw.
                                            missingId = 2131363466
                                        } else {
                                            missingId = 2131362956
                                        }
                                    } else {
                                        missingId = 2131361915
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId),
                                    )
                                }

                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        // Stored only after every row has been added, so a later call with an
                        // equal list skips the rebuild; if any row threw, this step is skipped and
                        // the next call rebuilds again.
                        receiptView.content = list
                    }
                    // Runs after every ContentResource, whether or not the receipt was rebuilt.
                    fragment.binding.progressIndicator.setProgressBar(
                        ProgressIndicatorState.HIDDEN
                    )
                    // The result of findItem is used without a null check, so the menu must
                    // contain this item whenever content arrives, or the call throws.
                    fragment.binding.toolbar.menu.findItem(2131361884).setEnabled(
                        content.isMenuButtonEnabled
                    )
                } else if (viewData is ErrorResource) {
                    // An error leaves the receipt as it is and only sets the progress indicator to
                    // the state ErrorMapper gives for that error.
                    fragment.binding.progressIndicator.setProgressBar(ErrorMapper.map(viewData.error))
                } else {
                    // Only the LoadingResource object is accepted here, and any other Resource
                    // throws.
                    if (viewData != LoadingResource) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.binding.progressIndicator.setProgressBar(ProgressIndicatorState.LOADING)
                }
                return Unit
            }

            2 -> {
                // The state's value must be a Number. toInt() truncates toward zero, so 12.7f
                // gives 12 and -3.9f gives -3, and the result is passed with 0 as the second
                // argument.
                val offsetX = ((target as androidx.compose.runtime.MutableState<*>).value as Number).toInt()
                return G1.o_2.a(offsetX, 0)
            }

            // param is ignored, and every call finishes the activity with true and 0.
            3 -> {
                (target as CheckInActivity)
                    .finishWithResult(true, 0)
                return Unit
            }

            4 -> {
                val activity = target as BelbetorCompletedActivity
                // The broadcast targets BelbetorSurveyAlarmReceiver and carries the activity's
                // current store number under extra_store_number.
                val intent = Intent(activity, BelbetorSurveyAlarmReceiver::class.java)
                intent.putExtra("extra_store_number", activity.sessionCache.storeNumber)
                // Uses request code 0 with the same receiver intent each time, so repeated calls
                // resolve to the same PendingIntent and AlarmManager.set replaces any alarm
                // already set for it. The flag depends on the SDK level: one value from API 31 on,
                // 0 below.
                val broadcast = PendingIntent.getBroadcast(
                    activity,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= 31) 67108864 else 0,
                )
                // Survey reminder fires 30 minutes from now
                val now = System.currentTimeMillis()
                // For example, now = 1_000_000 ms gives triggerAt = 1_000_000 + 1_800_000 =
                // 2_800_000 ms, an absolute wall-clock time.
                val triggerAt = TimeUnit.MINUTES.toMillis(30L) + now
                (activity.getSystemService("alarm") as AlarmManager).set(0, triggerAt, broadcast)
                return Unit
            }

            else -> {
                // Reached for every kind other than 0 to 4, including negative ones. The flag is
                // written on each result, so any value other than -1 stores false rather than
                // leaving the flag as it was.
                val result = param as androidx.activity.result.ActivityResult
                // -1 is Activity.RESULT_OK
                (target as CampaignVisitStore)
                    .setCampaignVisited(result.a == -1)
                return Unit
            }
        }
    }
}

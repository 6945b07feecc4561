/*
 * Shows a feedback form in a bottom sheet and builds or refreshes one question component per form
 * element, through one factory class per question type. Each factory is a function of (exists,
 * status, component). When exists is true, it casts the given component, applies the theme, title,
 * tooltip and attributes again, and adds the component's root view to the sheet. When exists is
 * false, it builds a new component, sets it up the same way, appends it to the shared components
 * list and registers the element's block rules. All factories share state through the fragment's
 * view model: they read its error texts and language, and they add to its hidden-component count.
 */
package feedback.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dialog.viewmodel.MainFormDialogViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import app.databinding2.SurveyPageBinding
import app.terms.ActionClickListener
import app.form.model.ElementModel
import nps.component.NetPromoterScoreComponent
import npscomponent.TooltipClickListener
import app.input.BaseViewComponent
import app.input.ClickDispatchListener
import app.input.CustomerEffortScoreComponent
import app.input.ChoiceComponent2
import app.input.LongClickDelegateListener
import app.input.TextInputComponent as SingleLineInputComponent
import app.input.ChoiceViewComponent as ThumbsComponent

/**
 * binding is inflated in onCreateView, and theme is a plain nullable field, so both must be ready
 * before any factory runs. Every factory reads fragment.theme and
 * fragment.binding.parentLinearLayout when it is invoked.
 */
class FeedbackFormFragment : BottomSheetDialogFragment() {

    /** The form's state: its pages, answers and navigation. */
    val viewModel: MainFormDialogViewModel by viewModels()

    /** The sheet's views; the question components go into its parentLinearLayout. */
    lateinit var binding: SurveyPageBinding

    /** The form's colours, which every question component takes. */
    var theme: Theme? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the framework attaches the returned root to the dialog.
        // Assigning the lateinit binding here is what lets the factories and their components
        // reach parentLinearLayout later.
        binding = SurveyPageBinding.inflate(inflater, container, false)
        return binding.root
    }







    /**
     * Handles an element that must be an ElementModel.NetPromoterScore. The first Boolean chooses
     * between reusing componentResuable and building a new component. The second Boolean is passed
     * to setAttributes only when a component is reused; a new component always gets true.
     */
    private class NetPromoterScoreFactory(
        private val element: ElementModel,
        private val fragment: FeedbackFormFragment,
        private val binding: SurveyPageBinding,
        private val components: ArrayList<LayoutIDAndViewComponent>,
        private val questionIndex: Int
    ) :
        ((Boolean, Boolean, BaseViewComponent?) -> Unit) {
        override fun invoke(
            exists: Boolean,
            status: Boolean,
            componentResuable: BaseViewComponent?
        ) {
            // Only the new-component branch counts hidden questions, appends to components and
            // registers block rules. A reused component therefore does not change the hidden count
            // or add its rules twice.
            if (exists) {
                // This non-null cast throws when componentResuable is null or is another component
                // type. A caller passing exists = true must also pass the matching component.
                val npsBinding = (componentResuable as NetPromoterScoreComponent)
                npsBinding.setTheme(fragment.theme)
                // The element is cast inside each branch, so a factory given the wrong
                // ElementModel subtype fails with ClassCastException only when it is invoked, not
                // when it is constructed.
                val nps = element as ElementModel.NetPromoterScore
                npsBinding.setTitle(title = nps.title, required = nps.properties.required)
                npsBinding.binding.ivTooltip.setTooltip(nps.tooltip)
                // The tooltip text goes onto the icon before the click listener wraps the same
                // component.
                npsBinding.binding.ivTooltip.setOnClickListener(TooltipClickListener(npsBinding))
                npsBinding.setAttributes(
                    nps.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    status
                )
                // The reused component's root goes into the parentLinearLayout of the binding this
                // factory was built with.
                binding.parentLinearLayout.addView(npsBinding.binding.rootLayout)

            } else {
                val nps = element as ElementModel.NetPromoterScore
                val id = nps.id
                // The new component is built with fragment.binding.parentLinearLayout as its
                // parent, which need not be the same object as the binding field. A null
                // hideOnInit counts as false, so the question starts visible. This branch does not
                // add the view to parentLinearLayout itself.
                val npsBinding = NetPromoterScoreComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    id,
                    fragment.viewModel,
                    nps.properties.hideOnInit ?: false,
                    nps.typeName,
                    questionIndex
                )
                npsBinding.setTheme(fragment.theme)
                npsBinding.setTitle(title = nps.title, required = nps.properties.required)
                npsBinding.binding.ivTooltip.setTooltip(nps.tooltip)
                npsBinding.binding.ivTooltip.setOnClickListener(TooltipClickListener(npsBinding))
                // A new component passes true where the reuse branch passes status.
                npsBinding.setAttributes(
                    nps.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    true
                )
                // The count goes up only when checkVisibility() returns false after setup. For
                // example, three new questions with one of them hidden on init raise
                // hiddenComponentCount by 1.
                if (!npsBinding.checkVisibility()) {
                    fragment.viewModel.hiddenComponentCount += 1
                }
                // The entry holds the id, the component and the language current at build time.
                components.add(LayoutIDAndViewComponent(id, npsBinding, fragment.viewModel.currentLanguage))
                // The element's block rules go to the view model once, when its component is first
                // created.
                fragment.viewModel.addBlockRules(nps.blockRules)
            }
        }

    }
    /**
     * Same two-branch pattern for ElementModel.CustomerEffortScore. The theme is passed through
     * setAttributes together with the title, not set separately, and status is never read in
     * either branch.
     */
    private class CustomerEffortScoreFactory(
        private val element: ElementModel,
        private val fragment: FeedbackFormFragment,
        private val binding: SurveyPageBinding,
        private val components: ArrayList<LayoutIDAndViewComponent>,
        private val questionIndex: Int
    ) :
        ((Boolean, Boolean, BaseViewComponent?) -> Unit) {
        override fun invoke(
            exists: Boolean,
            status: Boolean,
            componentResuable: BaseViewComponent?
        ) {
            // Unlike the other factories, this branch adds the root view first and only then calls
            // setAttributes and setTooltip on the component.
            if (exists) {
                val cesScreen = (componentResuable as CustomerEffortScoreComponent)
                // Falls back to the reversed layout when the regular binding is absent
                val properScreen = cesScreen.binding
                if (properScreen != null) {
                    binding.parentLinearLayout.addView(properScreen.root)
                } else {
                    binding.parentLinearLayout.addView(cesScreen.reversedBinding.root)
                }
                val cesElement = element as ElementModel.CustomerEffortScore
                // The reuse and build branches make the same setAttributes call, so a reused
                // effort-score component gets its properties, error texts, title and theme again.
                cesScreen.setAttributes(
                    cesElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    cesElement.title, fragment.theme
                )
                cesScreen.setTooltip(cesElement.tooltip)
            } else {
                val cesElement = element as ElementModel.CustomerEffortScore;
                val id = cesElement.id
                // The constructor takes the same seven arguments as the other rating factories,
                // including questionIndex.
                val cesScreen = CustomerEffortScoreComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    id,
                    fragment.viewModel,
                    cesElement.properties.hideOnInit ?: false,
                    cesElement.typeName,
                    questionIndex
                )
                cesScreen.setAttributes(
                    cesElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    cesElement.title, fragment.theme
                )
                cesScreen.setTooltip(cesElement.tooltip)
                // Because visibility is checked after setAttributes and setTooltip, any hiding
                // that setup applies is included in the count.
                if (!cesScreen.checkVisibility()) {
                    fragment.viewModel.hiddenComponentCount += 1
                }
                components.add(
                    LayoutIDAndViewComponent(
                        id,
                        cesScreen,
                        fragment.viewModel.currentLanguage
                    )
                )
                fragment.viewModel.addBlockRules(cesElement.blockRules)
            }
        }

    }

    /**
     * Handles ElementModel.GoalCompletionRate with a ChoiceComponent2. The tooltip sits on
     * binding.icon instead of ivTooltip, and its click goes to an ActionClickListener built with
     * the component and 1.
     */
    private class GoalCompletionRateFactory(
        private val element: ElementModel,
        private val fragment: FeedbackFormFragment,
        private val binding: SurveyPageBinding,
        private val components: ArrayList<LayoutIDAndViewComponent>,
        private val questionIndex: Int
    ) :
        ((Boolean, Boolean, BaseViewComponent?) -> Unit) {
        override fun invoke(
            exists: Boolean,
            status: Boolean,
            componentResuable: BaseViewComponent?
        ) {
            if (exists) {
                // Throws if componentResuable is null or is not a ChoiceComponent2.
                val choiceBinding = (componentResuable as ChoiceComponent2)
                choiceBinding.setTheme(fragment.theme)
                val choiceElement = element as ElementModel.GoalCompletionRate
                choiceBinding.setTitle(
                    title = choiceElement.title,
                    required = choiceElement.properties.required
                )
                choiceBinding.binding.icon.setTooltip(choiceElement.tooltip)
                // The same listener, built with the same arguments, is installed in both branches.
                choiceBinding.binding.icon.setOnClickListener(
                    ActionClickListener(
                        choiceBinding,
                        1
                    )
                )
                // In the reuse branch, status replaces the true that a new component gets.
                choiceBinding.setAttributes(
                    choiceElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    status
                )
                // Setup finishes on the reused component before its root is added to the layout.
                binding.parentLinearLayout.addView(choiceBinding.binding.root)

            } else {
                val choiceElement = element as ElementModel.GoalCompletionRate
                val id = choiceElement.id
                // A null hideOnInit defaults to false here, as in every other factory.
                val choiceBinding = ChoiceComponent2(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    id,
                    fragment.viewModel,
                    choiceElement.properties.hideOnInit ?: false,
                    choiceElement.typeName,
                    questionIndex
                )
                choiceBinding.setTheme(fragment.theme)
                choiceBinding.setTitle(
                    title = choiceElement.title,
                    required = choiceElement.properties.required
                )
                choiceBinding.binding.icon.setTooltip(choiceElement.tooltip)
                choiceBinding.binding.icon.setOnClickListener(
                    ActionClickListener(
                        choiceBinding,
                        1
                    )
                )
                choiceBinding.setAttributes(
                    choiceElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    true
                )
                // Checking visibility and counting hidden components are the same here as in the
                // other factories.
                if (!choiceBinding.checkVisibility()) {
                    fragment.viewModel.hiddenComponentCount += 1
                }
                components.add(
                    LayoutIDAndViewComponent(
                        id,
                        choiceBinding,
                        fragment.viewModel.currentLanguage
                    )
                )
                fragment.viewModel.addBlockRules(choiceElement.blockRules)
            }
        }

    }

    /**
     * Handles ElementModel.Thumbs with the component imported as ThumbsComponent. Its
     * setAttributes takes only properties and error texts, so status is never read. Tooltip clicks
     * go to a LongClickDelegateListener that wraps the component.
     */
    private class ThumbsFactory(
        private val element: ElementModel,
        private val fragment: FeedbackFormFragment,
        private val binding: SurveyPageBinding,
        private val components: ArrayList<LayoutIDAndViewComponent>,
        private val questionIndex: Int
    ) :
        ((Boolean, Boolean, BaseViewComponent?) -> Unit) {
        override fun invoke(
            exists: Boolean,
            status: Boolean,
            componentResuable: BaseViewComponent?
        ) {
            if (exists) {
                val thumbBinding = (componentResuable as ThumbsComponent)
                thumbBinding.setTheme(fragment.theme)
                val thumbElement = element as ElementModel.Thumbs
                thumbBinding.setTitle(
                    title = thumbElement.title,
                    required = thumbElement.properties.required
                )
                thumbBinding.binding.ivTooltip.setTooltip(thumbElement.tooltip)
                thumbBinding.binding.ivTooltip.setOnClickListener(
                    LongClickDelegateListener(
                        thumbBinding
                    )
                )
                // There is no third argument here, unlike the rating factories. Properties and
                // error texts are applied the same way whether the component is new or reused.
                thumbBinding.setAttributes(
                    thumbElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors
                )

                // Only the reused component is added to parentLinearLayout here.
                binding.parentLinearLayout.addView(thumbBinding.binding.rootLayout)
            } else {
                val thumbElement = element as ElementModel.Thumbs
                val id = thumbElement.id
                // This component is constructed with questionIndex, like the three rating
                // factories.
                val thumbBinding = ThumbsComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    id,
                    fragment.viewModel,
                    thumbElement.properties.hideOnInit ?: false,
                    thumbElement.typeName,
                    questionIndex
                )
                thumbBinding.setTheme(fragment.theme)
                thumbBinding.setTitle(
                    title = thumbElement.title,
                    required = thumbElement.properties.required
                )
                thumbBinding.binding.ivTooltip.setTooltip(thumbElement.tooltip)
                thumbBinding.binding.ivTooltip.setOnClickListener(
                    LongClickDelegateListener(
                        thumbBinding
                    )
                )
                thumbBinding.setAttributes(
                    thumbElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors
                )
                // The check runs after setAttributes, so a component that its properties hide is
                // counted.
                if (!thumbBinding.checkVisibility()) {
                    fragment.viewModel.hiddenComponentCount += 1
                }
                components.add(
                    LayoutIDAndViewComponent(
                        id,
                        thumbBinding,
                        fragment.viewModel.currentLanguage
                    )
                )
                // Block rules are registered last, after the component has been appended to
                // components.
                fragment.viewModel.addBlockRules(thumbElement.blockRules)

            }
        }

    }

    /**
     * Handles ElementModel.SingleLineInput. Unlike the other factories it takes no questionIndex,
     * and neither its constructor nor its setAttributes receives one. status is never read.
     */
    private class SingleLineInputFactory(
        private val element: ElementModel,
        private val fragment: FeedbackFormFragment,
        private val binding: SurveyPageBinding,
        private val components: ArrayList<LayoutIDAndViewComponent>
    ) :
        ((Boolean, Boolean, BaseViewComponent?) -> Unit) {
        override fun invoke(
            exists: Boolean,
            status: Boolean,
            componentResuable: BaseViewComponent?
        ) {
            if (exists) {
                // This cast throws on a null or mismatched component, just as the other reuse
                // branches do.
                val singleLineInput =
                    (componentResuable as SingleLineInputComponent)
                singleLineInput.setTheme(fragment.theme)
                val singleLineElement = element as ElementModel.SingleLineInput
                singleLineInput.setTitle(
                    title = singleLineElement.title,
                    required = singleLineElement.properties.required
                )
                singleLineInput.binding.ivTooltip.setTooltip(singleLineElement.tooltip)
                // The tooltip click goes to a ClickDispatchListener built with the component and
                // 0, the same in both branches.
                singleLineInput.binding.ivTooltip.setOnClickListener(
                    ClickDispatchListener(
                        singleLineInput, 0
                    )
                )
                // The third argument comes from properties.businessOnly, with null treated as
                // false, not from status.
                singleLineInput.setAttributes(
                    singleLineElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    singleLineElement.properties.businessOnly ?: false
                )
                binding.parentLinearLayout.addView(singleLineInput.binding.rootLayout)
            } else {
                val singleLineElement = element as ElementModel.SingleLineInput
                val id = singleLineElement.id
                // The constructor takes six arguments and no questionIndex.
                val singleLineInput =
                    SingleLineInputComponent(
                        fragment.requireContext(),
                        fragment.binding.parentLinearLayout,
                        id,
                        fragment.viewModel,
                        singleLineElement.properties.hideOnInit ?: false,
                        singleLineElement.typeName
                    )
                singleLineInput.setTheme(fragment.theme)
                singleLineInput.setTitle(
                    title = singleLineElement.title,
                    required = singleLineElement.properties.required
                )
                singleLineInput.binding.ivTooltip.setTooltip(singleLineElement.tooltip)
                singleLineInput.binding.ivTooltip.setOnClickListener(
                    ClickDispatchListener(
                        singleLineInput, 0
                    )
                )
                singleLineInput.setAttributes(
                    singleLineElement.properties,
                    fragment.viewModel.formDeployment?.text?.errors,
                    singleLineElement.properties.businessOnly ?: false
                )
                // After setup, a new input that is not visible adds one to the view model's hidden
                // count.
                if (!singleLineInput.checkVisibility()) {
                    fragment.viewModel.hiddenComponentCount += 1
                }
                // As in the other factories, only a newly built input joins the shared components
                // list.
                components.add(
                    LayoutIDAndViewComponent(
                        id,
                        singleLineInput,
                        fragment.viewModel.currentLanguage
                    )
                )
                // The input's block rules are handed to the view model once, when the input is
                // created.
                fragment.viewModel.addBlockRules(singleLineElement.blockRules)
            }
        }

    }

    /**
     * Holds the close action and a do-nothing submit callback. Neither keeps state of its own;
     * each works only through the fragment passed in, where one is taken.
     */
    companion object {
        /** The close button: the form closes unsent and the sheet goes away. */
        fun handleActionClick(fragment: FeedbackFormFragment) {
            // The view model is told to close the form before dismiss() removes the sheet, so it
            // runs while the fragment is still shown.
            fragment.viewModel.closeFormCoroutine()
            fragment.dismiss()
        }

        // Submit callback that ignores its arguments
        private val NoOpSubmitHandler: (FeedbackFormFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit =
            { _, _, _, _ -> }
    }

}

/*
 * Builds a bottom sheet's list of rows from a description that a subclass supplies through
 * getViewData. onCreateView inflates a fixed layout, then onViewCreated reads the data, fills the
 * header and inflates one row for each visible item into the items wrapper. For each row it sets
 * the title, subtitle, icons, check mark, divider, click handler and spoken description.
 * applyIconBackground sets an icon as a view's background and tints it. getViewData is called
 * again on each onViewCreated and each read of viewItem, so nothing is cached between them.
 */
package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.label.text.UiText

/**
 * Subclasses give only the data; onCreateView is final, so the view ids that onViewCreated looks
 * up always come from the same layout.
 */
abstract class SheetContentFragment : ThemedBottomSheetFragment() {

    /**
     * Colours and text appearances are resource ids, not resolved values. When a row has no
     * colour, onViewCreated falls back to defaultColor, except for the subtitle, which keeps its
     * layout colour. onClick receives the fragment's Resources.
     */
    data class SheetItem(
        val visible: Boolean = true,
        val title: UiText?,
        val titleColor: Int? = null,
        val titleAppearance: Int? = null,
        val subTitle: UiText? = null,
        val subTitleColor: Int? = null,
        val subTitleAppearance: Int? = null,
        val leadingIcon: Int? = null,
        val leadingIconColor: Int? = null,
        val trailingIcon: Int? = null,
        val trailingIconColor: Int? = null,
        val enabled: Boolean = true,
        val checkable: Boolean = false,
        val checked: Boolean = false,
        val uncheckedDrawable: Int = R.drawable.ic_unchecked,
        val checkedDrawable: Int = R.drawable.ic_checked,
        val showDividerBelowItem: Boolean = false,
        val maxLines: Boolean = false,
        val onClick: (textSpeak: Resources) -> Unit,
    ) {
        /** A row of a title and a leading icon whose click runs [onClick] (its result unused). */
        constructor(title: UiText?, icon: Int, onClick: (Resources) -> Any?) :
            this(title = title, leadingIcon = icon, onClick = { resources: Resources -> onClick(resources); Unit })

        /**
         * A row under the names the list menus pass: its label, icons, the label's colour and the icon's tint;
         * [onSelected] runs on a click. The trailing icon's scale factor goes to the trailing icon's tint.
         */
        constructor(
            label: UiText?,
            iconResId: Int?,
            onSelected: (Resources) -> Unit,
            trailingIconResId: Int? = null,
            enabled: Boolean = true,
            labelColorResId: Int? = null,
            iconTintResId: Int? = null,
            trailingIconScaleFactor: Int? = null,
        ) : this(
            title = label,
            titleColor = labelColorResId,
            leadingIcon = iconResId,
            leadingIconColor = iconTintResId,
            trailingIcon = trailingIconResId,
            trailingIconColor = trailingIconScaleFactor,
            enabled = enabled,
            onClick = onSelected,
        )

        /**
         * A row under the names My List's menu and sort sheets pass: its title and its colour, the start and end
         * icons and their tints, whether it is a selectable (check) row and selected, a divider below it, the title's
         * lines flag; [clickCallback] runs on a click (its result unused).
         */
        constructor(
            title: UiText?,
            titleColorResourceId: Int? = null,
            startIconResourceId: Int? = null,
            iconTintResourceId: Int? = null,
            endIconResourceId: Int? = null,
            endIconTintResourceId: Int? = null,
            isSelectable: Boolean = false,
            isSelected: Boolean = false,
            showDividerBelowItem: Boolean = false,
            maxLines: Boolean = false,
            clickCallback: (Resources) -> Any?,
        ) : this(
            title = title,
            titleColor = titleColorResourceId,
            leadingIcon = startIconResourceId,
            leadingIconColor = iconTintResourceId,
            trailingIcon = endIconResourceId,
            trailingIconColor = endIconTintResourceId,
            checkable = isSelectable,
            checked = isSelected,
            showDividerBelowItem = showDividerBelowItem,
            maxLines = maxLines,
            onClick = { resources: Resources -> clickCallback(resources); Unit },
        )
    }

    /** The rows of a sheet without a header, in their order. */
    data class SheetItems(val items: List<SheetItem>)

    /**
     * The header is shown only when it is not null, and headerColor is a colour resource id. items
     * may hold invisible rows, which are skipped when drawing.
     */
    data class ViewData(
        val header: CharSequence? = null,
        val headerColor: Int? = null,
        val items: List<SheetItem>,
    ) {
        /** A sheet without a header of the rows [items] that are there (a row left out is null). */
        constructor(items: List<SheetItem?>) : this(items = items.filterNotNull())
    }

    /**
     * Resource ids, resolved through requireContext when used. Disabled rows take this colour for
     * their title, subtitle and icons, and every divider uses it too.
     */
    val disabledColor: Int = R.color.disabled
    /**
     * The fallback for an enabled title, leading icon or trailing icon that has no colour of its
     * own.
     */
    val defaultColor: Int = R.color.defaultColor

    /**
     * Called once per onViewCreated and on every read of viewItem.
     */
    abstract fun getViewData(): ViewData

    /** The sheet's rows, as the sheets without a header give them. */
    open val viewItem: SheetItems
        get() = SheetItems(getViewData().items)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sheet_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, so the header and every row below come from one snapshot of the data.
        val viewData = getViewData()

        // Setup header if any
        val headerTextView = requireView().findViewById<TextView>(R.id.sheet_content_header)
        // A null header hides the view, and setting null text also clears any earlier text.
        headerTextView.isVisible = viewData.header != null
        headerTextView.text = viewData.header
        viewData.headerColor?.let {
            headerTextView.setTextColor(ContextCompat.getColor(requireContext(), it))
        }

        // Inflate items
        val itemsWrapperView = requireView().findViewById<LinearLayout>(R.id.items_wrapper)
        // Only visible rows are drawn, and index counts among them. With rows [A visible, B
        // hidden, C visible], C gets index 1 and is announced as position 2 of 2.
        viewData.items
            .filter { it.visible }
            .forEachIndexed { index, item ->
                with(item) {
                    // This gives the same number for every row: the count of visible rows.
                    val total = viewData.items.count { it.visible }
                    val actualTitle = title
                    // Inflate item view
                    val inflater = LayoutInflater.from(context)
                    // Inflated without a parent, so the row is not attached until addView at the
                    // end.
                    val itemView =
                        inflater.inflate(R.layout.sheet_list_item, null, false) as ViewGroup
                    // enabled / disabled
                    if (enabled)
                        // Inside with(item), resources is the fragment's, since SheetItem has no
                        // such member. Disabled rows get no listener and are not clickable.
                        itemView.setOnClickListener { onClick(resources) }
                    else
                        itemView.isClickable = false
                    // generating content description
                    val spannableTitle = actualTitle?.run {
                        // The resolved title is parsed as HTML in compact mode, so markup in the
                        // string shows as styled text. A null title leaves spannableTitle null.
                        val firstAscii = resolve(resources)
                        HtmlCompat.fromHtml(firstAscii, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                    // The description is the title's plain text followed by the position string,
                    // formatted with the 1-based position, the visible total and the disabled word
                    // (empty when enabled). For the disabled third row of five, that is the title
                    // plus the string built from 3, 5 and the disabled word. A row without a title
                    // gets an empty description.
                    var cd = spannableTitle?.run {
                        val enStatus = if (enabled) "" else resources.getString(R.string.talk_disabled)
                        resources.getString(R.string.talk_item_position, index + 1, total, enStatus)
                            .let { positionDesc -> spannableTitle.toString() + positionDesc }
                    } ?: ""
                    itemView.contentDescription = cd
                    // find views
                    val titleTextView = itemView.findViewById<TextView>(R.id.title_text_view)
                    val subTitleTextView = itemView.findViewById<TextView>(R.id.sub_title_text_view)
                    // setup title text view
                    titleTextView.text = spannableTitle
                    // The appearance is applied before the colour, so the colour set below
                    // overrides any colour from the appearance.
                    titleAppearance?.let { titleTextView.setTextAppearance(requireContext(), it) }

                    // Disabled rows always take disabledColor. An enabled row without titleColor
                    // gives null here and becomes defaultColor on the next line.
                    val tc = if (enabled) (titleColor) else disabledColor
                    titleTextView.setTextColor(ContextCompat.getColor(requireContext(), tc ?: defaultColor))

                    // setup subtitle text view
                    val size = subTitle?.run {
                        val firstAscii = resolve(resources)
                        HtmlCompat.fromHtml(firstAscii, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                    // Without a subtitle the view is hidden, and size is null.
                    subTitleTextView.isVisible = subTitle != null
                    subTitleTextView.text = size
                    // set sub-title appearance
                    subTitleAppearance?.let {
                        subTitleTextView.setTextAppearance(requireContext(), it)
                    }
                    // set sub-title color
                    val stc = if (enabled) subTitleColor else disabledColor
                    // Unlike the title, an enabled row with no subTitleColor sets nothing, keeping
                    // the colour from the layout or appearance.
                    stc?.let { color -> subTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), color)) }

                    val leadingIconResId = leadingIcon
                    // leading icon view
                    val soaImageView = itemView.findViewById<ImageView>(R.id.leading_image_view)

                    // The leading view is hidden when there is no icon. When there is one, it is
                    // always tinted with disabledColor, the row's colour or defaultColor.
                    soaImageView.isVisible = leadingIconResId != null
                    leadingIconResId?.let {
                        // colorize backgroud if any
                        val tic = if (enabled) (leadingIconColor) else disabledColor
                        applyIconBackground(
                            soaImageView,
                            leadingIconResId,
                            tic ?: defaultColor
                        )
                    }

                    // The trailing view is filled only when an icon is given; its visibility is
                    // left as the layout sets it.
                    if (trailingIcon != null) {
                        val trailingIconView =
                            itemView.findViewById<ImageView>(R.id.trailing_image_view)
                        // colorize backgroud if any; a trailing icon color of 0 disables colorization
                        val tic =
                            if (trailingIconColor == 0) null else if (enabled) (trailingIconColor ?: defaultColor) else disabledColor
                        // A null tic applies the drawable without a tint. A colour of 0 gives null
                        // whether or not the row is enabled, null on an enabled row gives
                        // defaultColor, and a disabled row gives disabledColor.
                        applyIconBackground(
                            trailingIconView, trailingIcon, tic
                        )
                    }
                    val checkIcon = itemView.findViewById<ImageView>(R.id.check)
                    if (checkable) {
                        checkIcon.isVisible = true
                        // The check drawable is set as a background and gets no tint.
                        checkIcon.setBackgroundResource(if (checked) checkedDrawable else uncheckedDrawable)
                    } else {
                        // Non-checkable rows hide the check view.
                        checkIcon.isVisible = false
                    }
                    // A divider along the row's bottom edge, in the disabled colour.
                    if (showDividerBelowItem) {
                        // This replaces any background the row layout had with one colour layer
                        // pinned to the bottom and stretched across the row's width.
                        itemView.background = LayerDrawable(arrayOf(ColorDrawable(ContextCompat.getColor(requireContext(), disabledColor)))).apply {
                            setLayerGravity(0, Gravity.BOTTOM or Gravity.FILL_HORIZONTAL)
                            // The density is truncated to whole pixels but kept at least 1, so
                            // 2.75 gives 2 px and 0.75 gives 1 px.
                            setLayerHeight(0, resources.displayMetrics.density.toInt().coerceAtLeast(1))
                        }
                    }
                    // Rows are appended in the order of the visible items, after any children the
                    // wrapper already holds.
                    itemsWrapperView.addView(itemView)
                }
            }
    }

    /**
     * The icon goes in as the view's background, not its image source. The colour is a resource id
     * resolved with requireContext, so this only works while the fragment is attached.
     */
    fun applyIconBackground(
        view: ImageView,
        resId: Int,
        color: Int?
    ) {
        view.setBackgroundResource(resId)
        val background = view.background
        // A resource id of 0 clears the background, leaving nothing to tint.
        if (background == null)
            return
        // With a null colour the drawable keeps its own colours.
        if (color != null) {
            val wrappedDrawable = DrawableCompat.wrap(background)
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(requireContext(), color))
        }
    }
}

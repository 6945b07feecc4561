/*
 * Binds delivery-slot items into cards in a list: each card shows the time range, a price area and
 * an optional label strip. The adapter constructor reads injected dependencies, preloads every
 * color, dimension and text into one shared SlotResources, and computes once whether the alcohol
 * policy applies. onCreateViewHolder inflates the card, resolves its child views into a binding
 * and wraps them in a SlotViewHolder. bind then fills the card in a fixed order, with later steps
 * overriding earlier ones: availability, selection, label, then price or remark.
 */
package nl.ah.appie.checkin.slotselector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;

import app.shared.core.checkin.ComponentProvider;
import app.shared.core.checkin.TimeLimits;
import app.shared.core.checkin.databinding.SlotItemBinding;
import app.shared.core.checkin.slots.SlotItem;
import app.shared.core.checkin.slots.SlotSelectionJob;
import app.shared.core.config.flags.FeatureFlag;
import app.shared.core.di.AppComponent;
import app.shared.core.features.FeatureFlagRepository;
import app.shared.core.order.model.PriceType;
import app.shared.core.order.model.Slot;
import app.shared.core.pricing.format.PriceFormatter;
import app.shared.core.region.data.Region;
import app.shared.core.region.data.RegionRepository;
import app.shared.core.ui.SpannableUtils;
import app.shared.core.ui.accessibility.ContentDescriptionBuilder;
import app.shared.core.ui.adapter.delegate.AdapterDelegate;
import app.shared.core.ui.adapter.delegate.DelegateViewHolder;
import app.shared.core.ui.format.DateUtil;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import nl.ah.appie.component.price.PriceView;

public final class SlotAdapter extends AdapterDelegate {
    /**
     * Set once at the end of the constructor; each view holder reads it in bindEcoLabel, so later
     * flag or region changes do not affect an adapter that already exists.
     */
    public final boolean alcoholPolicyApplies;
    /**
     * Filled by dependency injection; onCreateViewHolder throws if it is still null when a holder
     * is created.
     */
    public ContentDescriptionBuilder contentDescriptionBuilder;
    /**
     * Injected like the repositories; all access goes through requireContext so a missing value
     * fails with the property name.
     */
    public Context context;
    public FeatureFlagRepository featureFlagRepository;
    public RegionRepository regionRepository;
    /**
     * Built once in the constructor and handed to every view holder, so binding a row never
     * reloads resources from the context.
     */
    public final SlotResources resources;

    /**
     * Declared as an inner class rather than static so bindEcoLabel can read the enclosing
     * adapter's alcoholPolicyApplies.
     */
    public final class SlotViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final SlotItemBinding binding;
        public final ContentDescriptionBuilder contentDescriptionBuilder;
        public final SlotResources resources;

        public SlotViewHolder(SlotItemBinding binding, SlotResources resources, ContentDescriptionBuilder contentDescriptionBuilder) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(resources, "res");
            Intrinsics.checkNotNullParameter(contentDescriptionBuilder, "contentDescriptionBuilder");
            this.binding = binding;
            this.resources = resources;
            this.contentDescriptionBuilder = contentDescriptionBuilder;
        }

        /**
         * Picks one of three label states: alcohol warning, eco label, or hidden group. The
         * warning wins even for an eco slot. Each visible state sets text, icon and then either
         * the colored or the neutral style, so a recycled card never keeps the previous row's
         * label styling.
         */
        public final void bindEcoLabel(Slot slot, boolean selected) {
            // Selected and disabled slots both get the neutral label style, so a selected eco slot
            // shows grey colors instead of the eco colors.
            boolean inactive = selected || slot.disabled;
            boolean showAlcoholWarning = false;
            // Slots ending after the alcohol cutoff get a warning label while the policy applies
            if (SlotAdapter.this.alcoholPolicyApplies && slot.endTime.toLocalTime().isAfter(TimeLimits.ALCOHOL_CUTOFF)) {
                showAlcoholWarning = true;
            }
            if (showAlcoholWarning) {
                Group ecoGroup = this.binding.slotEcoGroup;
                Intrinsics.checkNotNullExpressionValue(ecoGroup, "binding.slotEcoGroup");
                ecoGroup.setVisibility(0);
                TextView labelText = this.binding.slotLabelText;
                Intrinsics.checkNotNullExpressionValue(labelText, "binding.slotLabelText");
                labelText.setText(this.resources.textAlcoholWarning);
                this.binding.slotLabelIcon.setImageResource(R.drawable.ic_checkin_warning);
                // Inactive cards keep the warning text and icon but take the neutral colors; the
                // return skips the warning colors below.
                if (inactive) {
                    resetLabelStyle();
                    return;
                }
                this.binding.slotLabelBackground.setBackgroundColor(this.resources.colorLabelWarning);
                this.binding.slotLabelText.setTextColor(this.resources.colorSlotTextDefault);
                ImageView labelIcon = this.binding.slotLabelIcon;
                Intrinsics.checkNotNullExpressionValue(labelIcon, "binding.slotLabelIcon");
                labelIcon.setImageTintList(this.resources.colorIconWarning);
            } else if (!Intrinsics.areEqual(slot.eco, Boolean.TRUE)) {
                Group ecoGroup = this.binding.slotEcoGroup;
                Intrinsics.checkNotNullExpressionValue(ecoGroup, "binding.slotEcoGroup");
                ecoGroup.setVisibility(8);
            } else {
                TextView labelText = this.binding.slotLabelText;
                Intrinsics.checkNotNullExpressionValue(labelText, "binding.slotLabelText");
                labelText.setText(this.resources.textEcoTimeSlot);
                Group ecoGroup = this.binding.slotEcoGroup;
                Intrinsics.checkNotNullExpressionValue(ecoGroup, "binding.slotEcoGroup");
                ecoGroup.setVisibility(0);
                this.binding.slotLabelIcon.setImageResource(R.drawable.ic_eco);
                // Same early exit as the warning branch: the eco text and icon stay, only the
                // colors turn neutral.
                if (inactive) {
                    resetLabelStyle();
                    return;
                }
                this.binding.slotLabelBackground.setBackgroundColor(this.resources.colorLabelEco);
                this.binding.slotLabelText.setTextColor(this.resources.colorEcoText);
                ImageView labelIcon = this.binding.slotLabelIcon;
                Intrinsics.checkNotNullExpressionValue(labelIcon, "binding.slotLabelIcon");
                labelIcon.setImageTintList(this.resources.colorIconEco);
            }
        }

        /**
         * Shared by both label branches for inactive cards; it sets background, text color and
         * icon tint together so none of the three keeps an earlier colored value.
         */
        public final void resetLabelStyle() {
            this.binding.slotLabelBackground.setBackgroundColor(this.resources.colorLabelInactive);
            this.binding.slotLabelText.setTextColor(this.resources.colorInactiveLabelText);
            ImageView imageView = this.binding.slotLabelIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.slotLabelIcon");
            imageView.setImageTintList(this.resources.colorIconInactive);
        }

        @Override
        public void bind(Object item) {
            // The cast runs before the non-null check, so an item of another type fails with
            // ClassCastException rather than the null check.
            SlotItem slotItem = (SlotItem) item;
            Intrinsics.checkNotNullParameter(slotItem, "item");
            ContentDescriptionBuilder descriptionBuilder = this.contentDescriptionBuilder;
            FrameLayout frameLayout = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            // The description job is scheduled on the root view before any child view is filled in
            // for this item.
            descriptionBuilder.schedule(frameLayout, new SlotSelectionJob(this, slotItem));
            TextView textView = this.binding.slotTimes;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.slotTimes");
            // Both ends are formatted by DateUtil.formatTime and joined with " - ", giving for
            // example "18:00 - 20:00".
            textView.setText(DateUtil.formatTime(slotItem.slot.startTime) + " - " + DateUtil.formatTime(slotItem.slot.endTime));
            Slot slot = slotItem.slot;
            boolean disabled = slot.disabled;
            FrameLayout card = this.binding.root;
            float elevation = 0.0f;
            // A disabled card is not clickable, gets the disabled background and keeps zero
            // elevation; enabled cards get the elevation preloaded in resources.
            if (disabled) {
                card.setEnabled(false);
                card.setBackgroundResource(R.drawable.background_disabled_slot);
            } else {
                card.setEnabled(true);
                card.setBackgroundResource(R.drawable.background_enabled_slot);
                elevation = this.resources.cardElevation;
            }
            card.setElevation(elevation);
            Intrinsics.checkNotNullExpressionValue(card, "binding.root.apply {\n   …n\n            }\n        }");
            // Selection runs before the label and price steps because the disabled branch below
            // overwrites the time color that updateSelection sets.
            updateSelection(slotItem.selected);
            bindEcoLabel(slot, slotItem.selected);
            Slot boundSlot = slotItem.slot;
            // Exactly one of four price layouts is chosen, checked in this order: full, free,
            // discounted, regular. Each branch sets visibility on price, original price and remark
            // so recycled cards do not show stale parts.
            if (boundSlot.disabled) {
                View priceView = this.binding.slotPrice;
                Intrinsics.checkNotNullExpressionValue(priceView, "slotPrice");
                priceView.setVisibility(8);
                View originalPriceView = this.binding.slotOriginalPrice;
                Intrinsics.checkNotNullExpressionValue(originalPriceView, "slotOriginalPrice");
                originalPriceView.setVisibility(8);
                // Overrides the selected or default time color from updateSelection, so a disabled
                // slot always shows inactive time text.
                this.binding.slotTimes.setTextColor(this.resources.colorInactiveText);
                TextView remark = this.binding.slotRemark;
                remark.setVisibility(0);
                remark.setTextColor(this.resources.colorInactiveText);
                remark.setText(this.resources.textFull);
            } else if (boundSlot.price != null && boundSlot.price.compareTo(BigDecimal.ZERO) == 0) {
                // A free slot can still show its struck-through original price; only the current
                // price view is hidden.
                bindOriginalPrice(slotItem);
                View priceView = this.binding.slotPrice;
                Intrinsics.checkNotNullExpressionValue(priceView, "binding.slotPrice");
                priceView.setVisibility(8);
                TextView remark = this.binding.slotRemark;
                remark.setVisibility(0);
                remark.setTextColor(this.resources.colorDiscountText);
                remark.setText(this.resources.textFree);
            } else if (slotItem.slot.priceType == PriceType.DISCOUNTED) {
                PriceView priceView = this.binding.slotPrice;
                priceView.setPrice(slotItem.slot.price);
                // The price view's own accessibility text is turned off; the card description is
                // produced by the scheduled job instead.
                priceView.setContentDescriptionEnabled(false);
                priceView.setVisibility(0);
                bindOriginalPrice(slotItem);
                this.binding.slotPrice.setTextColor(this.resources.colorDiscountText);
                View remark = this.binding.slotRemark;
                Intrinsics.checkNotNullExpressionValue(remark, "binding.slotRemark");
                remark.setVisibility(8);
            } else {
                PriceView priceView = this.binding.slotPrice;
                priceView.setPrice(slotItem.slot.price);
                priceView.setContentDescriptionEnabled(false);
                priceView.setVisibility(0);
                View originalPriceView = this.binding.slotOriginalPrice;
                Intrinsics.checkNotNullExpressionValue(originalPriceView, "binding.slotOriginalPrice");
                originalPriceView.setVisibility(8);
                this.binding.slotPrice.setTextColor(this.resources.colorSlotTextDefault);
                View remark = this.binding.slotRemark;
                Intrinsics.checkNotNullExpressionValue(remark, "binding.slotRemark");
                remark.setVisibility(8);
            }
        }

        /**
         * Shows the formatted original price when the slot has one and hides the view otherwise.
         * Used by the free and discounted branches of bind.
         */
        public final void bindOriginalPrice(SlotItem slotItem) {
            TextView textView = this.binding.slotOriginalPrice;
            if (slotItem.slot.originalPrice != null) {
                textView.setVisibility(0);
                textView.setText(PriceFormatter.HtmlFormatter.format(slotItem.slot.originalPrice));
                // Strike through the original price
                textView.setPaintFlags(textView.getPaintFlags() | 16);
                return;
            }
            // The strike-through flag is only ever added, never cleared, so a reused view keeps
            // it; it is visible only while an original price is shown.
            textView.setVisibility(8);
        }

        /**
         * Toggles the selection marker (0 is VISIBLE, 8 is GONE) and switches the time text
         * between selected and default colors.
         */
        public final void updateSelection(boolean selected) {
            View view = this.binding.selected;
            Intrinsics.checkNotNullExpressionValue(view, "binding.selected");
            view.setVisibility(selected ? 0 : 8);
            this.binding.slotTimes.setTextColor(selected ? this.resources.colorSlotTextSelected : this.resources.colorSlotTextDefault);
        }
    }

    /**
     * Immutable value holder for everything a card needs from resources, so the holders work from
     * plain values instead of a context. It compares, hashes and prints all seventeen fields.
     */
    public static final class SlotResources {
        public final float cardElevation;
        public final int colorDiscountText;
        public final int colorEcoText;
        public final ColorStateList colorIconEco;
        public final ColorStateList colorIconInactive;
        public final ColorStateList colorIconWarning;
        public final int colorInactiveLabelText;
        public final int colorInactiveText;
        public final int colorLabelEco;
        public final int colorLabelInactive;
        public final int colorLabelWarning;
        public final int colorSlotTextDefault;
        public final int colorSlotTextSelected;
        public final String textAlcoholWarning;
        public final Spannable textEcoTimeSlot;
        public final String textFree;
        public final String textFull;

        /**
         * The parameter order puts textFull before textFree, unlike the field declarations, so
         * callers must pass them in this order.
         */
        public SlotResources(float cardElevation, int colorDiscountText, int colorEcoText, ColorStateList colorIconEco, ColorStateList colorIconInactive, ColorStateList colorIconWarning, int colorInactiveLabelText, int colorInactiveText, int colorLabelEco, int colorLabelInactive, int colorLabelWarning, int colorSlotTextDefault, int colorSlotTextSelected, String textAlcoholWarning, Spannable textEcoTimeSlot, String textFull, String textFree) {
            // Only the four texts are checked for null; the three color state lists are stored as
            // given and handled as nullable in hashCode.
            Intrinsics.checkNotNullParameter(textAlcoholWarning, "textAlcoholWarning");
            Intrinsics.checkNotNullParameter(textEcoTimeSlot, "textEcoTimeSlot");
            Intrinsics.checkNotNullParameter(textFull, "textFull");
            Intrinsics.checkNotNullParameter(textFree, "textFree");
            this.cardElevation = cardElevation;
            this.colorDiscountText = colorDiscountText;
            this.colorEcoText = colorEcoText;
            this.colorIconEco = colorIconEco;
            this.colorIconInactive = colorIconInactive;
            this.colorIconWarning = colorIconWarning;
            this.colorInactiveLabelText = colorInactiveLabelText;
            this.colorInactiveText = colorInactiveText;
            this.colorLabelEco = colorLabelEco;
            this.colorLabelInactive = colorLabelInactive;
            this.colorLabelWarning = colorLabelWarning;
            this.colorSlotTextDefault = colorSlotTextDefault;
            this.colorSlotTextSelected = colorSlotTextSelected;
            this.textAlcoholWarning = textAlcoholWarning;
            this.textEcoTimeSlot = textEcoTimeSlot;
            this.textFull = textFull;
            this.textFree = textFree;
        }

        /**
         * Two holders are equal only when all seventeen fields match; the float is compared with
         * Float.compare, so two NaN elevations count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SlotResources) {
                    SlotResources other = (SlotResources) obj;
                    if (Float.compare(this.cardElevation, other.cardElevation) == 0 && this.colorDiscountText == other.colorDiscountText && this.colorEcoText == other.colorEcoText && Intrinsics.areEqual(this.colorIconEco, other.colorIconEco) && Intrinsics.areEqual(this.colorIconInactive, other.colorIconInactive) && Intrinsics.areEqual(this.colorIconWarning, other.colorIconWarning) && this.colorInactiveLabelText == other.colorInactiveLabelText && this.colorInactiveText == other.colorInactiveText && this.colorLabelEco == other.colorLabelEco && this.colorLabelInactive == other.colorLabelInactive && this.colorLabelWarning == other.colorLabelWarning && this.colorSlotTextDefault == other.colorSlotTextDefault && this.colorSlotTextSelected == other.colorSlotTextSelected && Intrinsics.areEqual(this.textAlcoholWarning, other.textAlcoholWarning) && Intrinsics.areEqual(this.textEcoTimeSlot, other.textEcoTimeSlot) && Intrinsics.areEqual(this.textFull, other.textFull) && Intrinsics.areEqual(this.textFree, other.textFree)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each field is folded in with the usual multiply-by-31 scheme in declaration order,
            // and null references contribute 0, consistent with equals.
            int floatToIntBits = ((((Float.floatToIntBits(this.cardElevation) * 31) + this.colorDiscountText) * 31) + this.colorEcoText) * 31;
            ColorStateList iconEco = this.colorIconEco;
            int i = 0;
            int hashCode = (floatToIntBits + (iconEco != null ? iconEco.hashCode() : 0)) * 31;
            ColorStateList iconInactive = this.colorIconInactive;
            int hashCode2 = (hashCode + (iconInactive != null ? iconInactive.hashCode() : 0)) * 31;
            ColorStateList iconWarning = this.colorIconWarning;
            int hashCode3 = (((((((((((((((hashCode2 + (iconWarning != null ? iconWarning.hashCode() : 0)) * 31) + this.colorInactiveLabelText) * 31) + this.colorInactiveText) * 31) + this.colorLabelEco) * 31) + this.colorLabelInactive) * 31) + this.colorLabelWarning) * 31) + this.colorSlotTextDefault) * 31) + this.colorSlotTextSelected) * 31;
            String alcoholWarning = this.textAlcoholWarning;
            int hashCode4 = (hashCode3 + (alcoholWarning != null ? alcoholWarning.hashCode() : 0)) * 31;
            Spannable ecoTimeSlot = this.textEcoTimeSlot;
            int hashCode5 = (hashCode4 + (ecoTimeSlot != null ? ecoTimeSlot.hashCode() : 0)) * 31;
            String full = this.textFull;
            int hashCode6 = (hashCode5 + (full != null ? full.hashCode() : 0)) * 31;
            String free = this.textFree;
            if (free != null) {
                i = free.hashCode();
            }
            return hashCode6 + i;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order under the label "Resources(", with the
            // spannable printed through its Object form.
            StringBuilder builder = new StringBuilder("Resources(cardElevation=");
            builder.append(this.cardElevation);
            builder.append(", colorDiscountText=");
            builder.append(this.colorDiscountText);
            builder.append(", colorEcoText=");
            builder.append(this.colorEcoText);
            builder.append(", colorIconEco=");
            builder.append(this.colorIconEco);
            builder.append(", colorIconInactive=");
            builder.append(this.colorIconInactive);
            builder.append(", colorIconWarning=");
            builder.append(this.colorIconWarning);
            builder.append(", colorInactiveLabelText=");
            builder.append(this.colorInactiveLabelText);
            builder.append(", colorInactiveText=");
            builder.append(this.colorInactiveText);
            builder.append(", colorLabelEco=");
            builder.append(this.colorLabelEco);
            builder.append(", colorLabelInactive=");
            builder.append(this.colorLabelInactive);
            builder.append(", colorLabelWarning=");
            builder.append(this.colorLabelWarning);
            builder.append(", colorSlotTextDefault=");
            builder.append(this.colorSlotTextDefault);
            builder.append(", colorSlotTextSelected=");
            builder.append(this.colorSlotTextSelected);
            builder.append(", textAlcoholWarning=");
            builder.append(this.textAlcoholWarning);
            builder.append(", textEcoTimeSlot=");
            builder.append((Object) this.textEcoTimeSlot);
            builder.append(", textFull=");
            builder.append(this.textFull);
            builder.append(", textFree=");
            builder.append(this.textFree);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * The base class gets the Kotlin class of SlotItem, which ties this delegate to that item
     * type. Everything after the injection call depends on the injected fields being set.
     */
    public SlotAdapter() {
        super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SlotItem.class));
        ((AppComponent.ComponentBuilder) ComponentProvider.get()).inject(this);
        // Plain colors and color state lists are resolved against the context theme, so themed
        // color resources yield the current theme's values.
        float cardElevation = requireContext().getResources().getDimension(R.dimen.elevation_card);
        int colorDiscountText = ResourcesCompat.getColor(requireContext().getResources(), R.color.bonus_base, requireContext().getTheme());
        int colorEcoText = ResourcesCompat.getColor(requireContext().getResources(), R.color.blueberry_confirmation_primary, requireContext().getTheme());
        ColorStateList colorIconEco = ResourcesCompat.getColorStateList(requireContext().getResources(), R.color.blueberry_confirmation_primary, requireContext().getTheme());
        ColorStateList colorIconInactive = ResourcesCompat.getColorStateList(requireContext().getResources(), R.color.drop_min3, requireContext().getTheme());
        ColorStateList colorIconWarning = ResourcesCompat.getColorStateList(requireContext().getResources(), R.color.drop_base, requireContext().getTheme());
        int colorInactiveLabelText = ResourcesCompat.getColor(requireContext().getResources(), R.color.drop_min3, requireContext().getTheme());
        int colorInactiveText = ResourcesCompat.getColor(requireContext().getResources(), R.color.drop_min4, requireContext().getTheme());
        int colorLabelEco = ResourcesCompat.getColor(requireContext().getResources(), R.color.pistache_min4, requireContext().getTheme());
        int colorLabelInactive = ResourcesCompat.getColor(requireContext().getResources(), R.color.blueberry_grayscale_plus_40, requireContext().getTheme());
        int colorLabelWarning = ResourcesCompat.getColor(requireContext().getResources(), R.color.blueberry_warning_light, requireContext().getTheme());
        int colorSlotTextDefault = ResourcesCompat.getColor(requireContext().getResources(), R.color.drop_base, requireContext().getTheme());
        int colorSlotTextSelected = ResourcesCompat.getColor(requireContext().getResources(), R.color.ah_base, requireContext().getTheme());
        // The warning text is stored as a plain String, unlike the eco text, which carries spans.
        String textAlcoholWarning = requireContext().getResources().getString(R.string.order_slot_no_alcohol_after_20_hours);
        Intrinsics.checkNotNullExpressionValue(textAlcoholWarning, "context.resources.getStr…o_alcohol_after_20_hours)");
        Resources contextResources = requireContext().getResources();
        Intrinsics.checkNotNullExpressionValue(contextResources, "context.resources");
        Intrinsics.checkNotNullParameter(contextResources, "resources");
        // Bold title followed by the description
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String ecoTitle = contextResources.getString(R.string.order_eco_slot_title);
        Intrinsics.checkNotNullExpressionValue(ecoTitle, "resources.getString(R.string.order_eco_slot_title)");
        // The title is appended with the two objects in the array: a bold StyleSpan and the
        // paragraph font-size dimension read from resources.
        SpannableUtils.appendWithSpans(spannableStringBuilder, ecoTitle, 33, new Object[]{new StyleSpan(1), contextResources.getDimension(R.dimen.blueberry_font_size_paragraph)});
        // A plain space keeps the bold title and the description from running together in the
        // label.
        spannableStringBuilder.append((CharSequence) " ");
        String ecoDescription = contextResources.getString(R.string.order_eco_slot_description);
        Intrinsics.checkNotNullExpressionValue(ecoDescription, "resources.getString(R.st…der_eco_slot_description)");
        SpannableUtils.appendText(spannableStringBuilder, ecoDescription, false);
        String textFull = requireContext().getResources().getString(R.string.order_full_slot);
        Intrinsics.checkNotNullExpressionValue(textFull, "context.resources.getStr…R.string.order_full_slot)");
        String textFree = requireContext().getResources().getString(R.string.order_free_slot);
        Intrinsics.checkNotNullExpressionValue(textFree, "context.resources.getStr…R.string.order_free_slot)");
        // The eco label text is passed as the SpannableStringBuilder itself, since it implements
        // Spannable.
        this.resources = new SlotResources(cardElevation, colorDiscountText, colorEcoText, colorIconEco, colorIconInactive, colorIconWarning, colorInactiveLabelText, colorInactiveText, colorLabelEco, colorLabelInactive, colorLabelWarning, colorSlotTextDefault, colorSlotTextSelected, textAlcoholWarning, spannableStringBuilder, textFull, textFree);
        FeatureFlagRepository flagRepository = this.featureFlagRepository;
        if (flagRepository == null) {
            Intrinsics.throwUninitializedPropertyAccess("featureFlagRepository");
            throw null;
        }
        // Each region check only applies when its flag is on, and the region is read only then.
        boolean netherlandsPolicy = false;
        if (flagRepository.isEnabled(FeatureFlag.CORONA_ALCOHOL_POLICY_NETHERLANDS)) {
            RegionRepository repository = this.regionRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccess("regionRepository");
                throw null;
            }
            // True only when the stored region is the Netherlands; the Belgian flag is tested
            // separately below.
            netherlandsPolicy = repository.getRegion() == Region.NETHERLANDS;
        }
        FeatureFlagRepository belgiumFlagRepository = this.featureFlagRepository;
        if (belgiumFlagRepository == null) {
            Intrinsics.throwUninitializedPropertyAccess("featureFlagRepository");
            throw null;
        }
        boolean belgiumPolicy = false;
        if (belgiumFlagRepository.isEnabled(FeatureFlag.CORONA_ALCOHOL_POLICY_BELGIUM)) {
            RegionRepository repository = this.regionRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccess("regionRepository");
                throw null;
            }
            belgiumPolicy = repository.getRegion() == Region.BELGIUM;
        }
        // For example, with only the Belgian flag on and region Belgium the result is true; with
        // the same flag on and region Netherlands it is false.
        this.alcoholPolicyApplies = netherlandsPolicy || belgiumPolicy;
    }

    // Reads the injected context, failing when it has not been set.
    private Context requireContext() {
        Context current = this.context;
        if (current == null) {
            // Throws UninitializedPropertyAccessException naming "context"; the throw below only
            // satisfies the compiler and is never reached.
            Intrinsics.throwUninitializedPropertyAccess("context");
            throw null;
        }
        return current;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed only for layout parameters; attachToRoot is false because the list
        // attaches the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slot_item, viewGroup, false);
        // The variable always holds the ID currently being looked up, so when a lookup returns
        // null the message below names that view.
        int i = R.id.guideline_price_center;
        Guideline guideline = (Guideline) inflate.findViewById(R.id.guideline_price_center);
        if (guideline != null) {
            i = com.eldevex.albertheijn.R.id.selected;
            ImageView selectedIcon = (ImageView) inflate.findViewById(com.eldevex.albertheijn.R.id.selected);
            if (selectedIcon != null) {
                i = R.id.slot_eco_group;
                Group group = (Group) inflate.findViewById(R.id.slot_eco_group);
                if (group != null) {
                    // The layout root is cast to CardView; it serves as the binding root and,
                    // further down, also fills a second binding slot.
                    CardView cardView = (CardView) inflate;
                    i = R.id.slot_label_background;
                    View labelBackground = inflate.findViewById(R.id.slot_label_background);
                    if (labelBackground != null) {
                        i = R.id.slot_label_icon;
                        ImageView labelIcon = (ImageView) inflate.findViewById(R.id.slot_label_icon);
                        if (labelIcon != null) {
                            i = R.id.slot_label_text;
                            TextView labelText = (TextView) inflate.findViewById(R.id.slot_label_text);
                            if (labelText != null) {
                                i = R.id.slot_original_price;
                                TextView originalPrice = (TextView) inflate.findViewById(R.id.slot_original_price);
                                if (originalPrice != null) {
                                    i = R.id.slot_price;
                                    PriceView priceView = (PriceView) inflate.findViewById(R.id.slot_price);
                                    if (priceView != null) {
                                        i = R.id.slot_remark;
                                        TextView remark = (TextView) inflate.findViewById(R.id.slot_remark);
                                        if (remark != null) {
                                            i = R.id.slot_times;
                                            TextView times = (TextView) inflate.findViewById(R.id.slot_times);
                                            if (times != null) {
                                                // cardView appears twice because the binding takes
                                                // the root and one more view that resolves to the
                                                // same card.
                                                SlotItemBinding slotItemBinding = new SlotItemBinding(cardView, guideline, selectedIcon, group, cardView, labelBackground, labelIcon, labelText, originalPrice, priceView, remark, times);
                                                Intrinsics.checkNotNullExpressionValue(slotItemBinding, "SlotItemBinding.inflate(\u2026.context), parent, false)");
                                                SlotResources slotResources = this.resources;
                                                ContentDescriptionBuilder descriptionBuilder = this.contentDescriptionBuilder;
                                                // The holder takes the adapter's shared resources
                                                // and description builder; a null builder throws
                                                // with the property name.
                                                if (descriptionBuilder != null) {
                                                    return new SlotViewHolder(slotItemBinding, slotResources, descriptionBuilder);
                                                }
                                                Intrinsics.throwUninitializedPropertyAccess("contentDescriptionBuilder");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if slot_price is absent, i still holds R.id.slot_price, and the message
        // ends with that ID's full resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Recycler adapter delegate for ShortDescriptionItem rows on a product page. createViewHolder
 * builds a ShortDescriptionView in the themed context from the provider and indents it
 * horizontally; every row spans 1. On bind, the holder turns each entry into a caption: a typed
 * label for the six known types, or the raw text otherwise. It then shows or hides the header,
 * text and divider together. Finally it renders the captions as an HTML bullet list with clickable
 * links through the view's UrlOpener.
 */
package nl.ah.appie.composed.pdp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import d3.v.m;

import app.core.common.composed.details.ContextThemeWrapperProvider;
import app.core.common.composed.details.HtmlFormatter;
import app.core.common.composed.details.items.ShortDescriptionEntry;
import app.core.common.composed.details.items.ShortDescriptionItem;
import app.core.common.composed.details.items.ShortDescriptionType;
import app.core.common.composed.details.views.ShortDescriptionView;
import app.core.common.util.SpannableUtils;
import app.core.common.util.recycler.delegates.AdapterDelegate;
import app.core.common.util.recycler.delegates.DelegateViewHolder;
import app.core.common.widgets.links.UrlOpener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ProductShortDescriptionAdapterDelegate extends AdapterDelegate {
    public final ContextThemeWrapperProvider contextThemeWrapperProvider;

    public ProductShortDescriptionAdapterDelegate(ContextThemeWrapperProvider contextThemeWrapperProvider) {
        super(Reflection.getOrCreateKotlinClass(ShortDescriptionItem.class));
        Intrinsics.checkNotNullParameter(contextThemeWrapperProvider, "contextThemeWrapperProvider");
        this.contextThemeWrapperProvider = contextThemeWrapperProvider;
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ShortDescriptionView view = new ShortDescriptionView(this.contextThemeWrapperProvider.getThemedContext(), null, 0, 6);
        // Horizontal padding comes from fir_horizontal_indent and is applied before the holder
        // wraps the view.
        SpannableUtils.applyHorizontalPadding(view, R.dimen.fir_horizontal_indent);
        return new ShortDescriptionViewHolder(view);
    }

    @Override
    public int getSpanCount(Resources resources, int position) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The span is 1 for every position, whatever the resources.
        return 1;
    }

    public static final class ShortDescriptionViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final ShortDescriptionView shortDescriptionView;

        @Override
        public void bindItem(Object item) {
            // An item of any other type fails here with ClassCastException.
            ShortDescriptionItem descriptionItem = (ShortDescriptionItem) item;
            Intrinsics.checkNotNullParameter(descriptionItem, "item");
            ShortDescriptionView view = this.shortDescriptionView;
            Objects.requireNonNull(view);
            Intrinsics.checkNotNullParameter(descriptionItem, "data");
            // A null entries list yields null lines; that hides the header, text and divider and
            // leaves the text unchanged.
            Iterable entries = descriptionItem.entries;
            List lines;
            if(entries != null) {
                ArrayList captions = new ArrayList<>(h1.i.f.a.a.y(entries, 10));
                for(ShortDescriptionEntry entry : (Iterable<ShortDescriptionEntry>) entries) {
                    ShortDescriptionType type = entry.type;
                    String caption;
                    // Example: a type with ordinal 2 becomes the dosage caption with entry.text
                    // filled in. A null type, or an ordinal above 5, keeps entry.text as it is.
                    if(type != null) {
                        // Ordinals follow the declaration order of ShortDescriptionType
                        int ordinal = type.ordinal();
                        if(ordinal == 0) {
                            caption = view.getResources().getString(R.string.fir_description_caption_animal_type, entry.text);
                        } else if(ordinal == 1) {
                            caption = view.getResources().getString(R.string.fir_description_caption_animal_feed_type, entry.text);
                        } else if(ordinal == 2) {
                            caption = view.getResources().getString(R.string.fir_description_caption_dosage, entry.text);
                        } else if(ordinal == 3) {
                            caption = view.getResources().getString(R.string.fir_description_caption_alcohol_percentage, entry.text);
                        } else if(ordinal == 4) {
                            caption = view.getResources().getString(R.string.fir_description_caption_sun_protection_factor, entry.text);
                        } else if(ordinal == 5) {
                            caption = view.getResources().getString(R.string.fir_description_caption_fish_catch_method, entry.text);
                        } else {
                            caption = entry.text;
                        }
                    } else {
                        caption = entry.text;
                    }

                    captions.add(caption);
                }

                lines = d3.l.g.Y(captions);
            } else {
                lines = null;
            }

            // hasLines is false for both null and an empty list, so all three views are shown (0)
            // or hidden (8) together.
            boolean hasLines = lines != null && !lines.isEmpty();
            View header = view.binding.productDetailShortDescriptionHeader;
            Intrinsics.checkNotNullExpressionValue(header, "binding.productDetailShortDescriptionHeader");
            header.setVisibility(hasLines ? 0 : 8);
            View text = view.binding.productDetailShortDescriptionText;
            Intrinsics.checkNotNullExpressionValue(text, "binding.productDetailShortDescriptionText");
            text.setVisibility(hasLines ? 0 : 8);
            View divider = view.binding.productDetailShortDescriptionDivider;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.productDetailShortDescriptionDivider");
            divider.setVisibility(hasLines ? 0 : 8);
            // Only null skips rendering. An empty list still sets "<ul></ul>" on the hidden text
            // view.
            if(lines != null) {
                TextView textView = view.binding.productDetailShortDescriptionText;
                StringBuilder html = new StringBuilder();
                html.append("<ul>");
                for(String line : (List<String>) lines) {
                    // Each caption becomes one list item after m.z is applied with the newline and
                    // "<br>" arguments. For example, captions A and B give
                    // "<ul><li>A</li><li>B</li></ul>".
                    html.append(new StringBuilder().append("<li>").append(m.z(line, "\n", "<br>", false, 4)).append("</li>").toString());
                }

                String htmlText = html.append("</ul>").toString();
                Intrinsics.checkNotNullExpressionValue(htmlText, "StringBuilder().apply(builderAction).toString()");
                UrlOpener urlOpener = view.urlOpener;
                // urlOpener must be set on the view before binding; otherwise an
                // uninitialized-property exception is thrown.
                if(urlOpener == null) {
                    Intrinsics.throwUninitializedPropertyAccess("urlOpener");
                    throw null;
                }

                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textView.setText(HtmlFormatter.format(htmlText, urlOpener, context));
                // LinkMovementMethod makes links in the formatted text respond to taps; without it
                // they would render but not react.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        public ShortDescriptionViewHolder(ShortDescriptionView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.shortDescriptionView = view;
        }
    }
}

/*
 * One selectable option in a row of choices: a display label, a query string fragment used when
 * the option is selected, an optional course value and image, and a selection flag. SpinnerRow
 * reads the flag and the fragment to build its query.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;

public class SpinnerItem implements Serializable {

    private static final long serialVersionUID = -6066577550346523285L;

    /**
     * These defaults keep label, query part and course non-null until a setter is given null,
     * which lets SpinnerRow.getSpinnerItemWithLabel call equals on the label.
     */
    private String label = "Empty";

    private String queryStringPart = "";

    private String course = "";

    private ImageInfo image = null;

    private boolean selected = false;

    public SpinnerItem() {
        super();
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getQueryStringPart() {
        return this.queryStringPart;
    }

    public final String getCourse() {
        return this.course;
    }

    public final ImageInfo getImageInfo() {
        return this.image;
    }

    public final void setLabel(final String str) {
        this.label = str;
    }

    public final void setQueryStringPart(final String str) {
        this.queryStringPart = str;
    }

    public final void setCourse(final String str) {
        this.course = str;
    }

    public final void setImage(final ImageInfo info) {
        this.image = info;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

}

/*
 * Ordered row of SpinnerItems with a label, cutoff and shift values, and selection helpers. Items
 * enter through addItem at the end or insertItem at the front, and both ignore null. The helpers
 * scan in list order: hasSelectedItem stops at the first selected item and
 * getSelectedItemAsQueryString returns that item's query part. setSelectedOnItems sets every flag
 * at once, and passing false clears the row.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpinnerRow implements Serializable {

    private static final long serialVersionUID = -652786912957593694L;

    private int lowerCutoff;
    
    private int upperCutoff;
    
    private int shift;
    
    private String label;

    private final List<SpinnerItem> items;

    public SpinnerRow() {
        super();
        items = new ArrayList<SpinnerItem>();
    }

    /**
     * Indexes the list in insertion order, and insertItem shifts the existing items up by one. An
     * out-of-range index throws IndexOutOfBoundsException.
     */
    public final SpinnerItem get(final int idx) {
        return items.get(idx);
    }

    public final int itemCount() {
        return items.size();
    }

    /**
     * @return the label
     */
    public final String getLabel() {
        return label;
    }

    /**
     * @return the items
     */
    public final List<SpinnerItem> getItems() {
        return items;
    }

    /**
     * @param label
     *            the label to set
     */
    public final void setLabel(final String label) {
        this.label = label;
    }

    public final void addItem(final SpinnerItem item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    public final void insertItem(final SpinnerItem item) {
        if (item != null) {
            this.items.add(0, item);
        }
    }

    public void setLowerCutoff(final int lowerCutoff) {
        this.lowerCutoff = lowerCutoff;
    }

    public int getLowerCutoff() {
        return lowerCutoff;
    }

    public void setUpperCutoff(final int upperCutoff) {
        this.upperCutoff = upperCutoff;
    }

    public int getUpperCutoff() {
        return upperCutoff;
    }

    public void setShift(final int shift) {
        this.shift = shift;
    }

    public int getShift() {
        return shift;
    }

    public final boolean hasSelectedItem() {
        boolean selected = false;
        final int lim = this.itemCount();
        
        // The loop condition ends the scan as soon as one selected item is found. An empty row
        // returns false.
        for (int i = 0; !selected && i < lim; ++i) {
            selected = items.get(i).isSelected();
        }
        
        return selected;
    }

    public final void setSelectedOnItems(boolean selected) {
        
        for (SpinnerItem item : items) {
            item.setSelected(selected);
        }
    }

    public String getSelectedItemAsQueryString() {
        
        // Null means no item is selected. When several items are selected, the first in list order
        // wins.
        String queryString = null;
        
        for (SpinnerItem item : items) {
            
            if (item.isSelected()) {
                queryString = item.getQueryStringPart();
                break;
            }
        }
        
        return queryString;
    }

    public SpinnerItem getSpinnerItemWithLabel(String label) {

        for (SpinnerItem i : items) {
            // Calls equals on each item's label, so an item whose label was set to null throws
            // NullPointerException. When no label matches, the method returns null.
            if (i.getLabel().equals(label)) {
                return i;
            }
        }

        return null;
    }

}

package com.eldevex.albertheijn.data.domain.products.filters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product filter (e.g. the product categories): its title, the request property it filters on, and the
 * elements to choose from.
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String property;
    private final List<FilterElement> filterElements = new ArrayList<FilterElement>();

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public List<FilterElement> getFilterElements() {
        return filterElements;
    }

    public void addFilterelement(FilterElement element) {
        filterElements.add(element);
    }
}

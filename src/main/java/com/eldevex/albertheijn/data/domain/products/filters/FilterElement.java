package com.eldevex.albertheijn.data.domain.products.filters;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a {@link Filter}: its title, the value sent for the filter's property, how many products it
 * holds, and its images.
 */
public class FilterElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private long value;
    private int count;
    private final List<ImageInfo> images = new ArrayList<ImageInfo>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void addImageInfo(ImageInfo info) {
        images.add(info);
    }
}

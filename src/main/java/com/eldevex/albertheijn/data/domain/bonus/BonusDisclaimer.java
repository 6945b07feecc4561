/*
 * A Serializable bean for a bonus disclaimer. Setters fill the flag and the title, and addLine
 * appends text lines in order. getLines returns the field itself, so changes made by a caller
 * reach this object.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bonus disclaimer: a title and its lines of text, for regular or XL stores.
 */
public class BonusDisclaimer implements Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean storeTypeXL;
    private String title;
    /**
     * Starts empty, never null, so addLine needs no setup first.
     */
    private List<String> lines = new ArrayList<String>();

    public boolean isStoreTypeXL()
    {
        return storeTypeXL;
    }

    public void setStoreTypeXL(boolean storeTypeXL)
    {
        this.storeTypeXL = storeTypeXL;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public List<String> getLines()
    {
        return lines;
    }

    public void addLine(String line)
    {
        lines.add(line);
    }
}

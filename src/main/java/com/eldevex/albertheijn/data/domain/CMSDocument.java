/*
 * Serializable holder of a title, body text and an optional ImageInfo. The no-argument constructor
 * leaves all three null.
 */
package com.eldevex.albertheijn.data.domain;

import java.io.Serializable;

public class CMSDocument implements Serializable
{
    private static final long serialVersionUID = -1689370257908426786L;

    private String text;
    private String title;
    private ImageInfo imgInfo;

    public CMSDocument()
    {
        text = null;
        title = null;
        imgInfo = null;
    }

    /**
     * The arguments come title first, then text; since both are String, swapping them still
     * compiles and silently stores them in the wrong fields.
     */
    public CMSDocument(String title, String text, ImageInfo imgInfo)
    {
        this.text = text;
        this.title = title;
        this.imgInfo = imgInfo;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public ImageInfo getImgInfo()
    {
        return imgInfo;
    }

    public void setImgInfo(ImageInfo imgInfo)
    {
        this.imgInfo = imgInfo;
    }
}

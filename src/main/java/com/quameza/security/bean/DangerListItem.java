package com.quameza.security.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One row of the scan result page; id names the row kind (virus_item, real_protect, clip, ...).
 */
public class DangerListItem {
    /**
     * Compared as a string. The class comment lists the known kinds.
     */
    private String id;
    private String title;
    private String subTitle;
    private String content;
    /**
     * Kept as text, so no number formatting happens here.
     */
    private String num;
    private Drawable drawable;
    /**
     * Several icons in addition to the single drawable. The list is kept by reference.
     */
    private List<Drawable> drawables;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public List<Drawable> getDrawables() {
        return drawables;
    }

    public void setDrawables(List<Drawable> drawables) {
        this.drawables = drawables;
    }
}

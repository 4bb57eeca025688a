/*
 * Immutable holder set once in the constructor. The text is kept whole, so whoever reads getText
 * splits off the divider flag.
 */
package com.alrilor.mh.app.mycenter.bean;

/**
 * One row of the my-centre menu: "label-dividerFlag" text, the button's view id and its icon.
 */
public class MeMenuBean {
    private final String text;
    private final int id;
    private final int icon;

    public MeMenuBean(String text, int id, int icon) {
        this.text = text;
        this.id = id;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }
}

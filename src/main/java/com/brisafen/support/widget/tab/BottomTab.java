package com.brisafen.support.widget.tab;

/**
 * One tab of a BottomTabLayout: its selected and normal icons, its text and the data it stands
 * for (the page's fragment).
 */
public class BottomTab<T> {

    private final int selectedIcon;
    private final int normalIcon;
    private final String text;
    private final T data;

    public BottomTab(int selectedIcon, int normalIcon, String text, T data) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.text = text;
        this.data = data;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public String getText() {
        return text;
    }

    public T getData() {
        return data;
    }
}

package com.belrivel.qbxsreader.support.dropdown;

/**
 * One choice of a {@link DropDownLayout} menu: its shown name, its value, and whether it is the
 * chosen one.
 */
public class DropDownItem {

    private final String name;
    private final int value;
    private boolean selected;

    public DropDownItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Stores a feed ad's size in final fields. Both public constructors feed into the private one, so
 * every instance has all nine values set.
 */
package com.belrivel.adsdk.adsuyi.information;

/**
 * One feed-ad size, in pixels: the ad's width and height, the container padding (-1: the four
 * sides are set one by one) and the title and description text sizes.
 */
public class AdSuyiInfomationItemConfig {
    private final int widthPixels;
    private final int heightPixels;
    private final int containerPadding;
    private final int containerPaddingLeft;
    private final int containerPaddingTop;
    private final int containerPaddingRight;
    private final int containerPaddingBottom;
    private final int titleSize;
    private final int decSize;

    /**
     * For example, (300, 200, 16, 14, 12) gives all four sides 16 and containerPadding 16, so a
     * reader may use either the single value or the side getters.
     */
    public AdSuyiInfomationItemConfig(int widthPixels, int heightPixels, int containerPadding, int titleSize, int decSize) {
        this(widthPixels, heightPixels, containerPadding, containerPadding, containerPadding, containerPadding, titleSize, decSize, containerPadding);
    }

    /**
     * For example, (300, 200, 8, 4, 8, 4, 14, 12) keeps those four sides and sets containerPadding
     * to -1.
     */
    public AdSuyiInfomationItemConfig(int widthPixels, int heightPixels, int left, int top, int right, int bottom, int titleSize, int decSize) {
        this(widthPixels, heightPixels, left, top, right, bottom, titleSize, decSize, -1);
    }

    /**
     * containerPadding comes after decSize here, unlike in the five-argument form, which is why
     * both calls above pass it last.
     */
    private AdSuyiInfomationItemConfig(int widthPixels, int heightPixels, int left, int top, int right, int bottom,
                                       int titleSize, int decSize, int containerPadding) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.containerPaddingLeft = left;
        this.containerPaddingTop = top;
        this.containerPaddingRight = right;
        this.containerPaddingBottom = bottom;
        this.titleSize = titleSize;
        this.decSize = decSize;
        this.containerPadding = containerPadding;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public int getHeightPixels() {
        return heightPixels;
    }

    /**
     * This holds a real padding only when the five-argument constructor was used. Check for -1
     * before relying on it instead of the side getters.
     */
    public int getContainerPadding() {
        return containerPadding;
    }

    public int getContainerPaddingLeft() {
        return containerPaddingLeft;
    }

    public int getContainerPaddingTop() {
        return containerPaddingTop;
    }

    public int getContainerPaddingRight() {
        return containerPaddingRight;
    }

    public int getContainerPaddingBottom() {
        return containerPaddingBottom;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getDecSize() {
        return decSize;
    }
}

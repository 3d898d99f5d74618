package com.belrivel.adsdk.support.entity;

import java.util.LinkedHashMap;

/** One ad position: its placement id on each platform, the preferred platform first. */
public class AdPositionWrapperBean {
    private final LinkedHashMap<String, String> posIds;

    public AdPositionWrapperBean(LinkedHashMap<String, String> posIds) {
        this.posIds = posIds;
    }

    public LinkedHashMap<String, String> getPosIds() {
        return posIds;
    }
}

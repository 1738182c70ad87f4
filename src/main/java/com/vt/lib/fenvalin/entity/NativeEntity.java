package com.vt.lib.fenvalin.entity;

import java.util.List;

/**
 * One native placement of the ad config: its AdPlaceType key, the ordered fallback list, the
 * height in dp and the view style.
 */
public class NativeEntity {
    private String type;
    private List<AdEntity> list;
    private int height;
    private int styleType;

    public String getType() {
        return type;
    }

    public List<AdEntity> getList() {
        return list;
    }

    public int getHeight() {
        return height;
    }

    public int getStyleType() {
        return styleType;
    }
}

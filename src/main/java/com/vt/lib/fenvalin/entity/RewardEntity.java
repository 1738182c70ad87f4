package com.vt.lib.fenvalin.entity;

import java.util.List;

/**
 * One reward group entry of the ad config: its AdRewardedType key and the ordered fallback list.
 */
public class RewardEntity {
    private String type;
    private List<AdEntity> list;

    public String getType() {
        return type;
    }

    public List<AdEntity> getList() {
        return list;
    }
}

package com.vt.lib.fenvalin.entity;

/**
 * One configured ad unit, as read from the ad config JSON (type, adId, placement) or built by a
 * manager once an ad has loaded (adId, rewardedType). type is a PlatformType string. The
 * subclasses mark which kind of manager holds the loaded ad.
 */
public class AdEntity {
    private String type;
    private String adId;
    private String placement;
    private String rewardedType;

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getRewardedType() {
        return rewardedType;
    }

    public void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }
}

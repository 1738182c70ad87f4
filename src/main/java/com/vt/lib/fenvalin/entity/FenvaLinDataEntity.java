/*
 * Gson matches JSON keys to these field names, so renaming a field drops its section without
 * error. Each getter returns the parsed list itself, with no copy and no default, so an absent key
 * reaches the caller as null.
 */
package com.vt.lib.fenvalin.entity;

import java.util.List;

/**
 * The whole ad config (assets fenvalin.json / fenvalin-boom.json) as parsed by Gson. Field names
 * are the JSON keys; a missing section stays null.
 */
public class FenvaLinDataEntity {
    /**
     * Interstitial units as a flat list; each AdEntity carries its own type, adId and placement.
     */
    private List<AdEntity> interstitial;
    private List<AdEntity> openads;
    /**
     * Native placements; each NativeEntity is keyed by its type and has its own fallback list.
     */
    private List<NativeEntity> nativead;
    /**
     * Every reward section from here down has the same RewardEntity shape, and the sections differ
     * only in the JSON key they are read from.
     */
    private List<RewardEntity> rewarded;
    private List<RewardEntity> rewardIndepend;
    private List<RewardEntity> rewardStandard;
    private List<RewardEntity> rewardSolid;
    private List<RewardEntity> rewardSpecific;
    private List<RewardEntity> rewardSpone;
    private List<RewardEntity> rewardSptwo;
    private List<RewardEntity> rewardSpthree;
    private List<RewardEntity> rewardSpfour;
    private List<RewardEntity> rewardSpfive;
    private List<RewardEntity> rewardSpsix;

    public List<AdEntity> getInterstitial() {
        // Returns the live list, or null when the key is absent, so callers must check before
        // iterating.
        return interstitial;
    }

    public List<AdEntity> getOpenads() {
        return openads;
    }

    public List<NativeEntity> getNativead() {
        return nativead;
    }

    public List<RewardEntity> getRewarded() {
        return rewarded;
    }

    public List<RewardEntity> getRewardIndepend() {
        return rewardIndepend;
    }

    public List<RewardEntity> getRewardStandard() {
        return rewardStandard;
    }

    public List<RewardEntity> getRewardSolid() {
        return rewardSolid;
    }

    public List<RewardEntity> getRewardSpecific() {
        return rewardSpecific;
    }

    public List<RewardEntity> getRewardSpone() {
        return rewardSpone;
    }

    public List<RewardEntity> getRewardSptwo() {
        return rewardSptwo;
    }

    public List<RewardEntity> getRewardSpthree() {
        return rewardSpthree;
    }

    public List<RewardEntity> getRewardSpfour() {
        return rewardSpfour;
    }

    public List<RewardEntity> getRewardSpfive() {
        return rewardSpfive;
    }

    public List<RewardEntity> getRewardSpsix() {
        return rewardSpsix;
    }
}

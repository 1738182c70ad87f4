/*
 * Lists ad platform and format kinds, each paired with a fixed lowercase key returned by getType.
 * For example, ADMOB_INTER gives "admob_inter". All fourteen keys differ from one another.
 */
package com.vt.lib.fenvalin.enumeration;

public enum PlatformType {
    MOPUB("mopub"),
    FACEBOOK("facebook"),
    APPLOVIN("applovin"),
    APPLOVIN_BANNER("applovinbanner"),
    APPLOVIN_MREC("applovinmrec"),
    ADMOB_BANNER("admobbanner"),
    ADMOB("admob"),
    OPENADS_NATIVE("openads_native"),
    OPENADS("openads"),
    ADMOB_INTER("admob_inter"),
    ADMOB_REWARD_INTER("admob_reward_inter"),
    APPLOVIN_INTER("applovin_inter"),
    APPLOVIN_REWARD("applovin_reward"),
    ADMOB_INTER_NATIVE("admob_inter_native");

    private String type;

    private PlatformType(String stype) {
        this.type = stype;
    }

    public final String getType() {
        return this.type;
    }
}

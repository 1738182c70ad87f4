package com.vt.lib.fenvalin;

/**
 * Single callback with no arguments; implementers get no load result.
 */
public interface FenvaLinManager$NativeAheadLoadCallBack {
    void onResume();

}

/*
 * Declares an empty interface, so implementing it demands no methods.
 */
package com.vt.lib.fenvalin;

public interface FenvaLinManager$RewardedSpthreeShowCallback {

}

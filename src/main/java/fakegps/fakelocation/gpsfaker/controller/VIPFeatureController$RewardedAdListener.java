package fakegps.fakelocation.gpsfaker.controller;

/**
 * Listener with one no-argument hook, getRewarded, which returns nothing.
 */
public interface VIPFeatureController$RewardedAdListener {
    public void getRewarded();
}

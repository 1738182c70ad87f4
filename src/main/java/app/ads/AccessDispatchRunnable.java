/*
 * Runs the preload of one of twelve interstitial manager types on whatever thread executes this
 * Runnable. The caller pairs a manager with its integer tag. run then casts target to the type the
 * tag names and calls that type's preload, either as a static helper given the manager or as an
 * instance method.
 */
package app.ads;

/**
 * One Runnable shared by several interstitial managers. kind selects whose preload runs on
 * target, so the two must match or run throws ClassCastException.
 */
public final class AccessDispatchRunnable implements Runnable {
/**
 * Stored as a plain Object, so a mismatch with kind shows up only when run casts it.
 */
final Object target;
public final int kind;

public AccessDispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
        }

@Override // java.lang.Runnable
public final void run() {
        switch (this.kind) {
        case 0:
        IndependentInterstitialManager.preload((IndependentInterstitialManager) this.target);
        return;
        case 1:
        StandardInterstitialManager.preload((StandardInterstitialManager) this.target);
        return;
        case 2:
        SolidInterstitialManager.preload((SolidInterstitialManager) this.target);
        return;
        case 3:
        InterstitialAdManager.preload((InterstitialAdManager) this.target);
        return;
        case 4:
        InterstitialAdManagerB.preload((InterstitialAdManagerB) this.target);
        return;
        // Tags 5, 6 and 7 call preload on the instance; the other tags pass the manager to a
        // static preload.
        case 5:
        ((InterstitialAdManagerA) this.target).preload();
        return;
        case 6:
        ((InterstitialAdManagerB2) this.target).preload();
        return;
        case 7:
        ((InterstitialAdManagerC) this.target).preload();
        return;
        case 8:
        InterstitialAdManagerB3.preload((InterstitialAdManagerB3) this.target);
        return;
        case 9:
        InterstitialAdManager2.preload((InterstitialAdManager2) this.target);
        return;
        case 10:
        AdmobInterstitialManager.preload((AdmobInterstitialManager) this.target);
        return;
// Every tag outside 0 to 10, negative values included, lands here, so an unrecognised tag is
// treated as an AppOpenInterstitialManager.
default:
        AppOpenInterstitialManager.preload((AppOpenInterstitialManager) this.target);
        return;
        }
        }
}

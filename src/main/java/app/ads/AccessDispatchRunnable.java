package app.ads;

/**
 * One Runnable shared by several interstitial managers. kind selects whose _access$000 runs on
 * target, so the two must match or run throws ClassCastException.
 */
public final class AccessDispatchRunnable implements Runnable {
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
        IndependentInterstitialManager._access$000((IndependentInterstitialManager) this.target);
        return;
        case 1:
        StandardInterstitialManager._access$000((StandardInterstitialManager) this.target);
        return;
        case 2:
        SolidInterstitialManager._access$000((SolidInterstitialManager) this.target);
        return;
        case 3:
        InterstitialAdManager._access$000((InterstitialAdManager) this.target);
        return;
        case 4:
        InterstitialAdManagerB._access$000((InterstitialAdManagerB) this.target);
        return;
        case 5:
        InterstitialAdManagerA._access$000((InterstitialAdManagerA) this.target);
        return;
        case 6:
        InterstitialAdManagerB2._access$000((InterstitialAdManagerB2) this.target);
        return;
        case 7:
        InterstitialAdManagerC._access$000((InterstitialAdManagerC) this.target);
        return;
        case 8:
        InterstitialAdManagerB3._access$000((InterstitialAdManagerB3) this.target);
        return;
        case 9:
        InterstitialAdManager2._access$000((InterstitialAdManager2) this.target);
        return;
        case 10:
        AdmobInterstitialManager._access$000((AdmobInterstitialManager) this.target);
        return;
// Every kind outside 0 to 10, including negative values, lands here.
default:
        AppOpenInterstitialManager._access$000((AppOpenInterstitialManager) this.target);
        return;
        }
        }
}

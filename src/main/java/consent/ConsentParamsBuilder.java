package consent;

import androidx.annotation.NonNull;

/** Holds the settings read by ConsentParams. */
public final class ConsentParamsBuilder {
  private boolean tagForUnderAgeOfConsent;

  /** Indicates this builder's tagForUnderAgeOfConsent setting. */
  public static boolean getTagForUnderAgeOfConsent(ConsentParamsBuilder consentParams) {
    return consentParams.tagForUnderAgeOfConsent;
  }

  /** Sets the under-age-of-consent tag to false. */
  @NonNull
  public final void setTagForUnderAgeOfConsent() {
    this.tagForUnderAgeOfConsent = false;
  }
}

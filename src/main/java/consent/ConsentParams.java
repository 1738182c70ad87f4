package consent;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNullable;

/** Holds the under-age-of-consent tag and optional debug settings. */
public final class ConsentParams {
  private final boolean tagForUnderAgeOfConsent;
  @Nullable private final DebugSettings consentDebugSettings;

  public ConsentParams(ConsentParamsBuilder consentParams) {
    this.tagForUnderAgeOfConsent = ConsentParamsBuilder.getTagForUnderAgeOfConsent(consentParams);
    this.consentDebugSettings = null;
  }

  @RecentlyNullable
  public final DebugSettings getConsentDebugSettings() {
    return this.consentDebugSettings;
  }

  /**
   * Indicates whether the user is tagged as under the age of consent, or not. True indicates the
   * user is tagged as under the age of consent, false indicates the user is not.
   */
  public final boolean isTagForUnderAgeOfConsent() {
    return this.tagForUnderAgeOfConsent;
  }
}

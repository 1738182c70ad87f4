package fakegps.vt.lib.reporter.enumeration;

/**
 * The reporting platforms ReportManager can send events to: Firebase Analytics and the mPaaS
 * (Alipay) logger.
 */
public enum PlatformType {
    PLATFORM_FIREBASE,
    PLATFORM_ALIPAY
}

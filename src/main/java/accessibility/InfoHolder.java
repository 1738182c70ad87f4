/*
 * Holds one arbitrary object, fixed at construction, in a package-visible final field.
 */
package accessibility;

public final class InfoHolder {
    final Object mInfo;

    public InfoHolder(Object infoObject) {
        this.mInfo = infoObject;
    }
}

// Stand-in for the Facebook Audience Network SDK (not served by the registry): Ad, the type listener callbacks receive (no member is called).
package com.facebook.ads;

public interface Ad {
}

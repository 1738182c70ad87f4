/*
 * Immutable name/value pair. Equality requires the exact Header class and compares both fields
 * with TextUtils.equals, so two null names count as equal.
 */
package com.android.volley;

import android.text.TextUtils;

/**
 * An HTTP header, a name-&gt;value pair.
 */
public final class Header {
    /** Header's name. */
    private final String mName;

    /** Header's value. */
    private final String mValue;

    /**
     * Constructs a Header from a key-&gt;value pair.
     */
    public Header(String name, String value) {
        mName = name;
        mValue = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing classes rather than using instanceof makes equality symmetric; the class is
        // final in any case.
        if ((obj == null) || (obj.getClass() != Header.class)) {
            return false;
        }
        Header another = (Header) obj;
        return TextUtils.equals(mName, another.mName) &&
                TextUtils.equals(mValue, another.mValue);
    }

    public final String getName() {
        return mName;
    }

    public final String getValue() {
        return mValue;
    }

    @Override
    public final int hashCode() {
        // Combines the two string hashes the usual way, e.g. name hash 1 and value hash 2 give
        // 31*1+2=33.
        int i = mName.hashCode();
        return 31 * i + mValue.hashCode();
    }

    @Override
    public final String toString() {
        return "Header[name=" + mName + ",value=" + mValue + "]";
    }
}

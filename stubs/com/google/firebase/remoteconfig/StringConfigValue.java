// Stand-in for Firebase Remote Config (not served by the registry): a FirebaseRemoteConfigValue kept as its string form.
package com.google.firebase.remoteconfig;

import java.util.Locale;

final class StringConfigValue implements FirebaseRemoteConfigValue {

    private final String value;

    StringConfigValue(String value) {
        this.value = value;
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    @Override
    public String asString() {
        return value;
    }

    /** "1", "true", "t", "yes", "y", "on" read as true; "0", "false", "f", "no", "n", "off", "" as false. */
    public boolean asBoolean() {
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            case "0":
            case "false":
            case "f":
            case "no":
            case "n":
            case "off":
            case "":
                return false;
            default:
                throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }
    }

    @Override
    public String toString() {
        return value;
    }
}

// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxError (code and message).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}

// Stand-in for the ad service's token listener; the ad service is not rebuilt.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}

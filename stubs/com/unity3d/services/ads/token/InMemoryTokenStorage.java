// Stand-in for the ad service's token storage; the ad service is not rebuilt.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static String token;

    public static void a(String newToken) {
        token = newToken;
    }
}

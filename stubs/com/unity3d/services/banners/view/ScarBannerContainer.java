// Stand-in for the ad service's banner container; the ad service is not rebuilt.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public boolean reached;

    public static void a(ScarBannerContainer container) {
        container.reached = true;
    }
}

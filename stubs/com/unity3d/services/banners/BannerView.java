// Stand-in for the ad service's banner view; the ad service is not rebuilt.
package com.unity3d.services.banners;

public class BannerView {
    public boolean reached;

    public static void a(BannerView view) {
        view.reached = true;
    }
}

// Stand-in for the ad service's bidding manager; the ad service is not rebuilt.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public boolean reached;

    public static void c(BiddingBaseManager manager) {
        manager.reached = true;
    }
}

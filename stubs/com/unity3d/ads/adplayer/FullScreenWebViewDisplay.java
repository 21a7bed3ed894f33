// Stand-in for the ad player's full-screen display; the ad service is not rebuilt.
package com.unity3d.ads.adplayer;

import unnamed.ActivityResultData;

public class FullScreenWebViewDisplay {
    // the last activity result handed in
    public static ActivityResultData lastResult;

    public static void d(ActivityResultData result) {
        lastResult = result;
    }
}

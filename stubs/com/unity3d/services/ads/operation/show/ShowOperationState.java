// Stand-in for the ad service's show operation; the ad service is not rebuilt.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public boolean reached;

    public static void a(ShowOperationState state) {
        state.reached = true;
    }
}

/*
 * Decides whether a WorkSpec's charging and network requirements hold right now. It reads the
 * sticky battery broadcast and the active network; a spec with neither requirement always passes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

/**
 * Checks a spec's constraints against the device's charging and network state.
 */
public final class WorkConstraintsTracker {
    public final Context context;

    public WorkConstraintsTracker(Context context) {
        this.context = context;
    }

    public boolean areAllConstraintsMet(WorkSpec spec) {
        if (spec.requiresCharging) {
            // Registering a null receiver only returns the current sticky ACTION_BATTERY_CHANGED
            // intent, or null if none has been sent; no receiver stays registered.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // An EXTRA_PLUGGED value of 0 means the device is not plugged in, so the charging
            // requirement fails; a missing intent fails it too.
            if (battery == null || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0) {
                return false;
            }
        }
        if (spec.requiresNetwork) {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            // The network check comes last, so once charging has passed, its result decides the
            // answer.
            return network != null && network.isConnected();
        }
        return true;
    }
}

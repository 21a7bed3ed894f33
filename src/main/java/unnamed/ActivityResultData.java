/*
 * Holds an activity's result code and returned Intent as two final fields, set once by the
 * constructor.
 */
package unnamed;

import android.content.Intent;

/**
 * An activity's result code and data.
 */
public final class ActivityResultData {
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

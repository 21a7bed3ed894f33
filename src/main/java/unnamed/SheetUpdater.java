/*
 * Holds a side sheet behavior, a target view and a pending flag. hide sets any given view to GONE,
 * so it no longer takes layout space.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetUpdater {
    public boolean pending;
    public final SideSheetBehavior behavior;
    public final View target;

    public SheetUpdater(SideSheetBehavior behavior, View target) {
        this.behavior = behavior;
        this.target = target;
    }

    public void hide(View view) {
        view.setVisibility(View.GONE);
    }
}

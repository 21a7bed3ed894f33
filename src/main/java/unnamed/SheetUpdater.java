package unnamed;

import android.view.View;

public final class SheetUpdater {
    public boolean pending;
    public final Object behavior;
    public final View target;

    public SheetUpdater(Object behavior, View target) {
        this.behavior = behavior;
        this.target = target;
    }

    public void hide(View view) {
        view.setVisibility(View.GONE);
    }
}

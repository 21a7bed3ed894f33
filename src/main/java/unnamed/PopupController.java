package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class PopupController {
    public final AutoCompleteTextView dropdown;
    public final View endIconView;
    public boolean popupShowing;

    public PopupController(AutoCompleteTextView dropdown, View endIconView) {
        this.dropdown = dropdown;
        this.endIconView = endIconView;
    }

    // shows whether the popup is up on the end icon
    public void setPopupShown(boolean shown) {
        // Only the icon's activated state changes; popupShowing is not touched here.
        endIconView.setActivated(shown);
    }
}

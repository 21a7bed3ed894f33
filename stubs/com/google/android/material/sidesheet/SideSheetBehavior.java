// Stand-in for the material side sheet's behaviour, known here only by its obfuscated members.
package com.google.android.material.sidesheet;

import android.view.View;

import unnamed.DragState;

public class SideSheetBehavior {
    public DragState dragState;
    public int state;
    public View settled;

    // settles the sheet
    public void r(View view) {
        settled = view;
    }
}

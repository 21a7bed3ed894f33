// Stand-in for the material text field, known here only by its obfuscated members.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    // state sets: pressed, then any
    public static final int[][] M0 = {{android.R.attr.state_pressed}, {}};
    // the view laid out again
    public View n;
}

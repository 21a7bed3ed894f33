// Stand-in for the material text field, known here only by its obfuscated members.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    // the view laid out again
    public View n;
}

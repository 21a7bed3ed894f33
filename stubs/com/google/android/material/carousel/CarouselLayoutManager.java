// Stand-in for the material carousel's layout manager, known here only by its obfuscated members.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public int layouts;

    // lays the items out again
    public void n0() {
        layouts++;
    }
}

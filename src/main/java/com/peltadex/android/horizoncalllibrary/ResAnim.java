package com.peltadex.android.horizoncalllibrary;

/**
 * Animation resource ids.
 */
public class ResAnim {
    public static int rotate = R.anim.rotate;
}

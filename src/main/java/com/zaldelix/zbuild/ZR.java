/*
 * Static holders with one instance of each generated resource class, reachable through ZR, plus a
 * mutable DEBUG flag that starts as false.
 */
package com.zaldelix.zbuild;

import com.zaldelix.monsters.paid.oregon.R;

public class ZR {
    public static boolean DEBUG = false;
    public static R.drawable drawable = new R.drawable();
    public static R.id id = new R.id();
    public static R.layout layout = new R.layout();
    public static R.string string = new R.string();
    public static R.style style = new R.style();
}

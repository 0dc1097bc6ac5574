/*
 * Holds int identifiers for two animation resources, looked up by name.
 */
package com.gardetra.android;

public final class R$anim {
    public static final int pophidden_anim = 2130772012;
    public static final int popshow_anim = 2130772013;
    
    private R$anim() {}
}

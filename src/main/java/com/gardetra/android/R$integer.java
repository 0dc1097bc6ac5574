/*
 * Holds int identifiers of two integer resources, resolved through Resources.getInteger.
 */
package com.gardetra.android;

public final class R$integer {
    public static final int main_icon_text_line = 2131427370;
    public static final int menu_applist_page_id = 2131427378;
    
    private R$integer() {}
}

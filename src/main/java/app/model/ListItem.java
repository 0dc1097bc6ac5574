/*
 * Describes one list entry by kind, title and code, with the showAll and visible flags both
 * starting false.
 */
package app.model;

public final class ListItem {
    public String code;
    public String kind;
    public boolean showAll = false;
    public String title;
    public boolean visible = false;

    public ListItem() {
    }

    public ListItem(String kind, String title, String code) {
        this();
        this.kind = kind;
        this.title = title;
        this.code = code;
    }

    /**
     * This overload always sets kind to "serviceList" and takes showAll from the caller, while
     * visible stays false.
     */
    public ListItem(String title, String code, boolean showAll) {
        this();
        this.kind = "serviceList";
        this.title = title;
        this.code = code;
        this.showAll = showAll;
    }
}

/*
 * Serializable holder for two lists, items and records, both starting empty. records is final and
 * can only be filled in place, while items can be replaced. Serialization succeeds only if the
 * list elements are serializable too.
 */
package app.listeners;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListHolder implements Serializable {

    public ArrayList items;
    public final ArrayList records;

    public ListHolder() {
        new ArrayList();
        new ArrayList();
        items = new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        items = new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        records = new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }
}

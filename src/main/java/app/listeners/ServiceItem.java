/*
 * Immutable holder for a name and a value, both fixed at construction.
 */
package app.listeners;

public final class ServiceItem {
    public final String name;
    public final String value;

    public ServiceItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

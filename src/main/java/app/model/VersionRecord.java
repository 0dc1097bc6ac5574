/*
 * Holds a code, a name, a row id and an updatedAt string.
 */
package app.model;

public final class VersionRecord {
    public String code;
    public String name;
    public long rowId;
    public String updatedAt;
}

/*
 * Supplies a SupportDatabase; Delegate implements it for two backing types.
 */
package app.flow;

import app.sqlite.SupportDatabase;

public interface DatabaseProvider {
    SupportDatabase getDatabase();
}

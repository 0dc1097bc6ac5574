/*
 * A concrete CountingSemaphore built from a maximum and an initial permit count, adding nothing to
 * the base.
 */
package app.sync3;

public final class PermitSemaphore extends CountingSemaphore {
    public PermitSemaphore(int maxPermits, int initialPermits) {
        super(maxPermits, initialPermits);
    }
}

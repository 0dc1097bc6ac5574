/*
 * One segment of the semaphore's waiter queue, holding segmentSize slots in an atomic array.
 */
package app.sync3;

import java.util.concurrent.atomic.AtomicReferenceArray;

import coroutines.CoroutineContextRef;

import internal.SegmentBase;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConfig.segmentSize);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSize() {
        return SemaphoreConfig.segmentSize;
    }

    @Override
    public final void cancelSlot(int index, CoroutineContextRef coroutineContextRef) {
        // Writes the cancelled marker into the slot before calling onSlotCleaned, so the base
        // class counts it as cleared; the context argument is ignored.
        this.slots.set(index, SemaphoreConfig.cancelledState);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}

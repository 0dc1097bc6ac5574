/*
 * One thread class with two behaviours, chosen by the constructor. A thread built from a Runnable
 * runs it at Linux nice value 9, below the default priority. A thread built from a name loops: it
 * waits in TimeoutScheduler.awaitTimeout while holding the TimeoutQueue lock, then calls timedOut
 * on each returned queue after releasing the lock.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.locks.Lock;

import k8.TimeoutQueue;
import k8.TimeoutScheduler;

public final class PriorityThread extends Thread
{
    /**
     * Set to 0 by the Runnable constructor and 1 by the name constructor. Any value other than 0
     * takes the timeout loop.
     */
    public final int kind;

    public PriorityThread(Runnable runnable)
    {
        super(runnable);
        kind = 0;
    }

    public PriorityThread(String s)
    {
        super(s);
        kind = 1;
    }

    public final void run()
    {
        switch (kind) {
            case 0:
                Process.setThreadPriority(9);
                super.run();
                return;

            default:
                break;
        }
        // Fires timed-out entries until the awaited entry is the queue head itself
        do
            try
            {
                // An InterruptedException is swallowed and the outer loop restarts the wait, so
                // interruption does not end this thread. Only the head check returns.
                while (true)
                {
                    Lock lock = TimeoutQueue.access$getLock$cp();
                    lock.lock();
                    TimeoutQueue timeoutqueue;
                    try
                    {
                        timeoutqueue = TimeoutScheduler.awaitTimeout();
                        if (timeoutqueue == TimeoutQueue.access$getHead$cp())
                        {
                            TimeoutQueue.access$setHead$cp(null);
                            return;
                        }
                    }
                    finally
                    {
                        lock.unlock();
                    }
                    // timedOut runs after the unlock, so its work never holds the shared lock. A
                    // null result means there is nothing to fire, and the loop waits again.
                    if (timeoutqueue != null)
                        timeoutqueue.timedOut();
                }
            }
            catch (InterruptedException interruptedexception) { }
        while (true);
    }
}

/*
 * Hand-written Binder stub for a remote identifier callback. onTransact dispatches on the
 * transaction code. Code 2 carries an error int and an optional Bundle, and its identifier string
 * is stored in oaid and waiting threads are woken. toString is the reader: it blocks on the same
 * monitor until a value arrives or 2 seconds pass.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class OaidCallback extends Binder implements IInterface {

    public final AtomicReference oaid;

    /**
     * When true, code 2 results are read and acknowledged but never stored, so toString waits out
     * its timeout.
     */
    public final boolean ignoreResult;

    public OaidCallback(boolean ignore) {
        attachInterface(this, "com.hihonor.cloudservice.oaid.IOAIDCallBack");
        this.oaid = new AtomicReference(null);
        this.ignoreResult = ignore;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
            if (code != 1) {
                if (code != 2) {
                    // 1598968902 is IBinder.INTERFACE_TRANSACTION; replying with the descriptor
                    // lets the remote side confirm the interface.
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    return true;
                }
                data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                int err = data.readInt();
                // A nonzero int precedes a parcelled Bundle; zero means no Bundle was sent.
                Bundle bd = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                if (!this.ignoreResult) {
                    String val = "";
                    // A nonzero error or missing Bundle stores an empty string instead of null,
                    // which still satisfies toString's null check.
                    if (err == 0 && bd != null) {
                        val = bd.getString("oa_id_flag");
                    }
                    // Setting and notifying under the monitor toString waits on means a value set
                    // before the wait is seen by its null check.
                    synchronized (this.oaid) {
                        this.oaid.set(val);
                        this.oaid.notifyAll();
                    }
                }
                reply.writeNoException();
                return true;
            }
            // Code 1 only checks the interface token and acknowledges; no arguments are read.
            data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
            reply.writeNoException();
            return true;
        } catch (RemoteException ex) {
            return false;
        }
    }

    @Override
    public final String toString() {
        // Returns the stored value at once if present, otherwise waits once for up to 2000 ms.
        // After a timeout or interrupt it returns whatever is stored, which may still be null.
        synchronized (this.oaid) {
            String val = (String) this.oaid.get();
            if (val != null) {
                return val;
            }
            try {
                this.oaid.wait(2000L);
            } catch (InterruptedException ex) {
            }
            return (String) this.oaid.get();
        }
    }
}

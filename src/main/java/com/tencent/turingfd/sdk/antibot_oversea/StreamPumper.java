/*
 * A named thread that copies an InputStream into a shared ByteArrayOutputStream in chunks of up to
 * 1024 bytes. Each write happens under the owner's writeLock. After each write, every thread
 * waiting on the owner's monitor is woken so it can inspect the new output. At end of stream it
 * appends ":RET=EOF" and wakes the waiters once more. An exception ends the thread silently,
 * without the marker.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class StreamPumper extends Thread {
    public final InputStream input;
    public final ProcessRunner owner;
    public final ByteArrayOutputStream output;

    public StreamPumper(ProcessRunner processRunner, String str, InputStream inputStream, ByteArrayOutputStream byteArrayOutputStream) {
        super(str);
        this.owner = processRunner;
        this.input = inputStream;
        this.output = byteArrayOutputStream;
    }

    @Override
    public final void run() {
        try {
            byte[] bArr = new byte[1024];
            while (true) {
                int read = this.input.read(bArr);
                // A negative count means end of stream. A count of 0 loops again without writing
                // or waking anyone.
                if (read < 0) {
                    // Mark the end of the stream in the output, then wake up waiting readers
                    synchronized (this.owner.writeLock) {
                        byte[] bytes = ":RET=EOF".getBytes();
                        this.output.write(bytes);
                        this.output.flush();
                    }
                    // Waiters are woken only after writeLock is released, so they can take it to
                    // read the output.
                    synchronized (this.owner.monitor) {
                        this.owner.monitor.notifyAll();
                    }
                    return;
                } else if (read > 0) {
                    synchronized (this.owner.writeLock) {
                        this.output.write(bArr, 0, read);
                        this.output.flush();
                    }
                    synchronized (this.owner.monitor) {
                        this.owner.monitor.notifyAll();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}

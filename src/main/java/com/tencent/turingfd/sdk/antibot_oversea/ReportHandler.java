/*
 * Handler whose behaviour is set by the constructor used, recorded in type. Type 0 drives a
 * TaskRunner with a Context: message 1 asks it to refresh, and message 2 fetches for an Integer in
 * msg.obj, applies the result, then clears the runner's busy flag and wakes waiters. Any other
 * type buffers PoolNode samples that share one text. When a closing node arrives, it thins them to
 * at most eight points, builds an InformationItem of TracePoints and reports it through
 * ErrorReporter; message 1 reports a bare string. Handling runs on the looper's thread, so the
 * buffer has no lock, but the static PoolNode pool does.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import app.common2.ErrorReporter;

import java.util.ArrayList;

public final class ReportHandler extends Handler {
    public final int type;
    public final Object obj1;
    public final Object obj2;

    /**
     * Type 0: obj1 is the TaskRunner and obj2 the Context used for every call.
     */
    public ReportHandler(TaskRunner tr, Looper looper, Context context) {
        super(looper);
        type = 0;
        obj1 = tr;
        obj2 = context;
    }

    /**
     * Type 1: obj1 is the sample buffer, starting empty, and obj2 the ErrorReporter.
     */
    public ReportHandler(Looper looper, ErrorReporter er) {
        super(looper);
        type = 1;
        obj1 = new ArrayList<>();
        obj2 = er;
    }

    /**
     * Pushes each buffered node onto PoolNode's static free list, linked through next under
     * poolLock, then empties the buffer.
     */
    public void flushPending() {
        ArrayList<PoolNode> items = (ArrayList<PoolNode>) obj1;
        // Return the buffered nodes to the shared pool, which holds at most 200 entries.
        for (PoolNode item : items) {
            item.getClass();
            synchronized (PoolNode.poolLock) {
                int size = PoolNode.poolSize;
                // Once the pool holds 200 nodes, further nodes are not linked and are simply
                // dropped from the buffer.
                if (size < 200) {
                    size++;
                    PoolNode.poolSize = size;
                    item.next = PoolNode.pool;
                    PoolNode.pool = item;
                }
            }
        }
        items.clear();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (type) {
            default:
                if (msg.what != 1) {
                    // Other what values are ignored.
                    if (msg.what == 2) {
                        Object data = msg.obj;
                        // Only PoolNode payloads with non-empty text are handled; anything else is
                        // dropped.
                        if (data instanceof PoolNode) {
                            PoolNode node = (PoolNode) data;
                            String stateStr = node.text;
                            if (!TextUtils.isEmpty(stateStr)) {
                                ArrayList<PoolNode> buffer = (ArrayList<PoolNode>) obj1;
                                // A node whose text differs from the buffered nodes first flushes
                                // them, so the buffer only ever holds nodes of one text.
                                if (!buffer.isEmpty() && !((PoolNode) buffer.get(0)).text.equals(node.text))
                                    flushPending();

                                // start codes: 0 flushes and begins a new run, 2 appends, 1
                                // appends and closes the run, and 3 discards the run.
                                switch (node.start) {
                                    case 0:
                                        flushPending();
                                        buffer.add(node);
                                        break;
                                    case 1:
                                        // A closing node with nothing buffered is ignored and is
                                        // not returned to the pool.
                                        if (!buffer.isEmpty()) {
                                            buffer.add(node);
                                            ArrayList<PoolNode> selected = new ArrayList<>();
                                            if (buffer.size() <= 8) selected.addAll(buffer);
                                            else {
                                                PoolNode first = (PoolNode) buffer.get(0);
                                                PoolNode last = (PoolNode) buffer.get(buffer.size() - 1);
                                                buffer.remove(first);
                                                buffer.remove(last);
                                                // The first and last nodes are always kept, and the
                                                // inner nodes are sampled from index 1 at this
                                                // stride, giving at most six. For 20 nodes there are
                                                // 18 inner nodes with stride 3, so indices 1, 4, 7,
                                                // 10, 13 and 16 are kept, making eight points. For 9
                                                // nodes, stride 2 keeps 1, 3 and 5, making five
                                                // points.
                                                int stride = (int) Math.ceil((float) buffer.size() / 6);
                                                selected.add(first);
                                                int idx = 1;
                                                while (idx < buffer.size()) {
                                                    selected.add(buffer.get(idx));
                                                    idx += stride;
                                                }
                                                selected.add(last);
                                            }
                                            InformationItem info = null;
                                            if (!selected.isEmpty()) {
                                                PoolNode head = selected.get(0);
                                                info = new InformationItem();
                                                info.startTime = 0L;
                                                info.duration = 0;
                                                info.points = null;
                                                info.flags = 0;
                                                long now = System.currentTimeMillis();
                                                long startTime = head.timestamp;
                                                // Duration is wall time from the first kept node's
                                                // timestamp to now, cast to int milliseconds.
                                                info.duration = (int) (now - startTime);
                                                info.startTime = startTime;
                                                ArrayList points = new ArrayList<>();
                                                for (PoolNode sample : selected) {
                                                    TracePoint point = new TracePoint();
                                                    // Maps start codes to actions: 0 to 1, 1 to 3, 2 to
                                                    // 2, 3 to 4, and anything else to 0.
                                                    switch (sample.start) {
                                                        case 0:
                                                            point.action = 1;
                                                            break;
                                                        case 1:
                                                            point.action = 3;
                                                            break;
                                                        case 2:
                                                            point.action = 2;
                                                            break;
                                                        case 3:
                                                            point.action = 4;
                                                            break;
                                                        default:
                                                            point.action = 0;
                                                            break;
                                                    }
                                                    point.x = sample.scaleX;
                                                    point.y = sample.scaleY;
                                                    points.add(point);
                                                }
                                                info.points = points;
                                            }
                                            if (info != null) {
                                                // Flag 1 marks a closing node with end of zero or
                                                // less, and flag 2 marks one with length zero. Any
                                                // flag set reports with code 2; otherwise code 1 is
                                                // used.
                                                if (node.end <= 0) info.flags |= 1;
                                                if (node.length == 0) info.flags |= 2;
                                                if (info.flags != 0) {
                                                    LocationEncoder s = new LocationEncoder(stateStr, 2, info);
                                                    ErrorReporter er = (ErrorReporter) obj2;
                                                    er.getClass();
                                                    ErrorReporter.report(s);
                                                } else {
                                                    LocationEncoder s = new LocationEncoder(stateStr, 1, info);
                                                    ErrorReporter er = (ErrorReporter) obj2;
                                                    er.getClass();
                                                    ErrorReporter.report(s);
                                                }
                                                // After reporting, every buffered node, including
                                                // the closing one, goes back to the pool.
                                                flushPending();
                                            }
                                        }
                                        break;
                                    case 2:
                                        buffer.isEmpty();
                                        buffer.add(node);
                                        break;
                                    case 3:
                                        flushPending();
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    Object boxed = msg.obj;
                    if (boxed instanceof String) {
                        // A message 1 carrying a String is reported with code 3 and no item; other
                        // payloads are ignored.
                        LocationEncoder s = new LocationEncoder((String) boxed, 3, null);
                        ErrorReporter er = (ErrorReporter) obj2;
                        er.getClass();
                        ErrorReporter.report(s);
                    }
                }
                break;
            case 0:
                System.currentTimeMillis();
                // Asks the runner to refresh with the arguments 3 and true.
                if (msg.what == 1) ((TaskRunner) obj1).refresh((Context) obj2, 3, true);
                else if (msg.what == 2) {
                    // msg.obj must be an Integer; any other payload throws at this cast.
                    int hash = ((Integer) msg.obj).intValue();
                    ConfigResult state = ((TaskRunner) obj1).fetch((Context) obj2, hash, false);
                    ((TaskRunner) obj1).update(state, false);
                    // Clearing busy and calling notifyAll under the monitor wakes threads that are
                    // waiting on busy for this fetch to finish.
                    synchronized (((TaskRunner) obj1).busy) {
                        ((TaskRunner) obj1).busy.set(Boolean.FALSE);
                        ((TaskRunner) obj1).busy.notifyAll();
                    }
                }
                break;
        }
    }
}

/*
 * Wraps another Handler.Callback and checks messages with code 1 before passing them on. For each
 * code-1 message it posts a message 1 carrying the tag to the shared HandlerState handler while
 * that state's ready flag is still false. Once StateFlags.initialized is set, it also tries to
 * answer the message itself by reflection on the message payload. Any message it does not consume
 * goes to the wrapped callback, or is reported unhandled if there is none.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;

public final class AccessibilityMessageCallback implements Handler.Callback {

    public final Handler.Callback callback;

    public final String tag;

    public final HandlerState state;

    public AccessibilityMessageCallback(Handler.Callback callback, HandlerState handlerState, String str) {
        this.callback = callback;
        this.state = handlerState;
        this.tag = str;
    }

    /**
     * Reads the integer field argi3 and the field arg1 from message.obj by reflection, then calls
     * arg1's setPerformAccessibilityActionResult with false and the argi3 value. Returns false
     * when obj, argi3 or arg1 is missing. Once both fields are found it returns true, even if the
     * method is absent or the call throws.
     */
    public static boolean applyAccessibilityResult(Message message) {
        if (message.obj == null) {
            return false;
        }
        Class<?> cls = message.obj.getClass();
        Object fieldValue = ReflectUtils.getFieldValue(message.obj, cls, "argi3");
        if (!(fieldValue instanceof Integer)) {
            return false;
        }
        Class<?> cls2 = message.obj.getClass();
        Object fieldValue2 = ReflectUtils.getFieldValue(message.obj, cls2, "arg1");
        if (fieldValue2 == null) {
            return false;
        }
        Class<?> cls3 = fieldValue2.getClass();
        Class<?>[] clsArr = {Boolean.TYPE, Integer.TYPE};
        Object[] objArr = {Boolean.FALSE, fieldValue};
        try {
            Method method = ReflectUtils.findDeclaredMethod(cls3, "setPerformAccessibilityActionResult", clsArr);
            if (method != null) {
                method.invoke(fieldValue2, objArr);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    @Override
    public final boolean handleMessage(Message message) {
        try {
            if (message.what == 1) {
                HandlerState handlerState = this.state;
                String str = this.tag;
                // The notification is posted again on every code-1 message until ready turns true,
                // so the handler can receive several.
                if (!handlerState.ready.get()) {
                    handlerState.handler.obtainMessage(1, str).sendToTarget();
                }
                if (StateFlags.initialized.get() && applyAccessibilityResult(message)) {
                    return true;
                }
            }
            Handler.Callback callback = this.callback;
            if (callback != null) {
                return callback.handleMessage(message);
            }
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }
}

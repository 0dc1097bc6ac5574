/*
 * Packs one of six deferred actions into a single Runnable, chosen by the kind field a, with c, b
 * and d as operands whose types depend on that kind. Kind 0 delivers a parsed value to a
 * registered result callback by request code, and kind 1 turns an IntentSender send failure into a
 * result Intent. Kind 2 applies a typeface and style to a TextView, and kind 3 runs a retried
 * check and then wakes threads waiting on a shared flag. Kind 4 forwards a navigation event, and
 * any other kind adds a weight to a cache size, moves a node to the deque tail and evicts.
 */
package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.compat.CompatHolder;

import com.tencent.turingfd.sdk.antibot_oversea.s1_2;
import com.tencent.turingfd.sdk.antibot_oversea.y1_2;
import com.tencent.turingfd.sdk.antibot_oversea.z1_2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public final class g_2 implements Runnable {
  public final int a;
  public final Object c;
  public final int b;
  public final Object d;

  public g_2(Object runnable0, int index, Object signal, int kind) {
    this.a = kind;
    this.c = runnable0;
    this.b = index;
    this.d = signal;
  }

  /**
   * Fixes kind 2 and stores the view in d and the typeface in c, the slots case 2 reads back.
   */
  public g_2(TextView view, Typeface tf, int index) {
    this.a = 2;
    this.d = view;
    this.c = tf;
    this.b = index;
  }

  public g_2(Object target, Object argument, int index, int kind) {
    this.a = kind;
    this.c = target;
    this.d = argument;
    this.b = index;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
        Serializable value = (Serializable) ((CompatHolder) d).value;
        results.ResultRegistry registry = (h_2) c;
        // b is the request code; when no key is mapped to it, the run returns without storing or
        // delivering anything.
        String key = (String) registry.requestCodeToKey.get(b);
        if (key == null) {
          return;
        }

        results.CallbackEntry entry = (results.CallbackEntry) registry.keyToCallback.get(key);
        // With no callback entry, the value is parked in parsedResults and any raw pending result
        // is discarded.
        if (entry == null) {
          registry.pendingResults.remove(key);
          registry.parsedResults.put(key, value);
          return;
        }

        results.ResultCallback callback = entry.callback;
        // An entry whose callback is null is treated like a missing entry, so the value waits in
        // parsedResults.
        if (callback == null) {
          registry.pendingResults.remove(key);
          registry.parsedResults.put(key, value);
          return;
        }

        // The callback fires only if the key was still in launchedKeys; because remove takes it
        // out, a second delivery for the same launch is skipped.
        boolean ok = registry.launchedKeys.remove(key);
        if (ok) {
          callback.onResult(value);
        }

        return;
      case 1:
        // d holds the send failure, which is put into the Intent as an extra and delivered through
        // registry2.a with result code 0, the value of Activity.RESULT_CANCELED.
        IntentSender.SendIntentException err = (IntentSender.SendIntentException) d;
        Intent intent = new Intent()
            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", err);
        h_2 registry2 = (h_2) c;
        int requestCode = this.b;
        registry2.a(requestCode, 0, intent);
        return;
      case 2:
        TextView view = (TextView) d;
        Typeface tf = (Typeface) c;
        int style = this.b;
        view.setTypeface(tf, style);
        return;
      case 3:
        y1_2 check = (y1_2) c;
        Context ctx = (Context) d;
        int maxAttempts = this.b;
        z1_2 prefs = check.d;

        // A null or empty stored value keeps flag true, as does any exception thrown by the String
        // cast or the parse.
        Object obj = z1_2.g(ctx, "403");

        boolean flag = true;
        try {
          if (!TextUtils.isEmpty((CharSequence) obj)) {
            Boolean parsed = Boolean.valueOf((String) obj);
            flag = parsed;
          }
        } catch (Throwable ignored) {
          flag = true;
        }

        int attemptIndex = 0;
        // Each result goes through check.f before the exit test, and the loop stops early on
        // result code 0 or -30014; otherwise it makes check.a_4.n attempts, passing b through to
        // check.h.
        while (attemptIndex < check.a_4.n) {
          s1_2 result = check.h(ctx, maxAttempts, flag);
          check.f(result, true);

          if (result.c == 0 || result.c == -30014) {
            break; 
          }
          attemptIndex++;
        }

        if (flag) {
          prefs.f(ctx, true, "403", "false");
        }

        // The flag is cleared under its own monitor and notifyAll wakes every thread waiting on
        // check.g, so they see FALSE.
        synchronized (check.g) {
          check.g.set(Boolean.FALSE);
          check.g.notifyAll();
        }
        return;
      case 4:
        tabs.NavigationRelay relay = (tabs.NavigationRelay) c;
        int evt = this.b;
        Bundle bundle = (Bundle) d;
        relay.callback.onNavigationEvent(evt, bundle);
        return;
      default:
        cache.BoundedCache scheduler = (cache.BoundedCache) c;
        AtomicLong counter = scheduler.size;
        // Adds weight b to the running size before the node is reordered; for example, a size of 5
        // with b = 3 becomes 8.
        long was = counter.get();
        long size = was + (long) this.b;
        counter.lazySet(size);
        cache.LinkedNode item = (cache.LinkedNode) d;
        cache.LinkedDeque queue = scheduler.deque;
        boolean present = queue.contains(item);
        // move the node to the end of the queue
        if (present && item != queue.last) {
          cache.LinkedItem holder;

          // Unlinking: a null prev means the node was first, so first advances to next; a null
          // next means it was last, so last falls back to prev.
          cache.LinkedNode prev = item.prev;
          cache.LinkedNode next = item.next;
          if (prev == null) {
            queue.first = next;
          } else {
            prev.next = next;
            item.prev = null;
          }
          if (next == null) {
            queue.last = prev;
          } else {
            next.prev = prev;
            item.next = null;
          }
          // Append: with no last node the item becomes first as well; otherwise it is linked after
          // the old last.
          holder = queue.last;
          queue.last = item;
          if (holder == null) {
            queue.first = item;
          } else {
            ((cache.LinkedNode) holder).next = item;
            item.prev = (cache.LinkedNode) holder;
          }
        }
        // Eviction runs whether or not the node was moved.
        scheduler.evict();
    }
  }
}

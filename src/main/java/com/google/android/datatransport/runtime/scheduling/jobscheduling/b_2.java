package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * R8-merged listener class: the kind a selects the job, b holds the captured object. Only the
 * kinds written here are handled; any other kind does nothing.
 */
public final class b_2 implements OnCompleteListener {
    public final int a;
    public final Object b;

    public b_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.a) {
            case 17: {
                // Kind 17, SplashActivity: the Firebase Messaging token. It is stored as
                // LOGIN_INFO/firebasetoken, where the sign-in request reads it. A failed or
                // empty result leaves the stored value as it is.
                Context context = (Context) this.b;
                if (!task.isSuccessful()) {
                    return;
                }
                String token = (String) task.getResult();
                if (token != null && !token.isEmpty()) {
                    context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
                            .putString("firebasetoken", token).apply();
                }
                break;
            }
            default:
                break;
        }
    }
}

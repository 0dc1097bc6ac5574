package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.gardetra.android.activity.PostageCalculatorActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * R8-merged listener class: the kind a selects the job, b holds the captured object. Only the
 * kinds written here are handled; any other kind does nothing.
 *
 * <p>Kinds used by the app: 17 Splash push token (OnCompleteListener); 19 HomeViewModel3 app
 * update info (OnSuccessListener); 22 PostageCalculatorActivity allowed country codes (c, the
 * list callback of the system-info task); 21 NNewsActivity and 23 SelectDestinationPostageCalActivity
 * only carry their activity in b for the code that reads it (NewsLoadTask, SelectDestinationFragment);
 * so does 20, the delete listener of EasyPreCustomsMixedSubmittedActivity's record list
 * (DeleteClickListener).
 */
public final class b_2 implements OnCompleteListener, OnSuccessListener, adview.VisibilityChangeListener, app.dialog.OnDeleteListener {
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

    @Override
    public final void onSuccess(Object result) {
        switch (this.a) {
            case 19:
                // Kind 19, HomeViewModel3: b is a one-argument function (CallbackAdapter kind 0)
                // that takes the AppUpdateInfo and posts it to the view model's upgradeInfo.
                ((Function1) this.b).invoke(result);
                break;
            default:
                break;
        }
    }

    /**
     * The list callback of the system-info task (NewsLoadTask mode 1): list is the loaded
     * values, or null when the load failed or was cancelled.
     */
    public final void c(List list) {
        switch (this.a) {
            case 22: {
                // Kind 22, PostageCalculatorActivity: the list holds the destination country
                // codes for which the extra container is offered. A null list keeps the
                // current set (still null, so the next creation loads it again).
                if (list == null) {
                    return;
                }
                PostageCalculatorActivity activity = (PostageCalculatorActivity) this.b;
                HashSet<String> codes = new HashSet<>();
                for (Object code : list) {
                    if (code != null) {
                        codes.add(code.toString());
                    }
                }
                activity.setAllowedCountryCodes(codes);
                // The chosen destination (HK until the user picks one) is checked against the
                // new set the same way onActivityResult does: an allowed code shows the container
                // and makes the weight field's IME action Next, any other hides it with Done.
                String countryCode = activity.getCountryCode();
                View container = activity.getAdContainer();
                if (container != null && countryCode != null) {
                    boolean allowed = codes.contains(countryCode);
                    container.setVisibility(allowed ? View.VISIBLE : View.GONE);
                    if (activity.getEditText1() != null) {
                        activity.getEditText1().setImeOptions(
                                allowed ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}

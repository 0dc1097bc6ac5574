/*
 * Click listener that dismisses the client's dialog; the owner's dialog field is cast to Dialog,
 * so it must hold one when the click arrives.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import app.banner.CaptchaClient;

public final class DismissListener implements View.OnClickListener {
    public final CaptchaClient owner;

    public DismissListener(CaptchaClient captchaClient) {
        this.owner = captchaClient;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((Dialog) this.owner.dialog).dismiss();
    }
}

/*
 * Routes touch events to one of two behaviours chosen by kind, casting target to whatever type
 * that behaviour needs. Kind 0 posts 0 to a HomeViewModel3 login event when the finger lifts, and
 * consumes every event. Any other kind hides the keyboard and clears focus on press, then lets the
 * event continue to other handlers.
 */
package app.viewmodel;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.AppHelper;
import com.gardetra.android.activity.CorrectAddressReportMissingActivity;

public final class CorrectAddressTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public CorrectAddressTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * 當使用者對此元件執行觸控事件時觸發。
     *
     * @param v     觸控事件的來源元件
     * @param event 觸控事件內容
     * @return 如果事件被處理則回傳 true；否則回傳 false 讓系統繼續處理
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                // 偵測觸控放開事件
                if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // When kind is 0, target must be a HomeViewModel3; any other type throws
                    // ClassCastException here.
                    HomeViewModel3 bridge = (HomeViewModel3) target;
                    bridge.getLoginEvent().postValue(0);
                }
                // 攔截事件，不交給其他監聽器處理
                return true;

            default:
                // 按下時隱藏鍵盤並清除焦點
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CorrectAddressReportMissingActivity cect =
                            (CorrectAddressReportMissingActivity) target;
                    AppHelper.hideKeyboardClearFocus(cect);
                }
                // 不攔截事件，繼續讓系統處理
                return false;
        }
    }
}

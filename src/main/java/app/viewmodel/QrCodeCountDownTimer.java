package app.viewmodel;

import android.os.CountDownTimer;

import com.gardetra.android.activity.EAuthorityCardQRCode;

/**
 *  倒數計時器實作類別，每秒觸發一次。
 *
 *  用途場景（依據 kind 判斷）：
 *  - kind == 0：每秒遞減 ReportViewModel 的倒數計數值，結束時設為 0。
 *  - kind == 1：每秒將剩餘秒數顯示於 EAuthorityCardQRCode 頁面。
 */
public final class QrCodeCountDownTimer extends CountDownTimer {

    // 倒數時要更新的對象
    public final Object owner;

    // 決定倒數行為的類別（0: ReportViewModel / 1: EAuthorityCardQRCode）
    public final int kind;

    /**
     * 初始化 ReportViewModel 用的倒數計時器
     * @param vm 所屬的 ReportViewModel 物件，用於更新倒數計數值
     * @param millisInFuture 總倒數時間（毫秒）
     */
    public QrCodeCountDownTimer(ReportViewModel vm, long millisInFuture) {
        // The caller picks the total length. With a 1000 ms interval the count drops about once
        // per second, so 30000 ms gives roughly 30 ticks.
        super(millisInFuture, 1000); // 每 1 秒觸發一次
        this.owner = vm;
        this.kind = 0;
    }

    /**
     * 初始化 EAuthorityCardQRCode 頁面用的倒數計時器
     * @param activity EAuthorityCardQRCode 頁面，用於更新顯示文字
     */
    public QrCodeCountDownTimer(EAuthorityCardQRCode activity) {
        super(60000, 1000); // 總倒數 1 分鐘，每 1 秒觸發一次
        this.owner = activity;
        this.kind = 1;
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0:
                // 倒數結束後 -> 將倒數計數值設為 0
                ((ReportViewModel) owner).retryCountLive.postValue(0);
                break;
            // Kind 1 needs no final action, so the last seconds value shown stays on screen.
            default:
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                // 每秒倒數 -> 遞減倒數計數值（無值時維持 null）
                androidx.lifecycle.MutableLiveData countLiveData = ((ReportViewModel) owner).retryCountLive;
                Integer currentValue = (Integer) countLiveData.getValue();
                // A null count stays null instead of failing on unboxing. onFinish writes 0 at the
                // end whatever the ticks did.
                countLiveData.postValue(currentValue != null ? Integer.valueOf(currentValue - 1) : null);
                break;

            default:
                // 每秒倒數 -> 顯示剩餘秒數於 UI
                EAuthorityCardQRCode activity = (EAuthorityCardQRCode) owner;
                // Integer division drops the remainder, so 59999 ms shows 59.
                String seconds = String.valueOf(millisUntilFinished / 1000);
                activity.secretText.setText(seconds);
                break;
        }
    }

    private void resetState() {
    }
}

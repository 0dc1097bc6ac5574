package app.viewmodel;

import android.content.DialogInterface;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final int kind;  // "kind" 參數，表示這個 listener 的處理方式

    /**
     * 建構函式
     *
     * @param kind 0 表示點擊後 dismiss 對話框，其他值表示點擊後 cancel 對話框。
     */
    public DialogClickListener3(int kind) {
        this.kind = kind;  // 初始化 kind
    }

    /**
     * 當對話框按鈕被點擊時會觸發這個方法
     *
     * @param dialog 被點擊的對話框物件
     * @param which 點到了哪一個按鈕
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 0 dismisses. Kind 1 and any other value cancel, so the dialog's cancel
        // listener fires for them too.
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.cancel();
                break;
            default:
                dialog.cancel();   // 點擊按鈕後關閉對話框
        }
    }
}

package app.adapter;

import android.widget.TextView;

/**
 * View-tag cache for the four text fields of a service detail row.
 */
public final class DetailHolderCache {

    // 保存詳細資訊的 TextView UI component 參考
    public TextView addressView;
    public TextView codeView;
    public TextView descriptionView;
    public TextView nameView;
}

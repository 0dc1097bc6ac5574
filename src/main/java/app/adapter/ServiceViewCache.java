package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row cache holding one name view, one icon view and one detail view.
 */
public final class ServiceViewCache {

    // 保存各物件資訊的 TextView 或 ImageView UI component 參考
    public TextView nameView;
    public ImageView iconView;
    public TextView detailView;
}

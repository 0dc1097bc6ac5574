package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.common.ObservableData;

/**
 * TrackingViewModel.java
 *
 * 管理追蹤功能的 ViewModel。
 * 持有追蹤狀態、結果及篩選用的資料綁定載體。
 */
public final class TrackingViewModel extends ViewModel {
    /** 追蹤功能的當前狀態。 */
    public final androidx.lifecycle.MutableLiveData stateLive = new androidx.lifecycle.MutableLiveData();
    /** 儲存追蹤結果，供 UI 觀察。 */
    public final androidx.lifecycle.MutableLiveData resultLive = new androidx.lifecycle.MutableLiveData();
    /** 輔助資料綁定載體，用以綁定篩選用 UI 元件。 */
    public final ObservableData filter = new ObservableData();
}

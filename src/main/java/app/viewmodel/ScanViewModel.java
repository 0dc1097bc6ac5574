/*
 * Holds scan screen state in four independent LiveData channels for loading, error, success and
 * result, none given a starting value, so observers get nothing until something posts. Its
 * DatabaseRepository is built with 14, once per instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;

/**
 * 掃描檢視模型。
 * 負責管理掃描功能相關的狀態，包含載入狀態、錯誤訊息、成功訊息及掃描結果。
 */
public final class ScanViewModel extends ViewModel {
    public final DatabaseRepository taskRunner;
    public final androidx.lifecycle.MutableLiveData loadingLive = new androidx.lifecycle.MutableLiveData();  // 控制 UI 載入狀態的 LiveData
    public final androidx.lifecycle.MutableLiveData errorLive = new androidx.lifecycle.MutableLiveData();    // 處理錯誤訊息的 LiveData
    public final androidx.lifecycle.MutableLiveData successLive = new androidx.lifecycle.MutableLiveData();  // 用於顯示成功訊息的 LiveData
    public final androidx.lifecycle.MutableLiveData resultLive = new androidx.lifecycle.MutableLiveData();   // 儲存掃描結果的 LiveData

    /**
     * 建構式，初始化背景任務執行器。
     */
    public ScanViewModel() {
        this.taskRunner = new DatabaseRepository(14);  // 初始化任務執行器
    }

}

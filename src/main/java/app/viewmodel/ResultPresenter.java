package app.viewmodel;

import java.util.ArrayList;

/**
 * 顯示結果的控制器。
 * 用於將資料清單傳遞給 ViewModel，並更新 UI 的載入狀態。
 */
public final class ResultPresenter {

    // 與 UI 互動的 ViewModel 實例
    public final DeliveryPointViewModel model;

    /**
     * 建構式，注入 ViewModel。
     * @param model 與 UI 綁定的資料模型
     */
    public ResultPresenter(DeliveryPointViewModel model) {
        this.model = model;
    }

    /**
     * 發送資料清單給 ViewModel，並隱藏載入指示器。
     * @param districts 資料清單
     */
    public void showResults(ArrayList districts) {
        // 將資料設置到 ViewModel 的 districtList 中
        model.getDistrictList().postValue(districts);
        // 隱藏載入指示器
        androidx.lifecycle.MutableLiveData loadingLive = model.getLoading();
        // If the model's loading field is null, the loading update is skipped, but the list above
        // has still been handed over.
        if (loadingLive != null) {
            loadingLive.postValue(false);
        }
    }

    /**
     * 隱藏載入指示器。
     */
    public void hideLoading() {
        // 隱藏載入指示器
        androidx.lifecycle.MutableLiveData loadingLive = model.getLoading();
        // This is the same null guard as in showResults, for callers that end loading without new
        // results.
        if (loadingLive != null) {
            loadingLive.postValue(false);
        }
    }
}

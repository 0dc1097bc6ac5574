/*
 * Holds state for a detail screen: dataLive receives FilterOptions and statusLive a list of
 * JsonEnvelope, both posted by ViewModelHolder from background database reads, plus one PoolConfig
 * built per instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.captcha.PoolConfig;

/**
 * 詳細資料檢視模型。
 * 負責管理詳細資料相關的狀態，包括詳細資料、狀態及資料加載器。
 */
public final class DetailViewModel extends ViewModel {
    public final androidx.lifecycle.MutableLiveData<FilterOptions> dataLive = new androidx.lifecycle.MutableLiveData<>();  // 詳細資料的 LiveData
    public final androidx.lifecycle.MutableLiveData<java.util.List<app.model.JsonEnvelope>> statusLive = new androidx.lifecycle.MutableLiveData<>();    // 狀態的 LiveData
    public final PoolConfig loader;  // 資料加載器

    /**
     * 建構式，初始化資料加載器。
     */
    public DetailViewModel() {
        this.loader = new PoolConfig(27);  // 初始化資料加載器
    }

}

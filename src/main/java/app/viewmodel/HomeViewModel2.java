/*
 * Holds the home screen's state as separate LiveData channels for the chosen address, loading
 * flag, error and result, plus an ObservableData filter and three helpers built once in the
 * constructor. The two DatabaseRepository fields are distinct instances built with different
 * arguments, so taskRunner and rateLimiter never share an object.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.captcha.PoolConfig;
import app.common.ObservableData;
import app.data.DatabaseRepository;

/**
 * 主頁的檢視模型。
 * 管理選定資料、載入狀態、錯誤訊息與結果，並持有背景任務器。
 */
public final class HomeViewModel2 extends ViewModel {
    /**
     * Built with 20 in the constructor and final, so each view model keeps its own loader for its
     * lifetime.
     */
    public final PoolConfig dataLoader;

    /** 儲存所選的區域資料 */
    public final androidx.lifecycle.MutableLiveData addressLive = new androidx.lifecycle.MutableLiveData();

    /** 綁定輔助資料,用以綁定篩選用UI元件 */
    public final ObservableData filter = new ObservableData();

    /** 是否顯示 loading */
    public final androidx.lifecycle.MutableLiveData loadingLive = new androidx.lifecycle.MutableLiveData();

    /** 儲存錯誤訊息 */
    public final androidx.lifecycle.MutableLiveData errorLive = new androidx.lifecycle.MutableLiveData();

    /** 最終傳回使用者的資料結果 */
    public final androidx.lifecycle.MutableLiveData resultLive = new androidx.lifecycle.MutableLiveData();

    /** 用于处理获取数据的背景任务 */
    public final DatabaseRepository rateLimiter;

    /** 用于执行任务的执行器 */
    public final  DatabaseRepository taskRunner;

    /**
     * 建構子,初始化所有資料載體與背景任務器。
     */
    public HomeViewModel2() {
        // 初始化资料加载器
        this.dataLoader = new PoolConfig(20);
        // 初始化任務執行器
        this.taskRunner = new DatabaseRepository(0);
        // 初始化速率限制器
        this.rateLimiter = new DatabaseRepository(1);
    }
}

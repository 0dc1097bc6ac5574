/*
 * Holds an untyped items LiveData and one DatabaseRepository created per instance, so each list
 * view model has its own task runner.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;

/**
 * 列表檢視模型。
 * 持有列表資料並處理列表相關的背景任務。
 */
public final class ItemListViewModel extends ViewModel {

    public final androidx.lifecycle.MutableLiveData itemsLive = new androidx.lifecycle.MutableLiveData();

    /** 用于处理数据加载的后台任务 */
    public final  DatabaseRepository taskRunner;

    /**
     * 初始化 ItemListViewModel，設置任務
     */
    public ItemListViewModel() {
        this.taskRunner = new DatabaseRepository(2);
    }
}

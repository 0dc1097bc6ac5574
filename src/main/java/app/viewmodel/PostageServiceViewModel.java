package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;

/**
 * 邮费服务檢視模型。
 * 处理邮费服务相关的状态和背景任务。
 */
public final class PostageServiceViewModel extends ViewModel {
    public final androidx.lifecycle.MutableLiveData statusLive = new androidx.lifecycle.MutableLiveData();  // 状态的实时数据

    /** 用于管理任务的执行器 */
    public final  DatabaseRepository taskRunner;

    /**
     * 初始化 PostageServiceViewModel，設置背景任務執行器。
     */
    public PostageServiceViewModel() {
        // Each postage service view model owns its own repository, built with 3.
        this.taskRunner = new DatabaseRepository(3);
    }
}

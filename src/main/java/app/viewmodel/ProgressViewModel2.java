/*
 * Holds only a DatabaseRepository, created with 5 when the view model is built and kept for its
 * lifetime.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;

/**
 * 持有背景任務執行器的 ViewModel。
 */
public final class ProgressViewModel2 extends ViewModel {
    /** 用于管理后台任务的执行器 */
    public final  DatabaseRepository taskRunner;

    /**
     * 初始化 ProgressViewModel2，設置任務分配器
     */
    public ProgressViewModel2() {
        this.taskRunner = new DatabaseRepository(5);
    }
}

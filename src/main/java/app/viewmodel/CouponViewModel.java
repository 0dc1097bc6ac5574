package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;

/**
 * 优惠券檢視模型。
 * 处理优惠券相关的状态和背景任务。
 */
public final class CouponViewModel extends ViewModel {
    public final androidx.lifecycle.MutableLiveData statusLive = new androidx.lifecycle.MutableLiveData();  // 状态的实时数据

    /** 用于管理任务的执行器 */
    public final  DatabaseRepository taskRunner;

    /**
     * 初始化 CouponViewModel，設置背景任務執行器。
     */
    public CouponViewModel() {
        // Each coupon view model owns its own repository, built with 3.
        this.taskRunner = new DatabaseRepository(3);
    }
}

/*
 * Runs a verification on a background thread and reports through LiveData channels.
 * startVerification checks login first, then posts true to sendingLive and submits an AuthCardTask
 * to BackgroundExecutor, passing the shared taskRunner and a new WrapperDelegate bound to this
 * view model.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import executor.BackgroundExecutor;
import app.common.ObservableData;
import app.data.AuthCardTask;
import app.data.DatabaseRepository;
import app.util.PostalLinks;

/**
 * 验证码页面的检视模型。
 * 管理验证码相关的状态，并在背景任务中执行验证流程。
 */
public final class VerificationCodeViewModel extends ViewModel {
    public final androidx.lifecycle.MutableLiveData sendingLive = new androidx.lifecycle.MutableLiveData();

    public final androidx.lifecycle.MutableLiveData successLive = new androidx.lifecycle.MutableLiveData();

    public final androidx.lifecycle.MutableLiveData errorLive = new androidx.lifecycle.MutableLiveData();

    public final ObservableData dispatcher = new ObservableData();

    /** 用于管理任務的執行器 */
    public final DatabaseRepository taskRunner;

    /**
     * 初始化 VerificationCodeViewModel，設置背景任務執行器並初始化狀態。
     */
    public VerificationCodeViewModel() {
        this.taskRunner = new DatabaseRepository(4);
        // sendingLive starts true before any verification runs, so observers first see true.
        sendingLive.postValue(true);
    }

    /**
     * 啟動驗證流程。
     * 若使用者尚未登入會提前中止。
     * 將會在背景任務中觸發驗證邏輯，並透過 ViewModel 回傳結果。
     *
     * @param context Activity context，用于检查登录状态。
     */
    public final void startVerification(Context context) {
        // When not logged in, the method returns without posting anything, so sendingLive keeps
        // its last value.
        if (PostalLinks.isLoggedIn(context)) {
            WrapperDelegate delegate = new WrapperDelegate(this, 1);
            sendingLive.postValue(true);

            DatabaseRepository taskRunner = this.taskRunner;
            if (taskRunner != null) {
                BackgroundExecutor.executor.submit(
                        new AuthCardTask(context, taskRunner, delegate)
                );
            }
        }
    }
}

package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.database.DatabaseHelper;
import app.status.ServiceStatus;

/**
 * The constructor passes PENDING to statusLive. databaseHelper is the only non-final field and
 * starts as null.
 */
public final class ChatbotStatusViewModel extends ViewModel {
    /**
     * 当前状态的实时数据。
     * <p>使用 {@link ServiceStatus} 枚举类型表示，例如 {@code HEALTHY}、{@code FAILED} 或 {@code PENDING}（等待中）。
     */
    public final androidx.lifecycle.MutableLiveData statusLive = new androidx.lifecycle.MutableLiveData();

    /**
     * 可为 null 的 {@link DatabaseHelper} 实例。
     */
    public DatabaseHelper databaseHelper;

    /**
     * ChatbotStatusViewModel 构造函数。
     * <p>初始化实例时，默认将状态设置为 {@code ServiceStatus.PENDING}（等待中）。
     */
    public ChatbotStatusViewModel() {
        // 初始化状态为 PENDING，表示等待中
        this.statusLive.postValue(ServiceStatus.PENDING);
    }
}

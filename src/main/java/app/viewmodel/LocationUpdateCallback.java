package app.viewmodel;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

/**
 * 用于接收位置结果并更新 LocationViewModel2 中的位置数据。
 */
public final class LocationUpdateCallback extends LocationCallback {

    public final LocationViewModel2 viewModel;

    /**
     * 构造函数: 初始化 LocationUpdateCallback 对象。
     *
     * @param viewModel 当前的 LocationViewModel2 实例，将用于更新位置数据
     */
    public LocationUpdateCallback(LocationViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 当位置结果可用时的回调方法。若 ViewModel 中尚无位置数据，则以位置结果中最后的已知位置更新。
     *
     * @param result 包含位置信息的 LocationResult 对象
     */
    @Override
    public void onLocationResult(LocationResult result) {
        super.onLocationResult(result);
        final androidx.lifecycle.MutableLiveData liveData = viewModel.locationResult;
        // Only the first stored location is kept: while a value is present, later results are
        // ignored.
        if (liveData.getValue() == null) {
            // A null result gives null rather than throwing.
            liveData.postValue(result != null ? result.getLastLocation() : null);
        }
    }
}

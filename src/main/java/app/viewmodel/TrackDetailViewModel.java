package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;
import app.sync2.TrackingState;
import com.gardetra.android.activity.MailTrackDetailActivity;

/**
 * TrackDetailViewModel.java
 * <p>
 * ViewModel for the track detail display.
 * Holds the query result and opens {@link MailTrackDetailActivity} for a given item number.
 */
public final class TrackDetailViewModel extends ViewModel {
    public final DatabaseRepository taskRunner;
    public final WrapperDelegate navigator;
    /** 儲存查詢結果 */
    public final androidx.lifecycle.MutableLiveData resultLive = new androidx.lifecycle.MutableLiveData();

    /**
     * TrackDetailViewModel 的建構函式。
     * <p>
     * 初始化 ViewModel 所持有的輔助物件。
     */
    public TrackDetailViewModel() {
        // navigator receives this before taskRunner and rateLimiter are assigned, so it must not
        // read them during construction.
        this.navigator = new WrapperDelegate(this, 4);
        this.taskRunner = new DatabaseRepository(8);
        this.rateLimiter = new com.tencent.turingfd.sdk.antibot_oversea.m1_2(1);
    }

    public final com.tencent.turingfd.sdk.antibot_oversea.m1_2 rateLimiter;

    /**
     * 根據物件編號開啟物件查詢頁,並將查詢結果傳遞給頁面,然後結束目前的 Activity。
     * 如果物件編號為空或空白則略過執行。
     * 查詢結果與物件編號一併封裝於 Bundle 中傳遞。
     * @param viewModel 使用的 ViewModel
     * @param context 啟動該功能的上下文物件,須為 Activity
     * @param itemObjectId 唯一物件標識碼
     * @param resultSource 物件狀態的來源資料,可為 null
     */
    public static final void openTrackDetail(
            TrackDetailViewModel viewModel,
            Context context,
            String itemObjectId,
            TrackingState resultSource
    ) {
        // For a null number, or a blank one, nothing happens: no screen is
        // started and the current one stays open.
        if (itemObjectId != null && !kotlin.text.StringsKt.isBlank(itemObjectId)) {
            Intent intent = new Intent();
            intent.setClass(context, MailTrackDetailActivity.class);
            Bundle bundle = new Bundle();
            // These two keys must match the ones read on the receiving side.
            bundle.putString("id_itemNo", itemObjectId);
            // resultSource may be null, and the key is still written.
            bundle.putSerializable("result", resultSource);
            intent.putExtras(bundle);
            // The context is cast to Activity only after startActivity has run, so a non-Activity
            // context fails with the new screen already launched.
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }
}

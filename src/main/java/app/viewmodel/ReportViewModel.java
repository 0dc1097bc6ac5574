/*
 * Holds the report screen's state as LiveData channels and helpers, and checks input against the
 * chosen CountryItem. The constructor posts starting values: INITIAL status, a retry count of 0
 * and loading false. filterItems picks the first CountryItem whose countryCode contains a search
 * term and posts it to addressLive and its code to pendingLive; matchesKeyword then tests text
 * against that item's phonePattern.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModel;

import app.banner.CaptchaClient;
import app.common.ObservableData;
import app.data.DatabaseRepository;
import app.state.BindPhoneState;
import app.model2.CountryItem;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 報案頁的檢視模型。
 * 管理頁面狀態、輸入驗證邏輯，並持有與資料來源互動的輔助物件。
 */
public final class ReportViewModel extends ViewModel {
    public final CaptchaClient rateLimiter;

    /** 目前選取項目的名稱 */
    public final androidx.lifecycle.MutableLiveData pendingLive = new androidx.lifecycle.MutableLiveData();

    /** 標記是否已送出報案申請 */
    public final androidx.lifecycle.MutableLiveData submitLive = new androidx.lifecycle.MutableLiveData();

    /** 目前選取的項目 */
    public final androidx.lifecycle.MutableLiveData addressLive = new androidx.lifecycle.MutableLiveData();

    /** 倒數計數值 */
    public final androidx.lifecycle.MutableLiveData retryCountLive = new androidx.lifecycle.MutableLiveData();

    /** 綁定目前的報案狀態 */
    public final androidx.lifecycle.MutableLiveData statusLive = new androidx.lifecycle.MutableLiveData();

    /** 輔助資料綁定模組,用于綁定縣市篩選器 */
    public final ObservableData cityFilter = new ObservableData();

    /** 控制是否顯示 loading 畫面 */
    public final androidx.lifecycle.MutableLiveData loadingLive = new androidx.lifecycle.MutableLiveData();

    /** 輔助資料綁定模組,用于綁定地區篩選器 */
    public final ObservableData regionFilter = new ObservableData();

    /** 錯誤訊息綁定 */
    public final androidx.lifecycle.MutableLiveData errorLive = new androidx.lifecycle.MutableLiveData();

    /** 最終報案結果綁定 */
    public final androidx.lifecycle.MutableLiveData resultLive = new androidx.lifecycle.MutableLiveData();

    /** 驗證回調 */
    public final CaptchaCallback matcher;

    /** 輔助背景任務處理類別 */
    public final DatabaseRepository taskRunner;

    /** 驗證器 */
    public final com.tencent.turingfd.sdk.antibot_oversea.m1_2 antiBot;

    /**
     * 建構子,初始化所有欄位與觀察值設定。
     */
    public ReportViewModel() {
        // The callback receives this before taskRunner, rateLimiter and antiBot are assigned.
        this.matcher = new CaptchaCallback(this);

        // 初始報案狀態設為初始值
        statusLive.postValue(BindPhoneState.INITIAL);

        // 初始化倒數計數值為 0
        retryCountLive.postValue(0);

        this.taskRunner = new DatabaseRepository(2);
        this.rateLimiter = new CaptchaClient(19, false);

        // 初始化 loading 狀態為 false
        loadingLive.postValue(false);

        this.antiBot = new com.tencent.turingfd.sdk.antibot_oversea.m1_2(1);
    }

    /**
     * 驗證輸入字串是否符合目前選取項目的正則表示式
     * @param postalCode 要驗證的字串
     * @return true 表示格式合法,false 表示格式不符;未選取項目或無正則表示式時為 null
     */
    public final Boolean matchesKeyword(String postalCode) {
        // getValue sees a value posted by filterItems only after the main thread has applied it,
        // so a call right after filterItems may still read the previous item.
        androidx.lifecycle.LiveData addressLiveData = addressLive;
        final CountryItem choice;
        // Returns null, not false, when no item is chosen or it has no phonePattern; otherwise
        // Regex.matches requires the whole string to match, so pattern \d{3} gives true for 123
        // and false for 1234.
        return addressLiveData == null || (choice = (CountryItem) addressLiveData.getValue()) == null || choice.phonePattern == null ? null : new Regex(choice.phonePattern).matches(postalCode);
    }

    /**
     * 根據關鍵字搜尋清單並設定預設值。
     *
     * @param searchTerm 關鍵字
     * @param items 可供搜尋的資料清單
     */
    public final void filterItems(String searchTerm, List<CountryItem> items) {
        Iterable<CountryItem> itemIterable = (Iterable<CountryItem>) items;
        // Keeps the input order, so the earliest match in items becomes the default.
        ArrayList<CountryItem> filteredList = new ArrayList<>();

        for (CountryItem country : itemIterable) {
            // Case-sensitive containment, since ignoreCase is false.
            String searchValue = country.countryCode;
            // 過濾出與關鍵字匹配的資料
            if (StringsKt.contains(searchValue, searchTerm, false)) {
                filteredList.add(country);
            }
        }

        // 若匹配資料不為空,自動選擇第一筆為預設值
        if (!filteredList.isEmpty()) {
            // Both posts use the same first match, so addressLive and pendingLive stay in step;
            // with codes 886 then 86 and term 86, the 886 item is chosen because it comes first.
            // With no match nothing is posted and the old selection stays.
            androidx.lifecycle.MutableLiveData addressLiveRef = addressLive;
            if (addressLiveRef != null) {
                addressLiveRef.postValue(filteredList.get(0));
            }

            androidx.lifecycle.MutableLiveData pendingLiveRef = pendingLive;
            if (pendingLiveRef != null) {
                pendingLiveRef.postValue(filteredList.get(0).countryCode);
            }
        }
    }
}

package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 搜索畫面的 UI 狀態協調器，用來連接使用者輸入與查詢結果的介面。
 *
 * 它不直接包含查詢邏輯，而是管理畫面上的資料，例如查詢字串和結果。
 */
public final class SearchViewModel extends ViewModel {
    /**
     * 儲存目前搜尋的關鍵字，並在 UI 中監聽此變化。
     */
    public final androidx.lifecycle.MutableLiveData queryLive = new androidx.lifecycle.MutableLiveData();

    /**
     * 儲存最後取得的搜尋結果，方便發佈到 UI。
     */
    public final androidx.lifecycle.MutableLiveData resultLive = new androidx.lifecycle.MutableLiveData();

    /**
     * 用來幫助處理搜尋輸入。
     */
    public final MultiTextWatcher searchHelper = new MultiTextWatcher(this, 1);
}

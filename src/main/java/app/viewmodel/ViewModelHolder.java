package app.viewmodel;

/**
 * {@code ViewModelHolder} 是一個簡單的資料持有類別，用來包裝 {@link DetailViewModel} 的實例。
 */
public final class ViewModelHolder {
    // 儲存的 ViewModel 實例，不可變（final），必須在建構子中初始化
    public final DetailViewModel viewModel;

    /**
     * 建構子，將指定的 {@link DetailViewModel} 封裝至此類別中。
     *
     * @param dv 要包裝的 ViewModel
     */
    public ViewModelHolder(DetailViewModel dv) {
        // The reference is stored as is, and a null argument is accepted without a check.
        this.viewModel = dv;
    }
}

package app.viewmodel;

/**
 * {@code StateHolder2} 是一個簡單的容器類別，用於封裝單一 {@link DateRangeViewModel} 實例。
 */
public final class StateHolder2 {
    /**
     * 封裝的 {@link DateRangeViewModel} 實例。
     */
    public final DateRangeViewModel state;

    /**
     * 建構子，初始化 {@link StateHolder2}。
     *
     * @param state 要封裝的 {@link DateRangeViewModel} 物件
     */
    public StateHolder2(DateRangeViewModel state) {
        // The given instance is stored by reference and not copied, so both holders share it.
        this.state = state;
    }
}

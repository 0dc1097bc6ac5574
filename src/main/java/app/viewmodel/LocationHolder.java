package app.viewmodel;

/**
 * 封裝 LocationViewModel2 實例的容器類別。
 */
public final class LocationHolder {

    public final LocationViewModel2 owner;

    /**
     * 建構式，用來初始化 LocationHolder 並傳入對應的 ViewModel。
     *
     * @param owner 要封裝的 LocationViewModel2 實例
     */
    public LocationHolder(LocationViewModel2 owner) {
        // The given view model is stored by reference, and null is not rejected.
        this.owner = owner;
    }
}

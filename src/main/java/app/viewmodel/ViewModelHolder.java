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

    /**
     * Reads the office service groups (office_service_grp, by _id) and posts them to the view
     * model's statusLive. Runs on a background thread.
     */
    public final void retrievePostServices(android.content.Context context) {
        java.util.ArrayList<app.model.JsonEnvelope> serviceGroups = new java.util.ArrayList<>();
        android.database.sqlite.SQLiteDatabase database = app.scan.DatabaseHelper.getDatabase(context);
        android.database.Cursor cursor = database.query("office_service_grp", null, null, null, null, null, "_id ASC", null);
        while (cursor.moveToNext()) {
            serviceGroups.add(app.postal.PostalStore.readServiceGroup(cursor));
        }
        cursor.close();
        this.viewModel.statusLive.postValue(serviceGroups);
    }

    /**
     * Reads the districts of regions 1 to 4 and posts them to the view model's dataLive. Runs on a
     * background thread.
     */
    @SuppressWarnings("unchecked")
    public final void retrieveDistricts(android.content.Context context) {
        app.postal.PostalStore store = new app.postal.PostalStore(context, 2);
        FilterOptions options = new FilterOptions();
        options.districts = store.getDistrictsByRegion(1L);
        options.areas = store.getDistrictsByRegion(2L);
        options.regions = store.getDistrictsByRegion(3L);
        options.categories = store.getDistrictsByRegion(4L);
        this.viewModel.dataLive.postValue(options);
    }
}

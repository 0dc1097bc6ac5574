/*
 * Runs as a Callable that rebuilds the region, district and sub-district data in two stores: the
 * ORMLite tables reached through the helper's cached DAOs, and a raw subdistrict table in the
 * database opened by app.scan.DatabaseHelper. The three ORMLite tables are emptied child first.
 * The nested loops then write every sub-district of a district before that district, and every
 * district of a region before that region. Afterwards the input array slot is released and the
 * parameter row tracking the district update is stamped.
 */
package app.sync2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gardetra.android.dao.District;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.Region;
import com.gardetra.android.dao.SubDistrict;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseHelper;

/**
 * Replaces the stored regions, districts and sub-districts with the ones in
 * data[1] and records the given update value in the parameter table.
 */
public final class DistrictRefreshTask
implements Callable {
    public final DatabaseHelper dbHelper;
    public final Context context;
    /**
     * Slot 1 must hold a RegionInfo[]; call() sets it to null when done, so the same array serves
     * one run only.
     */
    public final Object[] data;
    /**
     * Written as the parameter value, while the parameter's lastUpdated gets the current time.
     */
    public final String latestUpdate;
    
    public DistrictRefreshTask(DatabaseHelper dbHelper, Context context, Object[] data, String latestUpdate) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.data = data;
        this.latestUpdate = latestUpdate;
    }
    
    @Override
    public final Object call() throws Exception {
        DatabaseHelper helper = this.dbHelper;

        // Each DAO is created once and cached on the helper, so later tasks reuse it.
        if (helper.subDistrictDao == null) {
            helper.subDistrictDao = helper.getDao(SubDistrict.class);
        }
        Dao subDistrictDao = helper.subDistrictDao;
        // A delete builder with no where clause removes every row of the table.
        subDistrictDao.delete(subDistrictDao.deleteBuilder().prepare());

        if (helper.districtDao == null) {
            helper.districtDao = helper.getDao(District.class);
        }
        Dao districtDao = helper.districtDao;
        districtDao.delete(districtDao.deleteBuilder().prepare());

        if (helper.regionDao == null) {
            helper.regionDao = helper.getDao(Region.class);
        }
        Dao regionDao = helper.regionDao;
        regionDao.delete(regionDao.deleteBuilder().prepare());

        // One instance per level is reused for every row, and clear() resets it before the setters
        // fill it.
        Region region = new Region();
        District district = new District();
        SubDistrict subDistrict = new SubDistrict();
        SQLiteDatabase sql = app.scan.DatabaseHelper.getDatabase(this.context);

        // The raw table is emptied, dropped and recreated with this fixed schema; DROP TABLE has
        // no IF EXISTS, so the table must already exist or execSQL throws.
        sql.execSQL("delete from subdistrict");
        sql.execSQL("DROP TABLE subdistrict");
        sql.execSQL("CREATE TABLE subdistrict (_id INTEGER PRIMARY KEY AUTOINCREMENT, district_id INTEGER, sub_district_name_e TEXT, sub_district_name_c TEXT, sub_district_name_s TEXT )");

        Object[] main = this.data;

        // Casting main[1] throws ClassCastException unless it holds a RegionInfo[].
        for (RegionInfo regionInfo : (RegionInfo[]) main[1]) {
            for (DistrictData districtData : regionInfo.getDistrictArray().getArray()) {
                for (SubDistrictData subDistrictData : districtData.getSubDistrictArray().getArray()) {
                    subDistrict.clear();
                    subDistrict.setSubDistrictID(subDistrictData.getSubDistrictCode());
                    subDistrict.setDistrictID(districtData.getDistrictCode());
                    subDistrict.setNameEng(subDistrictData.getEngName());
                    subDistrict.setNameTC(subDistrictData.getTrdName());
                    subDistrict.setNameSC(subDistrictData.getSimName());

                    subDistrictDao.create(subDistrict);

                    // Codes are read with intValue and widened to long for the _id and district_id
                    // columns.
                    long subDistrictCode = subDistrictData.getSubDistrictCode().intValue();
                    long districtCode = districtData.getDistrictCode().intValue();
                    String engName = subDistrictData.getEngName();
                    String trdName = subDistrictData.getTrdName();
                    String simName = subDistrictData.getSimName();
                    JSONObject names = new JSONObject();

                    // JSONObject.put with a null value removes the key, so a missing name fails
                    // the has check below and its column stays NULL.
                    try {
                        names.put("en", engName);
                        names.put("hk", trdName);
                        names.put("cn", simName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        throw e;
                    }

                    ContentValues row = new ContentValues();

                    // _id is set to the sub-district code instead of being left to autoincrement.
                    row.put("_id", Long.valueOf(subDistrictCode));
                    row.put("district_id", Long.valueOf(districtCode));

                    try {
                        if (names.has("en")) {
                            row.put("sub_district_name_e", names.getString("en"));
                        }

                        if (names.has("hk")) {
                            row.put("sub_district_name_c", names.getString("hk"));
                        }

                        if (names.has("cn")) {
                            row.put("sub_district_name_s", names.getString("cn"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // SQLiteDatabase.insert returns -1 instead of throwing on a constraint error,
                    // so a repeated sub-district code keeps the first row here.
                    sql.insert("subdistrict", null, row);

                    subDistrictData.getEngName();
                    subDistrictData.getSubDistrictCode();
                    districtData.getDistrictCode();
                }

                // Reached only after all of this district's sub-districts have been created.
                district.clear();
                district.setDistrictID(districtData.getDistrictCode());
                district.setRegionID(regionInfo.getRegionCode());
                district.setNameEng(districtData.getEngName());
                district.setNameTC(districtData.getTrdName());
                district.setNameSC(districtData.getSimName());

                districtDao.create(district);

                districtData.getEngName();
            }

            region.clear();
            region.setRegionID(regionInfo.getRegionCode());
            region.setNameEng(regionInfo.getEngName());
            region.setNameTC(regionInfo.getTrdName());
            region.setNameSC(regionInfo.getSimName());

            regionDao.create(region);

            regionInfo.getEngName();
        }

        // Releasing the array also means that a second call() on the same data fails with
        // NullPointerException at the outer loop.
        main[1] = null;
        Dao params = helper.getParameterDao();
        // Looks up the parameter by its Desc column; when no row matches, nothing is stored and
        // the update value is lost.
        List found = params.queryForEq("Desc", "LATEST_UPDATE_DISTRICT2");

        // Only the first match is updated if several rows share the description.
        Parameter parameter = found == null || found.isEmpty() ? null : (Parameter)found.get(0);

        if (parameter != null) {
            parameter.setValue(this.latestUpdate);
            parameter.setLastUpdated(new Date());
            params.update(parameter);
        }

        return null;
    }
}

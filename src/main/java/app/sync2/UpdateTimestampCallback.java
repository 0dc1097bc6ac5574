/*
 * Handles a JSON response by touching one parameter row that records when a section was last
 * updated. The mode given at construction picks the Desc key: 0 promotion, 1 home banner, 2 icon
 * menu, 3 about-this-program, 4 privacy policy, 5 disclaimer, and any other value contact-us. A
 * response carrying an error key changes nothing. Otherwise the first row matching the key gets
 * its value set to the key name and its last-updated time set to now, and a missing row is not
 * created.
 */
package app.sync2;

import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import app.database.DatabaseHelper;
import app.network.JsonCallback;

public final class UpdateTimestampCallback extends JsonCallback {

    public final DatabaseHelper helper;
    /**
     * Values outside 0 to 5, including negative ones, all fall through to the contact-us key, so
     * every mode updates some row.
     */
    public final int mode;

    public UpdateTimestampCallback(DatabaseHelper db, int type) {
        mode = type;
        helper = db;
    }

    @Override
    public void onResult(JSONObject obj) {
        // A response containing an error key skips the update entirely, whatever that key's value
        // is.
        if(!obj.has("error")) {
            try {
                Parameter param;
                Dao<Parameter, Integer> paramDao;
                List<Parameter> results;
                // Each case repeats the same lookup-and-update steps and differs only in the Desc
                // key.
                switch(mode) {
                    case 0: {
                        paramDao = helper.getParameterDao();
                        // queryForEq matches the Desc column exactly, so this key text must equal
                        // the stored row's Desc.
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_PROMOTION");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        // Only an existing row is touched. If no row has this Desc, nothing is
                        // written, unlike SyncTask, which creates its news row when it is missing.
                        if(param != null){
                            // The value becomes the key name itself, so the actual time is held
                            // only in lastUpdated.
                            param.setValue("LATEST_UPDATE_PROMOTION");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                    case 1: {
                        paramDao = helper.getParameterDao();
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_HOME_BANNER");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        if(param != null){
                            param.setValue("LATEST_UPDATE_HOME_BANNER");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                    case 2: {
                        paramDao = helper.getParameterDao();
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_ICON_MENU");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        if(param != null){
                            param.setValue("LATEST_UPDATE_ICON_MENU");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                    case 3: {
                        paramDao = helper.getParameterDao();
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_ABOUT_THIS_PROGRAM");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        if(param != null){
                            param.setValue("LATEST_UPDATE_ABOUT_THIS_PROGRAM");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                    case 4: {
                        paramDao = helper.getParameterDao();
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_PRIVACY_POLICY");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        if(param != null){
                            param.setValue("LATEST_UPDATE_PRIVACY_POLICY");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                    case 5: {
                        paramDao = helper.getParameterDao();
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_DISCLAIMER");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        if(param != null){
                            param.setValue("LATEST_UPDATE_DISCLAIMER");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                    default: {
                        paramDao = helper.getParameterDao();
                        results = paramDao.queryForEq("Desc", "LATEST_UPDATE_CONTACT_US");

                        param = null;
                        if(results != null && !results.isEmpty()){
                            param = results.get(0);
                        }

                        if(param != null){
                            param.setValue("LATEST_UPDATE_CONTACT_US");
                            param.setLastUpdated(new Date());
                            paramDao.update(param);
                        }
                        break;
                    }
                }
            }
            catch(SQLException ex) {
                // The SQLException is printed and not rethrown. The caller of onResult therefore
                // sees no failure, and the row keeps its previous time.
                ex.printStackTrace();
            }
        }
    }
}

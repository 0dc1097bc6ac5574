/*
 * Replaces the whole PostalService table with the contents of four JSON lists, then records the
 * sync stamp. call empties the table and writes each list's entries, tagging each row with a
 * destination (local or international) and a tracking flag (1 or 0). It then stores stamp in the
 * Parameter row described as LATEST_UPDATE_POSTAL_SERVICE. As a Callable, the work runs on
 * whichever thread executes it, against the DatabaseHelper passed in.
 */
package app.sync2;

import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.PostalService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseHelper;

public final class PostalServiceSyncTask implements Callable {

    /**
     * Written as the parameter value once every row has been inserted; it is stored as given and
     * not parsed.
     */
    public final String stamp;
    public final DatabaseHelper database;

    /**
     * Each array holds objects with integer id and seq, plus a title object and a url object, each
     * keyed en, hk and cn; the array an entry comes from decides the destination and tracking
     * values stored.
     */
    public final JSONArray localTracked;
    public final JSONArray localUntracked;
    public final JSONArray internationalTracked;
    public final JSONArray internationalUntracked;

    public PostalServiceSyncTask(DatabaseHelper database,
                          JSONArray localTracked,
                          JSONArray localUntracked,
                          JSONArray internationalTracked,
                          JSONArray internationalUntracked,
                          String stamp) {
        this.database = database;
        this.localTracked = localTracked;
        this.localUntracked = localUntracked;
        this.internationalTracked = internationalTracked;
        this.internationalUntracked = internationalUntracked;
        this.stamp = stamp;
    }

    /**
     * Always returns null; callers learn of failure only through the thrown SQLException or
     * JSONException.
     */
    @Override
    public Object call() throws SQLException, JSONException {
        // The DAO is created once and cached on the shared helper, so later tasks reuse it.
        if (database.postalServiceDao == null) {
            database.postalServiceDao = database.getDao(PostalService.class);
        }
        Dao dao = database.postalServiceDao;
        // An unfiltered prepared delete removes every existing row before any insert, so the table
        // ends up holding only this sync's entries.
        DeleteBuilder deleteBuilder = dao.deleteBuilder();
        PreparedDelete preparedDelete = deleteBuilder.prepare();
        dao.delete(preparedDelete);
        // A single PostalService is refilled and passed to create for every row, with clear()
        // called first each time.
        PostalService temp = new PostalService();
        for (int i = 0; i < localTracked.length(); i++) {
            temp.clear();
            temp.setId(localTracked.getJSONObject(i).getInt("id"));
            JSONObject wholeObject = localTracked.getJSONObject(i).getJSONObject("title");
            temp.setTitle_EN(wholeObject.getString("en").toString());
            temp.setTitle_TC(wholeObject.getString("hk").toString());
            temp.setTitle_SC(wholeObject.getString("cn").toString());
            temp.setType(localTracked.getJSONObject(i).getString("url"));
            temp.setSeq(localTracked.getJSONObject(i).getInt("seq"));
            wholeObject = localTracked.getJSONObject(i).getJSONObject("url");
            temp.setUrl_EN(wholeObject.getString("en").toString());
            temp.setUrl_TC(wholeObject.getString("hk").toString());
            temp.setUrl_SC(wholeObject.getString("cn").toString());
            // For example, the third item of localTracked is stored with destination local and
            // tracking 1, while the same item in internationalUntracked would get international
            // and 0.
            temp.setDestination("local");
            temp.setTracking(1);
            dao.create(temp);
        }
        // The four loops differ only in source array, destination and tracking value, and they run
        // in this order, so local rows are created before international ones.
        for (int i = 0; i < localUntracked.length(); i++) {
            temp.clear();
            temp.setId(localUntracked.getJSONObject(i).getInt("id"));
            JSONObject wholeObject = localUntracked.getJSONObject(i).getJSONObject("title");
            temp.setTitle_EN(wholeObject.getString("en").toString());
            temp.setTitle_TC(wholeObject.getString("hk").toString());
            temp.setTitle_SC(wholeObject.getString("cn").toString());
            temp.setType(localUntracked.getJSONObject(i).getString("url"));
            temp.setSeq(localUntracked.getJSONObject(i).getInt("seq"));
            wholeObject = localUntracked.getJSONObject(i).getJSONObject("url");
            temp.setUrl_EN(wholeObject.getString("en").toString());
            temp.setUrl_TC(wholeObject.getString("hk").toString());
            temp.setUrl_SC(wholeObject.getString("cn").toString());
            temp.setDestination("local");
            temp.setTracking(0);
            dao.create(temp);
        }
        for (int i = 0; i < internationalTracked.length(); i++) {
            temp.clear();
            temp.setId(internationalTracked.getJSONObject(i).getInt("id"));
            JSONObject wholeObject = internationalTracked.getJSONObject(i).getJSONObject("title");
            temp.setTitle_EN(wholeObject.getString("en").toString());
            temp.setTitle_TC(wholeObject.getString("hk").toString());
            temp.setTitle_SC(wholeObject.getString("cn").toString());
            temp.setType(internationalTracked.getJSONObject(i).getString("url"));
            temp.setSeq(internationalTracked.getJSONObject(i).getInt("seq"));
            wholeObject = internationalTracked.getJSONObject(i).getJSONObject("url");
            temp.setUrl_EN(wholeObject.getString("en").toString());
            temp.setUrl_TC(wholeObject.getString("hk").toString());
            temp.setUrl_SC(wholeObject.getString("cn").toString());
            temp.setDestination("international");
            temp.setTracking(1);
            dao.create(temp);
        }
        // A JSON or SQL error in any loop propagates after the table has already been emptied,
        // leaving only the rows created so far and leaving the stored stamp unchanged.
        for (int i = 0; i < internationalUntracked.length(); i++) {
            temp.clear();
            temp.setId(internationalUntracked.getJSONObject(i).getInt("id"));
            JSONObject wholeObject = internationalUntracked.getJSONObject(i).getJSONObject("title");
            temp.setTitle_EN(wholeObject.getString("en").toString());
            temp.setTitle_TC(wholeObject.getString("hk").toString());
            temp.setTitle_SC(wholeObject.getString("cn").toString());
            temp.setType(internationalUntracked.getJSONObject(i).getString("url"));
            temp.setSeq(internationalUntracked.getJSONObject(i).getInt("seq"));
            wholeObject = internationalUntracked.getJSONObject(i).getJSONObject("url");
            temp.setUrl_EN(wholeObject.getString("en").toString());
            temp.setUrl_TC(wholeObject.getString("hk").toString());
            temp.setUrl_SC(wholeObject.getString("cn").toString());
            temp.setDestination("international");
            temp.setTracking(0);
            dao.create(temp);
        }
        // The same dao variable is rebound to the parameter DAO, so from here on it no longer
        // refers to PostalService.
        dao = database.getParameterDao();

        // Only the first row whose Desc equals this key is updated; if no such row exists, nothing
        // is written and the call still succeeds.
        List<Parameter> results = dao.queryForEq("Desc", "LATEST_UPDATE_POSTAL_SERVICE");
        Parameter param = null;
        if (results != null && !results.isEmpty()) {
            param = results.get(0);
        }
        if (param != null) {
            param.setValue(stamp);
            param.setLastUpdated(new Date());
            dao.update(param);
        }
        return null;
    }
}

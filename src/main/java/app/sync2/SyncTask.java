/*
 * Runs one of two database refresh jobs as a Callable that returns null. The constructor used sets
 * mode. Mode 0 replaces every Promotion row with rows built from a TrackingEventItem array. Mode 1
 * rebuilds the news and news-category tables from a JSON array, then records the update time in
 * the LATEST_UPDATE_NEWS parameter row. The two constructors put different objects in source and
 * extra, so call casts them separately for each mode. Database, JSON and date-parsing exceptions
 * propagate out of call.
 */
package app.sync2;

import android.util.Log;

import app.database.DatabaseHelper;
import app.braravel.NewsLoadTask;
import com.gardetra.android.dao.CmsNews;
import com.gardetra.android.dao.CmsNewsCategoryAssigns;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.Promotion;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.DateFormats;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncTask implements Callable
{
    /**
     * 0 selects the promotion job and 1 the news job. call treats any value other than 0 as the
     * news job.
     */
    public final int mode;
    public final Object source;
    public final Object extra;

    /**
     * Only data[1] is read, and it must be a TrackingEventItem array. call sets that slot to null
     * when it finishes.
     */
    public SyncTask(final DatabaseHelper src, final Object [] info)
    {
        mode = 0;
        source = src;
        extra = info;
    }

    /**
     * Here the roles are swapped: extra holds the load task and source holds the JSON array.
     */
    public SyncTask(final NewsLoadTask src, final JSONArray info)
    {
        mode = 1;
        extra = src;
        source = info;
    }

    @Override
    public Object call() throws SQLException, ParseException, JSONException
    {
        switch(mode)
        {
            case 0:{
                DatabaseHelper db = (DatabaseHelper)source;
                Object [] data = (Object [])extra;
                // The Promotion DAO is looked up once and cached on the helper, so later runs
                // reuse it.
                if (db.promotionDao == null) {
                    db.promotionDao = db.getDao(Promotion.class);
                }
                Dao<Promotion, Integer> promotionDao = db.promotionDao;
                // This delete has no where clause, so every existing Promotion row is removed
                // before the new rows are inserted.
                DeleteBuilder<Promotion, Integer> deleteBuilder = promotionDao.deleteBuilder();
                promotionDao.delete(deleteBuilder.prepare());
                // One Promotion object is reused for every record. It is cleared at the top of
                // each pass so that no field from the previous record carries over.
                Promotion e = new Promotion();
                final TrackingEventItem [] response = (TrackingEventItem [])data[1];
                for (TrackingEventItem r :
                        response) {
                    e.clear();
                    e.setPromoID(r.getId());
                    e.setLink_E_L(r.getEngLLink());
                    e.setLink_T_L(r.getTrdLLink());
                    e.setLink_S_L(r.getSimLLink());
                    e.setLink_E_S(r.getEngSLink());
                    e.setLink_T_S(r.getTrdSLink());
                    e.setLink_S_S(r.getSimSLink());
                    e.setSeq(r.getSeq());
                    // intValue() is called on the duration wrapper, so a null duration throws
                    // NullPointerException.
                    e.setDuration(r.getDuration().intValue());
                    // Only "Y" or "y" gives 1. "N", any other text and null all give 0, because
                    // equalsIgnoreCase returns false for null.
                    e.setIsBig("Y".equalsIgnoreCase(r.getIsBig()) ? 1 : 0);
                    promotionDao.create(e);
                }
                // After the inserts, the caller's Object[] no longer holds the processed items.
                data[1] = null;
                return null;
            }
            default:{
                // task.target must be the DatabaseHelper and task.result must be the Date of the
                // latest update. Both are cast below.
                NewsLoadTask task = (NewsLoadTask)extra;
                JSONArray resp = (JSONArray)source;
                // Both tables are emptied before any response item is read, so the rows written
                // below become their whole content.
                TableUtils.clearTable(((DatabaseHelper)task.target).getConnectionSource(), CmsNews.class);
                TableUtils.clearTable(((DatabaseHelper)task.target).getConnectionSource(), CmsNewsCategoryAssigns.class);
                Dao<CmsNews, Integer> newsDao = ((DatabaseHelper)task.target).getCmsNewsDao();
                Dao<CmsNewsCategoryAssigns, Integer> newsCategoryAssignsDao = ((DatabaseHelper)task.target).getCmsNewsCategoryAssignsDao();
                for (int i = 0; i<resp.length(); i++) {
                    CmsNews news = new CmsNews();
                    // One assignment object is created per news item and reused for every category
                    // of that item.
                    CmsNewsCategoryAssigns assign = new CmsNewsCategoryAssigns();
                    news.clear();
                    news.setId(resp.getJSONObject(i).getInt("id"));
                    JSONObject title = resp.getJSONObject(i).getJSONObject("title");
                    news.setTitle_EN(title.getString("en").toString());
                    news.setTitle_HK(title.getString("hk").toString());
                    news.setTitle_CN(title.getString("cn").toString());
                    JSONObject img = resp.getJSONObject(i).getJSONObject("image");
                    news.setImage_EN_ID(img.getString("en").toString());
                    news.setImage_HK_ID(img.getString("hk").toString());
                    news.setImage_CN_ID(img.getString("cn").toString());
                    news.setType(resp.getJSONObject(i).getString("type"));
                    news.setContent_Type(resp.getJSONObject(i).getString("content-type"));
                    //string to date
                    JSONObject createddate = resp.getJSONObject(i).getJSONObject("created-at");
                    // created-at is an object whose date field uses the full date-time pattern,
                    // while start-date and end-date are plain date strings. Text that does not fit
                    // its pattern throws ParseException, which ends call.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = dateFormat.parse(createddate.getString("date").toString());
                    news.setCreated_At(date);
                    //string to date
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    Date startdate = dateFormat2.parse(resp.getJSONObject(i).getString("start-date"));
                    news.setStart_Date(startdate);
                    //string to date
                    SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
                    Date enddate = dateFormat3.parse(resp.getJSONObject(i).getString("end-date"));
                    news.setEnd_Date(enddate);

                    Log.i("NEWS ID: ", Integer.toString(resp.getJSONObject(i).getInt("id")));

                    // A content-type of exactly "url" reads the url object. Any other value reads
                    // the custom object, so the matching object must exist or getJSONObject throws
                    // JSONException.
                    if((resp.getJSONObject(i).getString("content-type")).equals("url")){
                        JSONObject url = resp.getJSONObject(i).getJSONObject("url");
                        news.setUrl_EN(url.getString("en").toString());
                        news.setUrl_HK(url.getString("hk").toString());
                        news.setUrl_CN(url.getString("cn").toString());
                    }else{
                        JSONObject custom = resp.getJSONObject(i).getJSONObject("custom");
                        news.setContent_EN(custom.getString("en").toString());
                        news.setContent_HK(custom.getString("hk").toString());
                        news.setContent_CN(custom.getString("cn").toString());
                    }
                    JSONArray categories = resp.getJSONObject(i).getJSONArray("categories");
                    // One assignment row is written per category id. For example, categories [3,
                    // 7] on news 10 give two rows, (10, 3) and (10, 7), both dated from that
                    // item's start-date and end-date.
                    for (int j = 0; j < categories.length(); j++){
                        assign.setNews_ID(resp.getJSONObject(i).getInt("id"));
                        assign.setNews_Category_ID(categories.getInt(j));

                        //string to date
                        SimpleDateFormat dateFormat4 = new SimpleDateFormat("yyyy-MM-dd");
                        Date created_at = dateFormat4.parse(resp.getJSONObject(i).getString("start-date"));
                        assign.setCreated_At(created_at);

                        //string to date
                        SimpleDateFormat dateFormat5 = new SimpleDateFormat("yyyy-MM-dd");
                        Date updated_at = dateFormat5.parse(resp.getJSONObject(i).getString("end-date"));
                        assign.setUpdated_At(updated_at);

                        newsCategoryAssignsDao.create(assign);
                    }

                    // The news row is inserted after its category assignment rows.
                    newsDao.create(news);
                }
                Dao<Parameter, Integer> paramDao = ((DatabaseHelper)task.target).getParameterDao();
                // The parameter row is found by its Desc column, and only the first match is
                // updated.
                List<Parameter> results = paramDao.queryForEq("Desc", "LATEST_UPDATE_NEWS");

                Parameter param = null;
                if(results != null && !results.isEmpty()){
                    param = results.get(0);
                }

                // This cast throws ClassCastException if the task's result is not a Date.
                Date latestUpdate = (Date)task.result;

                if(param != null){
                    param.setValue(DateFormats.dateTimeFormat.format(latestUpdate));
                    param.setLastUpdated(new Date());
                    paramDao.update(param);
                }else{
                    param = new Parameter();
                    // A new row with this fixed id is created only when no LATEST_UPDATE_NEWS row
                    // exists yet.
                    param.setParamID(62);
                    param.setDesc("LATEST_UPDATE_NEWS");
                    param.setValue(DateFormats.dateTimeFormat.format(latestUpdate));
                    param.setLastUpdated(new Date());
                    paramDao.create(param);
                }
            }
        }
        return null;
    }
}

/*
 * Runs one of three background jobs chosen by mode; the untyped fields context, target and result
 * change meaning with the mode. Mode 0 asks a SOAP service for per-service update timestamps. If
 * the news timestamp is present, onPostExecute starts a mode 2 task, and TaskGuard.running keeps
 * only one such task in flight. Mode 1 loads system info strings and hands them, or null on
 * cancel, to the listener kept in result. Mode 2 compares the server's news timestamp with the
 * stored one, fetches news over HTTP when needed and syncs it into the database; otherwise it
 * falls back to cached JSON or the newest table rows.
 */
package app.braravel;

import app.dialog.AppHelper;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.activity.NNewsActivity;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.dao.CmsNews;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import app.prefs.PrefsCache;

import app.data.LocalizedText;
import app.database.DatabaseHelper;
import app.json3.NewsItemJson;
import app.lzma.ContentCache;
import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.ParameterData;
import app.sync2.ParameterList;
import app.sync2.ServiceInfoList;
import app.sync2.ServicesInfo;
import app.sync2.SyncTask;
import app.util.PostalLinks;
import app.util2.SyncHelper;

import app.util.DateFormats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.ksoap2.serialization.PropertyInfo;

public final class NewsLoadTask extends AsyncTask
{
    // 0: latest update check, 1: system info load, 2: news load
    public final int mode;

    /**
     * Per mode: context is a PropertyInfo of user data (0), a WeakReference to a Context (1) or
     * the Context from params (2). target is a listener (0), the loaded string list (1) or the
     * DatabaseHelper (2). result is the name-to-Date HashMap (0), the listener (1) or the server's
     * news Date (2).
     */
    public Object context;
    public Object target;
    public Object result;

    /**
     * Used for modes 0 and 1. Before executing, the caller must fill the fields the chosen mode
     * reads: for mode 0, context must be a PropertyInfo and result a HashMap.
     */
    public NewsLoadTask(int mode)
    {
        this.mode = mode;
    }

    /**
     * Calls the system-info service and flattens every returned parameter value, each a JSON
     * array, into one list of strings. Failures are raised as exceptions rather than returned.
     */
    public static ArrayList loadSystemInfo(Context context) throws Exception
    {
        byte errorCode = 0;
        ArrayList resultList = new ArrayList();
        PropertyInfo userDataProp = SyncHelper.getUserDataInfo(context);
        // infoID is sent as an array whose single element, -1, has an element type named "int".
        PropertyInfo requestIdProp = new PropertyInfo();
        PropertyInfo requestIdType = new PropertyInfo();
        requestIdType.setName("int");
        requestIdProp.setElementType(requestIdType);
        requestIdProp.setName("infoID");
        Vector values = new Vector();
        int requestValue = -1;
        values.add(requestValue);
        requestIdProp.setValue(values);
        Class<?> typeDescription = ParameterList.class;
        PropertyInfo[] propertiesSet = {requestIdProp, userDataProp};
        Class<?>[] returnTypes = {typeDescription};
        // Response entries are read by position: index 0 is the result code as a String and index
        // 1 is the ParameterData array.
        String[] propertyNames = {"b", "a"};
        Object[] returnedObjects = SyncHelper.callSoapSimple(ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/GetSystemInfo"), "getSystemInfo", new Object[][]{{"com.gardetra.android.wsclient", "UserData", DeviceInfo.class}}, propertiesSet, returnTypes, propertyNames);
        if (returnedObjects != null && returnedObjects.length == 2)
        {
            // Example: code "0" with two parameters whose values are ["x","y"] and ["z"] yields
            // the list [x, y, z].
            if (returnedObjects[0] != null && ((String) returnedObjects[0]).equals("0") && returnedObjects[1] != null)
            {
                ParameterData[] parameters = (ParameterData[]) returnedObjects[1];
                int paramLength = parameters.length;
                for (int j = 0; j < paramLength; j++)
                {
                    ParameterData parameterData = parameters[j];
                    JSONArray array = new JSONArray(parameterData.getParValue());
                    for (int l = 0; l < array.length(); l++)
                    {
                        resultList.add(array.getString(l));
                    }
                }
            }
            else if (returnedObjects[0] != null && returnedObjects[0].equals(String.valueOf(4)))
            {
                // Code "4" leads to the ERR2 exception below.
                errorCode = 2;
            }
            else if (returnedObjects[0] == null || returnedObjects[1] == null)
            {
                // A null code, or code "0" with a null payload, reaches this branch and leads to
                // ERR1.
                errorCode = 1;
            }
        }
        // Any other code, or a null or wrong-length response, sets no error code and returns the
        // list empty.
        if (errorCode == 1)
        {
            throw new Exception("ERR1: Cannot connect to internet!");
        }
        else if (errorCode == 2)
        {
            throw new Exception("ERR2: Program Outdated!");
        }
        else
        {
            return resultList;
        }
    }

    /**
     * Fills the HashMap already held in result with service name to latest update Date, then
     * returns that same map. The user data PropertyInfo must already be in context.
     */
    public HashMap loadLatestUpdates()
    {
        PropertyInfo userInfo = (PropertyInfo) context;
        Class<?> typeDescription = ServiceInfoList.class;
        PropertyInfo[] propertiesSet = {userInfo};
        Class<?>[] returnTypes = {typeDescription};
        Object[] returnedObjects = SyncHelper.callSoapWithRetry(ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/GetLatestUpdate"), "getLatestUpdate", new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)}, propertiesSet, returnTypes, new String[]{"b", "a", "e"}, null, null);
        if (returnedObjects != null && returnedObjects.length == 3)
        {
            // A null code is treated as 3, so it fails the success check just like any non-zero
            // code.
            int errorCode = returnedObjects[0] != null ? ((Integer) returnedObjects[0]).intValue() : 3;
            if (errorCode == 0)
            {
                if (returnedObjects[1] != null){
                    ServicesInfo[] services = (ServicesInfo[]) returnedObjects[1];
                    returnedObjects[1] = null;
                    if (services.length > 0)
                    {
                        for (ServicesInfo service : services)
                        {
                            // Null entries and entries without a service name are skipped. A
                            // repeated name overwrites the earlier date.
                            if (service != null && service.getServices() != null)
                            {
                                String key = service.getServices();
                                Date value = service.getLatestUpdate();
                                value.toString();
                                ((HashMap) result).put(key, value);
                            }
                        }
                    }
                }
            }
        }
        return (HashMap) result;
    }

    /**
     * Posts to the news endpoint up to five times. On success it caches the data object, syncs its
     * news array into the database in one transaction, caches it again and returns it. It returns
     * null when retries run out, when the server reports a non-OK meta code or HTTP 401, or when
     * the database transaction fails.
     */
    public JSONObject fetchNews() throws JSONException
    {
        long thisTime = System.currentTimeMillis();
        String.valueOf(thisTime);
        JSONObject jsonObject = null;
        int tryCount = 0;
        while (tryCount < 5)
        {
            JSONObject meta = null;
            InputStream is = null;
            HttpURLConnection con = null;
            try
            {
                String token = AppHelper.getToken((Context) context);
                URL url = new URL(ServerConfig.url(ServerConfig.CMS, "https://m.mailservice.example/") + "api/news");
                con = (HttpURLConnection) url.openConnection();
                // The POST carries the user token in the x-user-token header; no request body is
                // written.
                con.setRequestMethod("POST");
                con.setRequestProperty("x-user-token", token);
                con.setDoOutput(true);
                con.setDoInput(true);
                con.connect();
                if (con.getResponseCode() == 200)
                {
                    is = con.getInputStream();
                    StringBuilder jsonStr = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String inputLine = "";
                    while ((inputLine = reader.readLine()) != null)
                    {
                        // readLine drops line breaks, which does not change how the JSON parses.
                        jsonStr.append(inputLine);
                    }
                    JSONTokener jsonTokener = new JSONTokener(jsonStr.toString());
                    jsonObject = (JSONObject) jsonTokener.nextValue();
                    meta = jsonObject.getJSONObject("meta");
                    // On RESP_OKAY the loop breaks before tryCount is incremented, so a success on
                    // the fourth attempt leaves tryCount at 3 and passes the check after the loop.
                    if (meta.getString("code").equals("RESP_OKAY"))
                    {
                        jsonObject = jsonObject.getJSONObject("data");
                        PrefsCache.saveNewsCache((Context) context, jsonObject.toString());
                        break;
                    }
                    else
                    {
                        meta.getString("code");
                        // A non-OK meta code ends the method at once, without further attempts.
                        return null;
                    }
                }
                else
                {
                    url.toString();
                    con.getResponseCode();
                    // HTTP 401 triggers a sign-in through ContentCache and returns null. Other
                    // non-200 codes fall through and count as a failed attempt.
                    if (con.getResponseCode() == 401)
                    {
                        new ContentCache((byte) 0).signIn((Context) context, null);
                        return null;
                    }
                }
                tryCount++;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Network and JSON parsing errors, including a missing meta object, also count as
                // an attempt.
                tryCount++;
            }
            finally
            {
                // Runs after every attempt, so each stream and connection is closed before the
                // next try.
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (con != null)
                {
                    con.disconnect();
                }
            }
        }
        // Example: five failed attempts leave tryCount at 5, and null is returned.
        if (tryCount >= 5)
        {
            return null;
        }
        // A data object without a news array throws JSONException to the caller.
        JSONArray jsonArray = jsonObject.getJSONArray("news");
        OrmLiteSqliteOpenHelper helper = (DatabaseHelper) target;
        // TransactionManager runs SyncTask inside one database transaction and rolls it back if
        // SyncTask throws. In that case null is returned, although the response was already cached
        // above.
        if (helper != null && helper.isOpen())
        {
            SyncTask syncTask = new SyncTask(this, jsonArray);
            try
            {
                TransactionManager.callInTransaction(((DatabaseHelper) target).getConnectionSource(), syncTask);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        thisTime = System.currentTimeMillis();
        String.valueOf(thisTime);
        PrefsCache.saveNewsCache((Context) context, jsonObject.toString());
        return jsonObject;
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        // Each mode stores its output in the shared fields for onPostExecute. Only mode 2 returns
        // a value.
        switch (mode)
        {
            case 0:
            {
                Object[] paramsArray = params;
                long startTime = System.currentTimeMillis();
                String.valueOf(startTime);
                try
                {
                    // Exceptions, such as a null result map, are printed, and the map keeps
                    // whatever entries were added before the failure.
                    result = loadLatestUpdates();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                startTime = System.currentTimeMillis();
                String.valueOf(startTime);
                return null;
            }
            case 1:
            {
                try
                {
                    // The weakly held Context is passed to loadSystemInfo. On failure the
                    // exception is printed and target is not reassigned.
                    target = loadSystemInfo((Context) ((WeakReference) context).get());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }
            default:
            {
                // Mode 2 must be executed with Context[] params; only the first element is used.
                Context[] contexts = (Context[]) params;
                Date date1 = (Date) result;
                boolean flag = true;
                long thisTime = System.currentTimeMillis();
                String.valueOf(thisTime);
                context = contexts[0];
                // The helper taken here is paired with releaseHelper at the end of this branch.
                target = OpenHelperManager.getHelper((Context) context, DatabaseHelper.class);
                JSONObject jsonObject = null;
                if (PostalLinks.isNetworkAvailable(((Context) context).getApplicationContext()))
                {
                    flag = true;
                    Date date2 = null;
                    try
                    {
                        Dao parameterDao = ((DatabaseHelper) target).getParameterDao();
                        Where where = parameterDao.queryBuilder().where();
                        String fieldName = "Desc";
                        where.eq(fieldName, "LATEST_UPDATE_NEWS");
                        List cacher = where.query();
                        Iterator parameterCursor = cacher.iterator();
                        // flag is cleared once the query succeeds, so with no LATEST_UPDATE_NEWS
                        // row nothing is fetched.
                        flag = false;
                        while (parameterCursor.hasNext())
                        {
                            Parameter parameter = (Parameter) parameterCursor.next();
                            if (date2 == null)
                            {
                                String value = parameter.getValue();
                                date2 = DateFormats.dateTimeFormat.parse(value);
                                // Example: a stored time of 10:00 and a server time of 12:00 gives
                                // true, so news is fetched. Equal times give false.
                                flag = date2.before(date1);
                            }
                            else
                            {
                                // More than one stored row is turned into an SQLException, which
                                // the catch below treats as a reason to fetch.
                                String message = "Multiple LATEST_UPDATE_NEWS record";
                                SQLException sqlException = new SQLException(message);
                                throw sqlException;
                            }
                        }
                    }
                    catch (SQLException e)
                    {
                        // Query or date parse failures force a fetch.
                        flag = true;
                    }
                    catch (ParseException e)
                    {
                        flag = true;
                    }
                    if (date2 != null)
                    {
                        String value = DateFormats.dateTimeFormat.format(date2);
                    }
                    if (date1 != null)
                    {
                        String value = DateFormats.dateTimeFormat.format(date1);
                    }
                    String valueOf = String.valueOf(flag);
                    if (flag)
                    {
                        try
                        {
                            // Any failure in fetchNews leaves jsonObject null, which selects the
                            // cache fallback below.
                            jsonObject = fetchNews();
                        }
                        catch (Exception e)
                        {
                            jsonObject = null;
                        }
                    }
                }
                // Reached without network, when no fetch was needed, or when the fetch failed.
                if (jsonObject == null)
                {
                    jsonObject = PrefsCache.loadNewsCache((Context) context);
                    int len = jsonObject.length();
                    // A non-empty cached object is used as is.
                    if (len != 0)
                    {
                        jsonObject = PrefsCache.loadNewsCache((Context) context);
                    }
                    else
                    {
                        try
                        {
                            // With an empty cache, the JSON is rebuilt from at most 10 news rows,
                            // newest START_DATE first and ties broken by newest CREATED_AT.
                            Dao cmsNewsDao = ((DatabaseHelper) target).getCmsNewsDao();
                            QueryBuilder cacher = cmsNewsDao.queryBuilder();
                            long limit = 10;
                            cacher.limit(limit);
                            QueryBuilder queryBuilder = cacher.orderBy("START_DATE", false);
                            queryBuilder.orderBy("CREATED_AT", false);
                            PreparedQuery preparedQuery = cacher.prepare();
                            List list = cmsNewsDao.query(preparedQuery);
                            JSONArray jsonArray = new JSONArray();
                            Iterator listCursor = list.iterator();
                            while (listCursor.hasNext())
                            {
                                CmsNews cmsNews = (CmsNews) listCursor.next();
                                NewsItemJson newsItem = new NewsItemJson(2);
                                LocalizedText localizedString1 = new LocalizedText();
                                newsItem.urls = localizedString1;
                                LocalizedText localizedString2 = new LocalizedText();
                                newsItem.titles = localizedString2;
                                newsItem.id = cmsNews.getId();
                                newsItem.type = cmsNews.getType();
                                // Start dates are written in yyyy-MM-dd form; URLs and titles are
                                // copied for the en, hk and cn variants.
                                String pattern = "yyyy-MM-dd";
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                                Date start_Date = cmsNews.getStart_Date();
                                String format = simpleDateFormat.format(start_Date);
                                newsItem.startDate = format;
                                String urlEN = cmsNews.getUrl_EN();
                                newsItem.urls.en = urlEN;
                                String urlHK = cmsNews.getUrl_HK();
                                newsItem.urls.hk = urlHK;
                                String urlCN = cmsNews.getUrl_CN();
                                newsItem.urls.cn = urlCN;
                                String titleEN = cmsNews.getTitle_EN();
                                newsItem.titles.en = titleEN;
                                String titleHK = cmsNews.getTitle_HK();
                                newsItem.titles.hk = titleHK;
                                String titleCN = cmsNews.getTitle_CN();
                                newsItem.titles.cn = titleCN;
                                JSONObject newsJson = newsItem.toJson();
                                jsonArray.put(newsJson);
                            }
                            jsonObject = new JSONObject();
                            jsonObject.put("news", jsonArray);
                            // Saving the rebuilt list lets the next fallback use the cache instead
                            // of the table. An SQL or JSON error makes the task return null.
                            PrefsCache.saveNewsCache((Context) context, jsonObject.toString());
                        }
                        catch (SQLException exp)
                        {
                            jsonObject = null;
                        }
                        catch (JSONException exp)
                        {
                            jsonObject = null;
                        }
                    }
                }
                OpenHelperManager.releaseHelper();
                thisTime = System.currentTimeMillis();
                String.valueOf(thisTime);
                return jsonObject;
            }
        }
    }

    @Override
    public final void onPostExecute(Object jsonObject)
    {
        Void aVoid;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 listener;
        HashMap result;
        switch (mode)
        {
            case 0:
            {
                // Mode 0 delivers null to the superclass. The actual output is the map in the
                // result field.
                aVoid = (Void) jsonObject;
                super.onPostExecute(aVoid);
                listener = (com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2) target;
                if (listener != null)
                {
                    result = (HashMap) this.result;
                    int defaultValue = NNewsActivity.DEFAULT_FLAG;

                    // A mode 2 task is started only when a listener is held in target and the map
                    // holds a date for this key.
                    String key = "LATEST_UPDATE_NEWS";
                    if (result != null)
                    {
                        Date date = (Date) result.get(key);
                        if (date != null)
                        {
                            NNewsActivity activity = (NNewsActivity) listener.b;
                            date.toString();
                            TaskGuard guard = new TaskGuard();
                            NewsLoadTask loadTask = null;
                            // compareAndSet changes the guard only from false to true. If a news
                            // load is already in flight, nothing is started or added.
                            AtomicBoolean running = TaskGuard.running;
                            // start a news load only if none is running yet
                            if (running.compareAndSet(false, true))
                            {
                                loadTask = new NewsLoadTask(guard, date);
                                Context[] contexts = new Context[]{activity};
                                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                                // The new task runs on the parallel pool with the activity as its
                                // Context and is recorded in the activity's load-task list.
                                loadTask.executeOnExecutor(executor, contexts);
                            }
                            if (loadTask != null)
                            {
                                activity.getLoadTasks().add(loadTask);
                            }
                        }
                    }
                }
                return;
            }

            case 1:
            {
                aVoid = (Void) jsonObject;
                super.onPostExecute(aVoid);
                // Mode 1 hands the string list from target to the listener kept in result.
                listener = (com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2) this.result;
                if (listener != null)
                {
                    ArrayList list = (ArrayList) target;
                    listener.c(list);
                }
                return;
            }

            default:
            {
                JSONObject json = (JSONObject) jsonObject;
                super.onPostExecute(json);
                // Clearing the guard lets the next mode 0 completion start another news load.
                TaskGuard.running.set(false);
                return;
            }
        }
    }

    /**
     * Creates a mode 2 task whose threshold is the server's news date. context and target are
     * filled in by doInBackground.
     */
    public NewsLoadTask(TaskGuard taskGuard, Date date)
    {
        mode = 2;
        context = null;
        target = null;
        result = date;
    }

    @Override
    public void onCancelled()
    {
        // In mode 1 the listener is told about the cancellation with null instead of a list.
        switch (mode)
        {
            case 1:
                super.onCancelled();
                com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 listener = (com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2) result;
                if (listener != null)
                {
                    listener.c(null);
                }
                break;
            default:
                super.onCancelled();
                break;
        }
    }

    @Override
    public void onCancelled(Object result)
    {
        // Mode 2 clears TaskGuard.running here as well as in onPostExecute, so a cancelled news
        // load does not block later ones. The mode 1 branch notifies the listener with null and
        // does not call the superclass.
        switch(mode) {
            default:
                super.onCancelled(result);
                if(mode == 2) {
                    TaskGuard.running.set(false);
                }
            break;

            case 1:
                com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 listener = (com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2)this.result;
                if(listener != null) {
                    listener.c(null);
                }
            break;
        }
    }
}

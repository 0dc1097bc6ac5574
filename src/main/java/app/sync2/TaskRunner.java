/*
 * Refreshes one cached content table from a downloaded payload; mode selects promotion entries, a
 * nested FAQ tree, or postage services. Each branch empties its tables and inserts rows built from
 * payload. It then writes stamp and the current time into the matching Parameter row, so payload's
 * runtime type must suit mode. call returns null whenever a branch completes; parse, JSON and
 * database errors propagate to whoever runs the Callable.
 */
package app.sync2;

import android.util.Log;

import com.gardetra.android.dao.FaqCategories;
import com.gardetra.android.dao.FaqGroups;
import com.gardetra.android.dao.Faqs;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.PostageService;
import com.gardetra.android.dao.PromotionCMS;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseHelper;

public final class TaskRunner implements Callable {

    public final String stamp;
    public final DatabaseHelper database;

    /**
     * For modes 0 and 1 this must be a JSONArray; for any other mode it must be an Object[] whose
     * element 1 is a PtaServiceEntry[]; a mismatch throws ClassCastException.
     */
    public final Object payload;
    // 0: promotions, 1: FAQs, anything else: postage services
    public final int mode;

    public TaskRunner(DatabaseHelper database, Object payload, String stamp, int mode) {
        this.mode = mode;
        this.database = database;
        this.payload = payload;
        this.stamp = stamp;
    }

    /**
     * Modes 0 and 1 are matched exactly; every other value, including negatives, falls through to
     * postage_service.
     */
    @Override
    public Object call() throws SQLException, ParseException, JSONException {
        switch (mode) {
            case 0x0:
                return promo_cms();
            case 0x1:
                return faq();
            default:
                return postage_service();
        }
    }

    /**
     * Each element must carry integer id and seq, title and image objects keyed en, hk and cn, a
     * type string, and start-date and end-date strings; a type of url reads a url object, and any
     * other type reads a content object.
     */
    private Object promo_cms() throws SQLException, ParseException, JSONException {
        if (database.promotionCMSDao == null) {
            database.promotionCMSDao = database.getDao(PromotionCMS.class);
        }
        Dao dao = database.promotionCMSDao;
        DeleteBuilder deleteBuilder = dao.deleteBuilder();
        PreparedDelete preparedDelete = deleteBuilder.prepare();
        // Every existing promotion row is deleted before inserting, so the table mirrors only this
        // payload.
        dao.delete(preparedDelete);
        PromotionCMS temp = new PromotionCMS();
        for (int i = 0; i < ((JSONArray) payload).length(); i++) {
            // temp is one reused PromotionCMS, and clear() is called before each element is copied
            // into it.
            temp.clear();
            temp.setId(((JSONArray) payload).getJSONObject(i).getInt("id"));
            JSONObject wholeObject = ((JSONArray) payload).getJSONObject(i).getJSONObject("title");
            temp.setTitle_EN(wholeObject.getString("en").toString());
            temp.setTitle_TC(wholeObject.getString("hk").toString());
            temp.setTitle_SC(wholeObject.getString("cn").toString());
            JSONObject wholeObject1 = ((JSONArray) payload).getJSONObject(i).getJSONObject("image");
            temp.setImage_EN(wholeObject1.getString("en").toString());
            temp.setImage_TC(wholeObject1.getString("hk").toString());
            temp.setImage_SC(wholeObject1.getString("cn").toString());
            temp.setType(((JSONArray) payload).getJSONObject(i).getString("type"));
            temp.setSeq(((JSONArray) payload).getJSONObject(i).getInt("seq"));
            // Dates use the pattern yyyy-MM-dd; parse throws ParseException when the text does not
            // begin in that form, and under the default lenient setting an out-of-range month or
            // day rolls over into the following period.
            SimpleDateFormat dateIn = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date date = dateIn.parse(((JSONArray) payload).getJSONObject(i).getString("start-date"));
            temp.setStart_date(date);
            date = dateIn.parse(((JSONArray) payload).getJSONObject(i).getString("end-date"));
            temp.setEnd_date(date);
            Log.i("PromoteCMS type: ", wholeObject.getString("en").toString());
            // Only the exact, case-sensitive type url selects the url branch; any other string,
            // such as Url, stores content instead.
            if (((JSONArray) payload).getJSONObject(i).getString("type").equals("url")) {
                wholeObject = ((JSONArray) payload).getJSONObject(i).getJSONObject("url");
                temp.setUrl_EN(wholeObject.getString("en").toString());
                temp.setUrl_TC(wholeObject.getString("hk").toString());
                temp.setUrl_SC(wholeObject.getString("cn").toString());
            } else {
                wholeObject = ((JSONArray) payload).getJSONObject(i).getJSONObject("content");
                temp.setContent_EN(wholeObject.getString("en").toString());
                temp.setContent_TC(wholeObject.getString("hk").toString());
                temp.setContent_SC(wholeObject.getString("cn").toString());
            }
            dao.create(temp);
        }
        dao = database.getParameterDao();
        // Promotion syncs record their stamp under LATEST_UPDATE_PROMOTION; only the first
        // matching row is updated, and nothing is written if none exists.
        List<Parameter> results = dao.queryForEq("Desc", "LATEST_UPDATE_PROMOTION");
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

    /**
     * Rebuilds three tables from a four-level tree: top categories, their childs, the childs'
     * childs, each of which holds faq_groups, and each group holds faqs. All three category levels
     * go into the FaqCategories table, linked by ParentId. Rows are created bottom-up: each faq
     * before its group, each group before its category, and each child category before its parent.
     */
    private Object faq() throws SQLException, ParseException, JSONException {
        Dao dao_FaqCategories = database.getFaqCategoriesDao();
        DeleteBuilder deleteBuilder = dao_FaqCategories.deleteBuilder();
        PreparedDelete preparedDelete = deleteBuilder.prepare();
        // All three tables are emptied before the walk starts, so an exception during the walk
        // leaves a partial tree and no stamp update.
        dao_FaqCategories.delete(preparedDelete);
        if (database.faqGroupsDao == null) {
            database.faqGroupsDao = database.getDao(FaqGroups.class);
        }
        Dao dao_FaqGroup = database.faqGroupsDao;
        deleteBuilder = dao_FaqGroup.deleteBuilder();
        preparedDelete = deleteBuilder.prepare();
        dao_FaqGroup.delete(preparedDelete);
        if (database.faqsDao == null) {
            database.faqsDao = database.getDao(Faqs.class);
        }
        Dao dao_Faq = database.faqsDao;
        deleteBuilder = dao_Faq.deleteBuilder();
        preparedDelete = deleteBuilder.prepare();
        dao_Faq.delete(preparedDelete);

        // Five holder objects are reused across the whole walk, one per level; only temp is
        // cleared per element, so each of the others keeps any field that a later row does not set
        // again.
        FaqCategories temp = new FaqCategories();
        FaqCategories temp1 = new FaqCategories();
        FaqCategories temp2 = new FaqCategories();
        FaqGroups temp3 = new FaqGroups();
        Faqs temp4 = new Faqs();
        Log.i("updateFAQsWS: ", " " + ((JSONArray) payload).length());
        for (int i = 0; i < ((JSONArray) payload).length(); i++) {
            temp.clear();
            temp.setId(((JSONArray) payload).getJSONObject(i).getInt("id"));
            JSONObject wholeObject = ((JSONArray) payload).getJSONObject(i).getJSONObject("title");
            temp.setTitle_EN(wholeObject.getString("en").toString());
            temp.setTitle_TC(wholeObject.getString("hk").toString());
            temp.setTitle_SC(wholeObject.getString("cn").toString());
            temp.setSeq(((JSONArray) payload).getJSONObject(i).getInt("seq"));
            JSONArray wholeObject1 = ((JSONArray) payload).getJSONObject(i).getJSONArray("childs");
            for (int j = 0; j < wholeObject1.length(); j++) {
                temp1.setId(wholeObject1.getJSONObject(j).getInt("id"));
                wholeObject = wholeObject1.getJSONObject(j).getJSONObject("title");
                temp1.setTitle_EN(wholeObject.getString("en").toString());
                temp1.setTitle_TC(wholeObject.getString("hk").toString());
                temp1.setTitle_SC(wholeObject.getString("cn").toString());
                temp1.setSeq(wholeObject1.getJSONObject(j).getInt("seq"));
                // Example: top id 1 with child 10, grandchild 100, group 500 and faq 9000 gives
                // child ParentId 1, grandchild ParentId 10, group Faq_Category_ID 100, and faq
                // Faq_Group_ID 500.
                temp1.setParentId(((JSONArray) payload).getJSONObject(i).getInt("id"));
                JSONArray wholeObject2 = wholeObject1.getJSONObject(j).getJSONArray("childs");
                for (int k = 0; k < wholeObject2.length(); k++) {
                    temp2.setId(wholeObject2.getJSONObject(k).getInt("id"));
                    wholeObject = wholeObject2.getJSONObject(k).getJSONObject("title");
                    temp2.setTitle_EN(wholeObject.getString("en").toString());
                    temp2.setTitle_TC(wholeObject.getString("hk").toString());
                    temp2.setTitle_SC(wholeObject.getString("cn").toString());
                    temp2.setSeq(wholeObject2.getJSONObject(k).getInt("seq"));
                    temp2.setParentId(wholeObject1.getJSONObject(j).getInt("id"));
                    JSONArray wholeObject3 = wholeObject2.getJSONObject(k).getJSONArray("faq_groups");
                    for (int l = 0; l < wholeObject3.length(); l++) {
                        temp3.setId(wholeObject3.getJSONObject(l).getInt("id"));
                        wholeObject = wholeObject3.getJSONObject(l).getJSONObject("title");
                        temp3.setTitle_EN(wholeObject.getString("en").toString());
                        temp3.setTitle_TC(wholeObject.getString("hk").toString());
                        temp3.setTitle_SC(wholeObject.getString("cn").toString());
                        temp3.setType(wholeObject3.getJSONObject(l).getString("type"));
                        // A group whose type is exactly answer gets content; any other type stores
                        // null content, so a value left in the reused temp3 by an earlier group
                        // cannot carry over.
                        if (wholeObject3.getJSONObject(l).getString("type").equals("answer")) {
                            wholeObject = wholeObject3.getJSONObject(l).getJSONObject("content");
                            temp3.setContent_EN(wholeObject.getString("en").toString());
                            temp3.setContent_TC(wholeObject.getString("hk").toString());
                            temp3.setContent_SC(wholeObject.getString("cn").toString());
                        } else {
                            temp3.setContent_EN(null);
                            temp3.setContent_TC(null);
                            temp3.setContent_SC(null);
                        }
                        temp3.setSeq(wholeObject3.getJSONObject(l).getInt("seq"));
                        temp3.setFaq_Category_ID(wholeObject2.getJSONObject(k).getInt("id"));
                        JSONArray wholeObject4 = wholeObject3.getJSONObject(l).getJSONArray("faqs");
                        for (int m = 0; m < wholeObject4.length(); m++) {
                            temp4.setId(wholeObject4.getJSONObject(m).getInt("id"));
                            temp4.setFaq_Group_ID(wholeObject3.getJSONObject(l).getInt("id"));
                            wholeObject = wholeObject4.getJSONObject(m).getJSONObject("question");
                            temp4.setQuestion_EN(wholeObject.getString("en").toString());
                            temp4.setQuestion_TC(wholeObject.getString("hk").toString());
                            temp4.setQuestion_SC(wholeObject.getString("cn").toString());
                            temp4.setType(wholeObject4.getJSONObject(m).getString("type"));
                            // For faqs the test is inverted: a type other than answer reads url
                            // and nulls the answer fields, while answer reads answer and nulls the
                            // url fields, so each row holds exactly one of the two.
                            if (!wholeObject4.getJSONObject(m).getString("type").toString().equals("answer")) {
                                wholeObject = wholeObject4.getJSONObject(m).getJSONObject("url");
                                temp4.setUrl_EN(wholeObject.getString("en").toString());
                                temp4.setUrl_TC(wholeObject.getString("hk").toString());
                                temp4.setUrl_SC(wholeObject.getString("cn").toString());
                                temp4.setAnswer_EN(null);
                                temp4.setAnswer_TC(null);
                                temp4.setAnswer_SC(null);
                            } else {
                                wholeObject = wholeObject4.getJSONObject(m).getJSONObject("answer");
                                temp4.setAnswer_EN(wholeObject.getString("en").toString());
                                temp4.setAnswer_TC(wholeObject.getString("hk").toString());
                                temp4.setAnswer_SC(wholeObject.getString("cn").toString());
                                temp4.setUrl_EN(null);
                                temp4.setUrl_TC(null);
                                temp4.setUrl_SC(null);
                            }
                            temp4.setSeq(wholeObject4.getJSONObject(m).getInt("seq"));
                            // Faq_Cat_ID takes the top-level category id, so in the example above
                            // faq 9000 links to category 1.
                            temp4.setFaq_Cat_ID(((JSONArray) payload).getJSONObject(i).getInt("id"));
                            dao_Faq.create(temp4);
                        }
                        dao_FaqGroup.create(temp3);
                    }
                    dao_FaqCategories.create(temp2);
                }
                dao_FaqCategories.create(temp1);
            }
            dao_FaqCategories.create(temp);
        }

        Dao dao = database.getParameterDao();
        // FAQ syncs record their stamp under LATEST_UPDATE_FAQ, following the same first-match
        // rule as the other branches.
        List<Parameter> results = dao.queryForEq("Desc", "LATEST_UPDATE_FAQ");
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

    /**
     * Replaces the postage-service table with one row per entry in element 1 of the Object[]
     * payload; element 0 is not read here.
     */
    private Object postage_service() throws SQLException, ParseException, JSONException {
        if (database.postageServiceDao == null) {
            database.postageServiceDao = database.getDao(PostageService.class);
        }
        Dao dao = database.postageServiceDao;
        DeleteBuilder deleteBuilder = dao.deleteBuilder();
        PreparedDelete preparedDelete = deleteBuilder.prepare();
        dao.delete(preparedDelete);
        PostageService newItem = new PostageService();
        Object[] data = (Object[]) payload;
        // Iterating a null array throws NullPointerException, and element 1 is set to null after
        // the loop, so the same payload can pass through this branch only once.
        for (PtaServiceEntry entry : (PtaServiceEntry[]) data[1]) {
            newItem.clear();
            // Joins getServiceCode and getPtaSubServCode with an underscore, so S1 and 2 give
            // S1_2.
            newItem.setServiceID(entry.getServiceCode() + "_" + entry.getPtaSubServCode());
            // Every inserted service is marked recommended and not selected.
            newItem.setIsRecommend("1");
            newItem.setNameEng(entry.getEngName());
            newItem.setNameTC(entry.getTrdName());
            newItem.setNameSC(entry.getSimName());

            // Y in either case stores 1; any other text, such as N or an empty string, stores 0,
            // and a null value throws.
            if (entry.getLocal().equalsIgnoreCase("Y"))
                newItem.setIsLocal(1);
            else
                newItem.setIsLocal(0);

            newItem.setTrackLevel(entry.getTrackLevel());
            newItem.setIsSelected(false);
            newItem.setDescEng(entry.getEngName());
            newItem.setDescTC(entry.getEngName());
            newItem.setDescSC(entry.getEngName());
            newItem.setGroupEng(entry.getEngGroup());
            newItem.setGroupTC(entry.getTrdGroup());
            newItem.setGroupSC(entry.getSimGroup());
            // The three detail fields carry codes rather than text: the service code, the
            // getPtaServCode value and the sub-service code, in that order.
            newItem.setDetailDescEng(entry.getServiceCode());
            newItem.setDetailDescTC(entry.getPtaServCode());
            newItem.setDetailDescSC(entry.getPtaSubServCode());
            newItem.setSeq(entry.getSeq());
            newItem.setGroupOrderSeq(entry.getGroupOrderSeq());
            dao.create(newItem);
        }
        // Clears the caller's slot in the shared array once all rows are written; any code still
        // holding payload sees null there afterward.
        data[1] = null;
        dao = database.getParameterDao();
        // Postage syncs record their stamp under LATEST_UPDATE_SERVICE2.
        List<Parameter> results = dao.queryForEq("Desc", "LATEST_UPDATE_SERVICE2");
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

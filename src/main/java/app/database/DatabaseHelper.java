/*
 * Opens the app's SQLite file through OrmLite and hands out one cached DAO per entity. A new file
 * is built by onCreate, which creates the tables and seeds reference rows. An older file is
 * brought forward by onUpgrade, which runs, inside one transaction, every version step the stored
 * version has not yet had. Each get...Dao method fills its public field on first call through
 * getDao and returns that same object on later calls. close clears most of those fields, so the
 * next getter call asks getDao again. Callers can also read the public fields directly, and a
 * field stays null until its getter has run.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gardetra.android.dao.AddService;
import com.gardetra.android.dao.AuthCard;
import com.gardetra.android.dao.BoxLocation;
import com.gardetra.android.dao.ChangeDeliveryHistory;
import com.gardetra.android.dao.CmsNews;
import com.gardetra.android.dao.CmsNewsCategories;
import com.gardetra.android.dao.CmsNewsCategoryAssigns;
import com.gardetra.android.dao.CorrectAddress;
import com.gardetra.android.dao.Country;
import com.gardetra.android.dao.CountryService;
import com.gardetra.android.dao.District;
import com.gardetra.android.dao.ECPreCustomsSubmittedRecord;
import com.gardetra.android.dao.FaqCategories;
import com.gardetra.android.dao.FaqGroups;
import com.gardetra.android.dao.Faqs;
import com.gardetra.android.dao.FavCountryList;
import com.gardetra.android.dao.FavServiceList;
import com.gardetra.android.dao.Holiday;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.MailTracking;
import com.gardetra.android.dao.MailTrackingDetail;
import com.gardetra.android.dao.Mci;
import com.gardetra.android.dao.MobileLocation;
import com.gardetra.android.dao.MobileOpenDesc;
import com.gardetra.android.dao.MobileOpenHrs;
import com.gardetra.android.dao.MyPostingHistory;
import com.gardetra.android.dao.MyTrackingRecord;
import com.gardetra.android.dao.NewsRSS;
import com.gardetra.android.dao.Notification;
import com.gardetra.android.dao.OfficeAddService;
import com.gardetra.android.dao.OfficeLocation;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.PostageService;
import com.gardetra.android.dao.PostalService;
import com.gardetra.android.dao.Promotion;
import com.gardetra.android.dao.PromotionCMS;
import com.gardetra.android.dao.Region;
import com.gardetra.android.dao.Remark;
import com.gardetra.android.dao.SubDistrict;
import com.gardetra.android.dao.TTSCountry;
import com.gardetra.android.dao.WeightRatio;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The OrmLite base class supplies getDao and the ConnectionSource passed to onCreate and
 * onUpgrade; every DAO field below is either filled lazily by a getter here or left null.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * The file name is also used in the message of the exception that onCreate throws when table
     * creation fails.
     */
    public static final String DATABASE_NAME = "iphonesqlite.db";

    // information table
    public Dao<Information, Integer> information = null;

    // country table, loaded by getCountryDao
    public Dao<Country, String> country = null;

    // DAO slots that no getter in this class loads
    public Dao<District, Integer> districtDao = null;
    /**
     * These fields use the raw Dao type, so neither the entity nor the id type is checked at
     * compile time.
     */
    public Dao mailService = null;
    public Dao additionalService = null;
    public Dao holiday = null;
    public Dao mailServiceHoliday = null;
    public Dao officeService = null;
    public Dao officeData = null;
    public Dao officeHoliday = null;
    public Dao officeServiceDate = null;
    public Dao faq = null;
    public Dao editedRequest = null;
    public Dao draftRequest = null;
    public Dao emsEItem = null;
    public Dao<CmsNewsCategories, Integer> cmsNewsCategoriesDao = null;
    /**
     * A Void id type leaves OrmLite without an id field, so id-based calls such as queryForId
     * can't be used; the Remark table made in onUpgrade has a four-column primary key that no
     * single id could hold.
     */
    public Dao<Remark, Void> remarkDao = null;
    public Dao<Promotion, Integer> promotionDao = null;
    public Dao<PromotionCMS, Integer> promotionCMSDao = null;
    public Dao<FaqGroups, Integer> faqGroupsDao = null;
    public Dao<Faqs, Integer> faqsDao = null;
    public Dao<PostageService, String> postageServiceDao = null;
    public Dao<PostalService, Integer> postalServiceDao = null;
    public Dao<Region, Integer> regionDao = null;
    public Dao<SubDistrict, Integer> subDistrictDao = null;
    /**
     * Like remarkDao, this has a Void id type, so rows can only be found by query, not by id.
     */
    public Dao<OfficeAddService, Void> officeAddServiceDao = null;
    public Dao<BoxLocation, Integer> boxLocationDao = null;
    public Dao<CorrectAddress, String> correctAddressDao = null;
    public Dao<TTSCountry, String> ttsCountryDao = null;

    // loaded by getFavCountryDao, getMciDao and getMobileOpenHrsDao
    public Dao<FavCountryList, String> favCountryList = null;
    public Dao<Mci, String> mci = null;
    public Dao<MobileOpenHrs, Integer> mobileOpenHrs = null;

    /**
     * Filled by getFaqCategoriesDao and cleared by close.
     */
    public Dao<FaqCategories, Integer> faqCategories = null;

    /**
     * The version-6 and version-20 upgrade steps add columns to the MailTracking table this DAO
     * reads.
     */
    public Dao<MailTracking, String> mailTracking = null;
    public Dao<MailTrackingDetail, String> mailTrackingDetail = null;

    // myPosting history
    public Dao<MyPostingHistory, String> myPostingHistory = null;
    /**
     * The MyTrackingRecord table is keyed by ItemNo, as the version-11 upgrade step creates it.
     */
    public Dao<MyTrackingRecord, String> myTrackingRecord = null;
    public Dao<Notification, String> notification = null;
    /**
     * The Integer id matches the numeric ParamID values written in onCreate and onUpgrade, such as
     * 30, 43 to 54, 82, 99, 100 and 101.
     */
    public Dao<Parameter, Integer> parameter = null;
    // table cms_news
    public Dao<CmsNews, Integer> cmsNews = null;
    public Dao<CmsNewsCategoryAssigns, Integer> cmsNewsCategoryAssigns = null;
    /**
     * Filled by getChangeDeliveryHistoryDao, the only getter that declares no checked exception.
     */
    public Dao<ChangeDeliveryHistory, String> changeDeliveryHistory = null;
    /**
     * Its table is created by the version-15 upgrade step, and the version-16 step adds QrFlag to
     * it.
     */
    public Dao<ECPreCustomsSubmittedRecord, String> ecPreCustomsSubmittedRecord = null;
    // authcard table
    public Dao<AuthCard, String> authCard = null;

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares 20 with the version stored in the file. It calls onCreate for
        // a new file and onUpgrade for a lower one, and the last onUpgrade step is guarded by
        // oldVersion < 20. If this number is raised to 21, a file at 20 reaches onUpgrade but
        // matches no step.
        super(context, DATABASE_NAME, null, 20);
    }

    /**
     * Closes the helper and drops most of the cached DAOs.
     */
    @Override
    public void close() {
        // The base class closes first. Each field cleared below makes its getter call getDao again
        // on its next use, instead of returning the object cached before close.
        super.close();
        country = null;
        districtDao = null;
        mailService = null;
        // cmsNews, cmsNewsCategoryAssigns, changeDeliveryHistory, faq, editedRequest,
        // cmsNewsCategoriesDao and remarkDao are not reset here, so they keep whatever they held
        // before close.
        myPostingHistory = null;
        myTrackingRecord = null;
        notification = null;
        information = null;
        mailTracking = null;
        mailTrackingDetail = null;

        additionalService = null;
        parameter = null;
        holiday = null;
        mailServiceHoliday = null;
        officeService = null;
        officeData = null;
        officeHoliday = null;
        officeServiceDate = null;
        faqCategories = null;
        draftRequest = null;
        emsEItem = null;
        ecPreCustomsSubmittedRecord = null;
        authCard = null;

        promotionDao = null;
        promotionCMSDao = null;
        faqGroupsDao = null;
        faqsDao = null;
        postageServiceDao = null;
        postalServiceDao = null;
        regionDao = null;
        subDistrictDao = null;
        officeAddServiceDao = null;
        boxLocationDao = null;
        correctAddressDao = null;
        ttsCountryDao = null;
        // Clearing these three lets getFavCountryDao, getMciDao and getMobileOpenHrsDao reload
        // them after a reopen.
        favCountryList = null;
        mci = null;
        mobileOpenHrs = null;
    }

    /** InfoID and value of the Information rows that a new install starts with. */
    private static final Object[][] SEED_INFORMATION = {
            {168, "6"}, {183, "N"}, {184, "2000000001"},
            // the home tabs' item limits (169 inward, 170 outward, the values onUpgrade writes) and the
            // change-delivery picker's suspended points (176, none; nothing fetches it)
            {169, "30"}, {170, "30"}, {176, "{\"SUSPEND_BO\":[],\"SUSPEND_IPL\":[]}"},
            // the key of personal fields (180) and the e-forms' captcha app id (181)
            {180, "0123456789abcdef"}, {181, "2000000002"},
            // message code 3: 112-114, 2: 115-117, 1: 118-120, 4: 121-123 (English, Traditional, Simplified)
            {112, "124"}, {113, "125"}, {114, "126"}, {115, "127"}, {116, "128"}, {117, "129"},
            {118, "130"}, {119, "131"}, {120, "132"}, {121, "133"}, {122, "134"}, {123, "135"},
            {124, "The item is waiting for collection."}, {125, "郵件正等候領取。"}, {126, "邮件正等候领取。"},
            {127, "The item is on its way."}, {128, "郵件正在運送途中。"}, {129, "邮件正在运送途中。"},
            {130, "The item has been delivered."}, {131, "郵件已派遞。"}, {132, "邮件已派递。"},
            {133, "The item is being returned to the sender."}, {134, "郵件正退回寄件人。"}, {135, "邮件正退回寄件人。"},
            // the key of phone and e-mail fields, the user center's captcha app id (its second one), and
            // its calling codes with phone patterns (COUNTRY list)
            {180, "0123456789abcdef"}, {181, "2000000002"}, {156, "{\"COUNTRY\":[{\"CountryID\":\"1\",\"NameEng\":\"Hong Kong\",\"NameTC\":\"香港\",\"NameSC\":\"香港\",\"CountryCode\":\"852\",\"PhonePattern\":\"^[4-9][0-9]{7}$\"},"
                    + "{\"CountryID\":\"2\",\"NameEng\":\"Macau\",\"NameTC\":\"澳門\",\"NameSC\":\"澳门\",\"CountryCode\":\"853\",\"PhonePattern\":\"^6[0-9]{7}$\"},"
                    + "{\"CountryID\":\"3\",\"NameEng\":\"China\",\"NameTC\":\"中國\",\"NameSC\":\"中国\",\"CountryCode\":\"86\",\"PhonePattern\":\"^1[0-9]{10}$\"}]}"}};

    /**
     * A new install gets the table of every entity in com.gardetra.android.dao; onUpgrade only
     * runs for a file whose stored version is lower than 20.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource cs) {
        // These are the OrmLite entity classes whose tables onCreate builds from their
        // annotations, one createTableIfNotExists call per class.
        Class<?>[] entities = {AddService.class, AuthCard.class, BoxLocation.class, ChangeDeliveryHistory.class,
                CmsNews.class, CmsNewsCategories.class, CmsNewsCategoryAssigns.class, CorrectAddress.class,
                Country.class, CountryService.class, District.class, ECPreCustomsSubmittedRecord.class,
                FaqCategories.class, FaqGroups.class, Faqs.class, FavCountryList.class, FavServiceList.class,
                Holiday.class, Information.class, MailTracking.class, MailTrackingDetail.class, Mci.class,
                MobileLocation.class, MobileOpenDesc.class, MobileOpenHrs.class, MyPostingHistory.class,
                MyTrackingRecord.class, NewsRSS.class, Notification.class, OfficeAddService.class,
                OfficeLocation.class, Parameter.class, PostageService.class, PostalService.class,
                Promotion.class, PromotionCMS.class, Region.class, Remark.class, SubDistrict.class,
                TTSCountry.class, WeightRatio.class};
        // The catch below only matches java.sql.SQLException, which TableUtils throws. execSQL
        // throws Android's runtime SQLException, and that one leaves onCreate unwrapped.
        try {
            // MCI as the app's own schema has it (the upgrade step for version 5 below): Idx is the
            // row id that SQLite gives a new saved notice, which McnDetailActivity saves without one.
            database.execSQL("CREATE TABLE MCI (Idx integer PRIMARY KEY NOT NULL, Code nvarchar(200), AltName VARCHAR, UpdateDate datetime);");
            // The loop has to run before the INSERTs below, because it creates the Parameter,
            // Information and Country tables they write to.
            for (Class<?> entity : entities) {
                TableUtils.createTableIfNotExists(cs, entity);
            }
            // A new installation starts in English: SplashActivity reads the Lang row (ParamID 30).
            database.execSQL("INSERT OR REPLACE INTO Parameter(ParamID,Value,LastUpdated,'Desc') VALUES(?,?,?,?)",
                    new Object[] {30, "en_US", "2012-07-10 00:00:00", "Lang"});
            // The reference rows that a new install reads before any sync: the months my mail items
            // are kept (168), the captcha settings (183, 184) and the tracking status texts
            // (112-123 list the rows of each text).
            for (Object[] row : SEED_INFORMATION) {
                // Each row binds as (InfoID, Value). INSERT OR REPLACE lets the second 180 and 181
                // entries overwrite the first ones, which have the same values. A new install gets
                // 168 = "6", whereas the version-11 upgrade step writes "10" for the same InfoID.
                database.execSQL("INSERT OR REPLACE INTO Information(InfoID,Value) VALUES(?,?)", row);
            }
            // The countries of the pre-customs form's origin picker (PosterSelectCountry); nothing syncs them.
            for (Object[] country : new Object[][] {{"HKG", "Hong Kong", "香港", "香港", "xianggang", 9, 9},
                    {"CHN", "China", "中国", "中國", "zhongguo", 4, 4}, {"JPN", "Japan", "日本", "日本", "riben", 4, 4},
                    {"GBR", "United Kingdom", "英国", "英國", "yingguo", 8, 8}}) {
                // The tuples bind in column order, so the simplified name comes before the
                // traditional one. For example, CHN gives NameSC 中国 and NameTC 中國, then pinyin
                // zhongguo and the two stroke counts, 4 and 4.
                database.execSQL("INSERT OR REPLACE INTO Country(CountryID,NameEng,NameSC,NameTC,SCPinyin,SCStrokeCount,TCStrokeCount) "
                        + "VALUES(?,?,?,?,?,?,?)", country);
            }
            // The stamps of the home's ad and chatbot settings (SyncHelper.syncBannerData and
            // syncChatbotUrls): never synced.
            for (Object[] stamp : new Object[][] {{100, "LATEST_UPDATE_MOBILE_AD"}, {101, "LATEST_UPDATE_CHATBOT_URL"}}) {
                // Each pair binds as (ParamID, Desc), and Value and LastUpdated both get the fixed
                // stamp; for example, 100 gives the row (100, stamp, stamp,
                // LATEST_UPDATE_MOBILE_AD). 'Desc' is quoted because DESC is an SQL keyword, and
                // SQLite accepts the quoted name as the column.
                database.execSQL("INSERT OR REPLACE INTO Parameter(ParamID,Value,LastUpdated,'Desc') "
                        + "VALUES(?,'2012-07-10 00:00:00','2012-07-10 00:00:00',?)", stamp);
            }
        } catch (SQLException e) {
            // Turns the checked exception into an unchecked one, since the overridden onCreate
            // can't declare SQLException.
            throw new IllegalStateException("Cannot create the tables of " + DATABASE_NAME, e);
        }
    }

    /**
     * Applies the schema and data migrations for every version after the old one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource cs,
                          int oldVersion, int newVersion) {

        // This outer catch swallows everything, so onUpgrade never reports a failure to its
        // caller.
        try {
            Log.i("DatabaseHelper", "onUpgrade");
            // newVersion is the 20 passed by the constructor, and oldVersion is the version stored
            // in the file.
            if (newVersion > oldVersion) {

                try {
                    // SQLiteOpenHelper already holds a transaction around onUpgrade, so this one
                    // nests inside it. All steps then commit or roll back together with the
                    // version change.
                    database.beginTransaction();

                    // The guards add up instead of excluding one another: a file at version 3 runs
                    // this step and every later one down to the version-20 step, while a file at
                    // 19 runs only the version-20 step.
                    if (oldVersion <= 3) {
                        try {
                            // This statement has no IF NOT EXISTS, so it throws if CorrectAddress
                            // already exists. The empty catch swallows that and moves on to the
                            // next step.
                            database.execSQL("CREATE TABLE CorrectAddress (Idx            integer PRIMARY KEY NOT NULL,"
                                    + "CorrAddrE      TEXT,"
                                    + "CorrAddrC      TEXT,"
                                    + "AltName\t\tVARCHAR,"
                                    + "UpdateDate     datetime"
                                    + ");");
                        } catch (Exception e) {
                        }
                    }

                    if (oldVersion <= 4) {
                        try {
                            // ADD COLUMN with DEFAULT 0 gives every existing PostageService row
                            // GroupOrderSeq = 0.
                            database.execSQL("ALTER TABLE PostageService ADD COLUMN GroupOrderSeq integer DEFAULT 0;");
                        } catch (Exception e) {
                        }
                    }

                    if (oldVersion <= 5) {
                        try {
                            // This is the same MCI definition that onCreate uses, so upgraded and
                            // new files share one layout.
                            database.execSQL("CREATE TABLE MCI (Idx            integer PRIMARY KEY NOT NULL,"
                                    + "Code      \t\tnvarchar(200),"
                                    + "AltName\t\tVARCHAR,"
                                    + "UpdateDate     datetime"
                                    + ");");
                        } catch (Exception e) {
                        }
                    }

                    if (oldVersion <= 6) {
                        // All eight ALTERs share one try. If one throws, for example because
                        // MessageCode already exists, the ones after it are skipped and the next
                        // version step runs.
                        try {
                            database.execSQL("ALTER TABLE MailTracking ADD column MessageCode nvarchar(1);");
                            database.execSQL("ALTER TABLE MailTracking ADD column DestinationEng VARCHAR(50);");
                            database.execSQL("ALTER TABLE MailTracking ADD column DestinationTC nvarchar(50);");
                            database.execSQL("ALTER TABLE MailTracking ADD column DestinationSC nvarchar(50);");
                            database.execSQL("ALTER TABLE MailTrackingDetail ADD column TrackTime nvarchar(5);");
                            database.execSQL("ALTER TABLE MailTrackingDetail ADD column CountryEng VARCHAR(50);");
                            database.execSQL("ALTER TABLE MailTrackingDetail ADD column Country_TC nvarchar(50);");
                            database.execSQL("ALTER TABLE MailTrackingDetail ADD column Country_SC nvarchar(50);");
                        } catch (Exception e) {
                        }
                    }

                    if (oldVersion <= 7) {
                        try {
                            // SQLite column names ignore case, so PAramID names ParamID. Each row
                            // stores the fixed stamp as both Value and LastUpdated, and its Desc
                            // names the sync it records.
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(43,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_LOCATION_OFFICE2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(44,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_LOCATION_BOX2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(45,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_LOCATION_MOBILE2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(46,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_LOCATION_PS2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(47,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_LOCATION_PL2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(48,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_DISTRICT2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(49,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_COUNTRY2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(50,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_ADD_SERVICE2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(51,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_HOLIDAY2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(52,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_INFORMATION2')");
                            database.execSQL("INSERT INTO Parameter(PAramID,Value,LastUpdated,'Desc')VALUES(52,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_SERVICE2')");
                        } catch (Exception e) {
                        }
                    }

                    // Version 8 has no step of its own: a file at 8 or 9 starts here.
                    if (oldVersion <= 9) {
                        try {
                            database.execSQL("INSERT OR REPLACE INTO Parameter(ParamID,Value,LastUpdated,'Desc')VALUES(53,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_SERVICE2')");
                            database.execSQL("INSERT OR REPLACE INTO Parameter(ParamID,Value,LastUpdated,'Desc')VALUES(54,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_DELIVERY_STD_REMARK')");
                            // Two INSERT OR REPLACE rows go in, for ParamID 53 and 54, along with
                            // the Remark table. Its key spans RemarkID, TypeID, Sequence and
                            // Language, so one remark can hold several sequences per language.
                            database.execSQL("CREATE TABLE IF NOT EXISTS Remark (RemarkID    TEXT NOT NULL,"
                                    + "TypeID      TEXT NOT NULL,"
                                    + "Sequence      INTEGER NOT NULL,"
                                    + "Language\t\tTEXT NOT NULL,"
                                    + "Value     TEXT,"
                                    + "PRIMARY KEY(RemarkID,TypeID,Sequence,Language)"
                                    + ");");
                        } catch (Exception e) {

                        }
                    }

                    // From here on the guards use <, so oldVersion < 10 is the same as oldVersion
                    // <= 9.
                    if (oldVersion < 10) {
                        try {
                            // ItemNo is both UNIQUE and the primary key, so a change-delivery
                            // request is stored once per item.
                            database.execSQL("CREATE TABLE IF NOT EXISTS ChangeDeliveryHistory (ItemNo    TEXT NOT NULL UNIQUE,"
                                    + "RequestJSON      TEXT,"
                                    + "PRIMARY KEY(ItemNo)"
                                    + ");");
                        } catch (Exception e) {

                        }
                    }

                    if (oldVersion < 11) {
                        try {
                            // MyTrackingRecord holds each item's latest milestone and destination
                            // in three languages, keyed by ItemNo.
                            database.execSQL("CREATE TABLE IF NOT EXISTS MyTrackingRecord (ItemNo\tTEXT NOT NULL UNIQUE,"
                                    + "MilestoneE\tTEXT,"
                                    + "MilestoneC\tTEXT,"
                                    + "MilestoneS\tTEXT,"
                                    + "DestinationE\tTEXT,"
                                    + "DestinationC\tTEXT,"
                                    + "DestinationS\tTEXT,"
                                    + "MessageTime TEXT,"
                                    + "OwnedBy INTEGER,"
                                    + "IsUpdatedMailTracking INTEGER,"
                                    + "PRIMARY KEY(ItemNo)"
                                    + ");");

                            // AUTOINCREMENT makes SQLite assign notificationId on insert, and it
                            // does not reuse ids of deleted rows.
                            database.execSQL("CREATE TABLE IF NOT EXISTS Notification (notificationId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,"
                                    + "messageId TEXT,"
                                    + "receiveDate TEXT,"
                                    + "dataJson TEXT,"
                                    + "isRead INTEGER"
                                    + ");");

                            // In MyPostingHistory, ItemNo is the primary key, so each item has one
                            // row.
                            database.execSQL("CREATE TABLE IF NOT EXISTS MyPostingHistory (ItemNo\tTEXT NOT NULL,"
                                    + "ItemJSON TEXT,"
                                    + "postDttm TEXT,"
                                    + "PRIMARY KEY(ItemNo)"
                                    + ");");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The seed rows are in a separate try, so they are written even if
                        // creating the three tables above threw.
                        try {
                            // Each row binds InfoID, Value, LastUpdated and Desc. For example, 168
                            // gets '10' here, where a fresh install gets 6.
                            database.execSQL("INSERT OR REPLACE INTO Information(InfoID,Value,LastUpdated,'Desc')VALUES(168,'10','2012-07-10 00:00:00','MY_ITEM_LIST_EXPIRE_MONTH')");
                            database.execSQL("INSERT OR REPLACE INTO Information(InfoID,Value,LastUpdated,'Desc')VALUES(169,'30','2012-07-10 00:00:00','MY_ITEM_LIST_INWARD')");
                            database.execSQL("INSERT OR REPLACE INTO Information(InfoID,Value,LastUpdated,'Desc')VALUES(170,'30','2012-07-10 00:00:00','MY_ITEM_LIST_OUTWARD')");
                            // InfoID 172 is seeded with '0'.
                            database.execSQL("INSERT OR REPLACE INTO Information(InfoID,Value,LastUpdated,'Desc')VALUES(172,'0','2012-07-10 00:00:00','MY_ITEM_LIST_REFRESH_RATE_MIN')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 12) {
                        try {
                            // This adds the ParamID 82 stamp row; INSERT OR REPLACE rewrites it if
                            // it is already there.
                            database.execSQL("INSERT OR REPLACE INTO Parameter(ParamID,Value,LastUpdated,'Desc')VALUES(82,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_LOCATION_KIOSK')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 13) {
                        try {
                            // An UPDATE whose ID matches no row changes nothing and does not
                            // throw; only a missing cms_news_categories table lands in the catch.
                            database.execSQL("UPDATE cms_news_categories set NAME_EN='The Mainland',NAME_HK='The Mainland (內地)',NAME_CN='The Mainland (内地)' where ID=55");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 14) {
                        try {
                            database.execSQL("UPDATE cms_news_categories set NAME_EN='Macao SAR',NAME_HK='Macao SAR (澳門特別行政區)',NAME_CN='Macao SAR (澳门特别行政区)' where ID=143");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 15) {
                        try {
                            database.execSQL("CREATE TABLE IF NOT EXISTS ECPreCustomsSubmittedRecord (ItemNo         TEXT NOT NULL,"
                                    + "CountryNameEN  varchar(100),"
                                    + "CountryNameTC  nvarchar(100),"
                                    + "CountryNameSC  nvarchar(100),"
                                    + "PrepareDate    datetime,"
                                    + "PRIMARY KEY(ItemNo)"
                                    + ");");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 16) {
                        try {
                            // These three statements share one try, so if QrFlag can't be added,
                            // the Country and category name updates are skipped too.
                            database.execSQL("ALTER TABLE ECPreCustomsSubmittedRecord ADD COLUMN QrFlag TEXT;");
                            database.execSQL("UPDATE Country set NameTC='沙特阿拉伯',NameSC='沙特阿拉伯' where CountryID='SAA'");
                            database.execSQL("UPDATE cms_news_categories set NAME_HK='Saudi Arabia (沙特阿拉伯)',NAME_CN='Saudi Arabia (沙特阿拉伯)' where ID=210");
                        } catch (Exception e) {

                        }
                    }

                    // This creates AuthCardAssociation, the table that getAuthCardDao maps.
                    if (oldVersion < 17) {
                        try {
                            // AcNo is the primary key, so each card number is stored once.
                            database.execSQL("CREATE TABLE IF NOT EXISTS AuthCardAssociation (AcNo           VARCHAR2(20) NOT NULL,"
                                    + "AcType         TEXT,"
                                    + "AcTypeNameEN   TEXT,"
                                    + "AcTypeNameTC   TEXT,"
                                    + "AcTypeNameSC   TEXT,"
                                    + "Secret         TEXT,"
                                    + "PRIMARY KEY(AcNo)"
                                    + ");");
                        } catch (Exception e) {

                        }
                    }

                    if (oldVersion < 18) {
                        try {
                            // All cms_news rows are deleted first, so the plain INSERT of ID 5
                            // below can't clash with an existing row. If the delete throws, the
                            // insert does not run.
                            database.execSQL("delete from cms_news ");
                            database.execSQL("INSERT INTO `cms_news` (ID,TYPE,TITLE_EN,TITLE_HK,TITLE_CN,IMAGE_EN_ID,IMAGE_HK_ID,IMAGE_CN_ID,CONTENT_TYPE,URL_EN,URL_HK,URL_CN,CONTENT_EN,CONTENT_HK,CONTENT_CN,CREATED_AT,START_DATE,END_DATE) VALUES (" +
                                    "5,'notice','New Postage Rates of Speedpost Services','「特快專遞」服務新收費','「特快专递」服务新收费'," +
                                    "'','','','url'," +
                                    "'https://www.mail-operator.example/en/about_us/whats_new/notices/index_id_624.html'," +
                                    "'https://www.mail-operator.example/tc/about_us/whats_new/notices/index_id_624.html'," +
                                    "'https://www.mail-operator.example/sc/about_us/whats_new/notices/index_id_624.html'," +
                                    "'','','','2019-01-14 16:30:01','2018-12-24','2019-01-21'" +
                                    ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 19) {
                        try {
                            // This adds the ParamID 99 stamp row, LATEST_UPDATE_INFORMATION_KEY,
                            // with the same fixed stamp for Value and LastUpdated.
                            database.execSQL("INSERT OR REPLACE INTO Parameter(ParamID,Value,LastUpdated,'Desc')VALUES(99,'2012-07-10 00:00:00','2012-07-10 00:00:00','LATEST_UPDATE_INFORMATION_KEY')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 20) {
                        try {
                            // Existing MailTracking rows get NULL in the new CreateDate column.
                            database.execSQL("ALTER TABLE MailTracking ADD COLUMN CreateDate DateTime;");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Every step catches its own exceptions, so this line is reached unless
                    // beginTransaction or something outside the steps throws.
                    database.setTransactionSuccessful();
                } catch (Exception e) {

                } finally {
                    // endTransaction commits if setTransactionSuccessful ran and rolls back
                    // otherwise, so it sits in finally to close the transaction on every path.
                    database.endTransaction();
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns the Database Access Object (DAO) for our Information class. It
     * will create it or just give the cached value.
     */
    public Dao<Information, Integer> getInformationDao() throws SQLException {
        // The getters share one pattern: the first call stores getDao's result in the field, and
        // later calls return that field until close clears it.
        if (information == null) {
            // DatabaseHelper is final and does not override getDao, so this call is the same as
            // the super.getDao used by the other getters.
            information = getDao(Information.class);
        }
        return information;
    }

    /**
     * Returns the Database Access Object (DAO) for our FaqCategories class. It will
     * create it or just give the cached value.
     */
    public Dao<FaqCategories, Integer> getFaqCategoriesDao()
            throws SQLException {
        if (faqCategories == null) {
            faqCategories = super.getDao(FaqCategories.class);
        }
        return faqCategories;
    }

    public Dao<MailTracking, String> getMailTrackingDao()
            throws SQLException {
        // Filled on first call, cleared by close, and loaded again on the next call.
        if (mailTracking == null) {
            mailTracking = super.getDao(MailTracking.class);
        }
        return mailTracking;
    }

    public Dao<MailTrackingDetail, String> getMailTrackingDetailDao()
            throws SQLException {
        if (mailTrackingDetail == null) {
            mailTrackingDetail = super.getDao(MailTrackingDetail.class);
        }
        return mailTrackingDetail;
    }

    public Dao<MyPostingHistory, String> getMyPostingHistoryDao() throws SQLException {
        if (myPostingHistory == null) {
            myPostingHistory = super.getDao(MyPostingHistory.class);
        }
        return myPostingHistory;
    }

    public Dao<MyTrackingRecord, String> getMyTrackingRecordDao() throws SQLException {
        if (myTrackingRecord == null) {
            myTrackingRecord = super.getDao(MyTrackingRecord.class);
        }
        return myTrackingRecord;
    }

    public Dao<AuthCard, String> getAuthCardDao() throws SQLException {
        if (authCard == null) {
            // The cached object is reused until close sets authCard back to null.
            authCard = super.getDao(AuthCard.class);
        }
        return authCard;
    }

    /**
     * This getter declares no checked exception; a failing getDao still reaches the caller as the
     * original SQLException, through sneakyThrow.
     */
    public Dao<ChangeDeliveryHistory, String> getChangeDeliveryHistoryDao() {

        try {
            if (changeDeliveryHistory == null) {
                changeDeliveryHistory = super.getDao(ChangeDeliveryHistory.class);
            }
            return changeDeliveryHistory;
        } catch (SQLException e) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that the method
            // ends here, so no return value is needed.
            throw sneakyThrow(e);
        }
    }

    public Dao<Notification, String> getNotificationDao() throws SQLException {
        if (notification == null) {
            notification = super.getDao(Notification.class);
        }
        return notification;
    }

    public Dao<CmsNewsCategoryAssigns, Integer> getCmsNewsCategoryAssignsDao() throws SQLException {
        if (cmsNewsCategoryAssigns == null) {
            // close does not reset this field, so after close the next call returns the object
            // cached before it.
            cmsNewsCategoryAssigns = super.getDao(CmsNewsCategoryAssigns.class);
        }
        return cmsNewsCategoryAssigns;
    }

    public Dao<Parameter, Integer> getParameterDao() throws SQLException {
        if (parameter == null) {
            // Parameter rows are keyed by ParamID, for example 30 for the language row that
            // onCreate seeds.
            parameter = super.getDao(Parameter.class);
        }
        return parameter;
    }

    public Dao<CmsNews, Integer> getCmsNewsDao() throws SQLException {
        if (cmsNews == null) {
            // close does not reset cmsNews, so this returns the earlier object after close as
            // well.
            cmsNews = super.getDao(CmsNews.class);
        }
        return cmsNews;
    }

    public Dao<ECPreCustomsSubmittedRecord, String> getEcPreCustomsSubmittedRecordDao() throws SQLException {
        if (ecPreCustomsSubmittedRecord == null) {
            ecPreCustomsSubmittedRecord = super.getDao(ECPreCustomsSubmittedRecord.class);
        }
        return ecPreCustomsSubmittedRecord;
    }

    public Dao<Country, String> getCountryDao() throws SQLException {
        if (country == null) {
            // The Country rows seeded in onCreate are read through this DAO.
            country = super.getDao(Country.class);
        }
        return country;
    }

    /**
     * Returns the DAO of the countries the user marked as favourites (FavCountryList).
     */
    public Dao<FavCountryList, String> getFavCountryDao() throws SQLException {
        if (favCountryList == null) {
            favCountryList = super.getDao(FavCountryList.class);
        }
        return favCountryList;
    }

    /**
     * Returns the DAO of the saved MCI codes (table MCI).
     */
    public Dao<Mci, String> getMciDao() throws SQLException {
        if (mci == null) {
            mci = super.getDao(Mci.class);
        }
        return mci;
    }

    public Dao<MobileOpenHrs, Integer> getMobileOpenHrsDao() throws SQLException {
        if (mobileOpenHrs == null) {
            // Cleared by close together with favCountryList and mci.
            mobileOpenHrs = super.getDao(MobileOpenHrs.class);
        }
        return mobileOpenHrs;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast checks nothing at runtime and throws the original
        // Throwable unchanged. The call site infers T as RuntimeException, so no throws clause is
        // needed there.
        throw (T) thrown;
    }
}

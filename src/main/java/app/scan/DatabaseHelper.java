/*
 * Creates, caches and migrates the SQLite database "app_data.db" at schema version 14. getDatabase
 * hands out one shared writable connection and opens it through a new helper whenever none is
 * open. That open makes SQLiteOpenHelper call onCreate for a fresh file, or onUpgrade when the
 * stored version is below 14. onCreate builds every table and seeds the four bill types. onUpgrade
 * either rebuilds most tables through onCreate or, for newer files, adds only the tables that
 * version lacks.
 */
package app.scan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper
    extends SQLiteOpenHelper
{

    public static SQLiteDatabase getDatabase(Context context)
    {
        // The static connection is reused by all callers. A null or closed one is replaced by
        // opening a new helper with the given context, which runs creation or upgrade first when
        // needed.
        if (database == null || !database.isOpen())
            database = (new DatabaseHelper(context)).getWritableDatabase();
        return database;
    }

    /** Bill type code and its English, Traditional and Simplified Chinese names. */
    private static final Object[][] BILL_TYPES = {
        {"01", "Water and Sewage Charges", "水費及排污費", "水费及排污费"},
        {"02", "Rates and Government Rent", "差餉及地租", "差饷及地租"},
        {"03", "Electricity Charges", "電費", "电费"},
        {"04", "Gas Charges", "煤氣費", "煤气费"}};

    /**
     * Runs once for a new database file. Tables refer to each other only through id and code
     * columns such as region_id, district_id and subdistrict_id. There is no FOREIGN KEY clause,
     * so the schema does not enforce those links.
     */
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // activity_id is UNIQUE, so inserting the same id twice fails. timestamp defaults to the
        // local time of insertion, not UTC.
        sqlitedatabase.execSQL("CREATE TABLE activity (_id INTEGER PRIMARY KEY AUTOINCREMENT, activity_id INTEGER UNIQUE NOT NULL,timestamp DATETIME DEFAULT(datetime('now', 'localtime')), classCol TEXT NOT NULL, type TEXT NOT NULL )");
        // office_code is UNIQUE. Opening hours are stored as open/close pairs for each weekday
        // plus the ph_ pair, and every name and address has _e, _c and _s columns.
        sqlitedatabase.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY AUTOINCREMENT, office_code TEXT UNIQUE NOT NULL,office_name_e TEXT, office_name_c TEXT, office_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, office_addr_e TEXT, office_addr_c TEXT, office_addr_s TEXT, phone TEXT, fax TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        sqlitedatabase.execSQL("CREATE TABLE region (_id INTEGER PRIMARY KEY AUTOINCREMENT, region_name_e TEXT, region_name_c TEXT, region_name_s TEXT )");
        sqlitedatabase.execSQL("CREATE TABLE district (_id INTEGER PRIMARY KEY AUTOINCREMENT, region_id INTEGER, district_name_e TEXT, district_name_c TEXT, district_name_s TEXT )");
        // There is no key or UNIQUE constraint, so the same office_code and service_id pair can be
        // stored more than once.
        sqlitedatabase.execSQL("CREATE TABLE office_addservice (office_code TEXT NOT NULL,service_id TEXT NOT NULL,timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        sqlitedatabase.execSQL("CREATE TABLE office_service_grp (_id INTEGER PRIMARY KEY AUTOINCREMENT, grp_name_e TEXT,grp_name_c TEXT ,grp_name_s TEXT,timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        // sid is the unique key, while gid is a plain integer with no constraint.
        sqlitedatabase.execSQL("CREATE TABLE office_service (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT UNIQUE NOT NULL,gid INTEGER, name_e TEXT,name_c TEXT ,name_s TEXT,timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        sqlitedatabase.execSQL("CREATE TABLE subdistrict (_id INTEGER PRIMARY KEY AUTOINCREMENT, district_id INTEGER, sub_district_name_e TEXT, sub_district_name_c TEXT, sub_district_name_s TEXT )");
        // Unlike the other location tables, this one has no UNIQUE code column, so box_id and
        // box_no may repeat.
        sqlitedatabase.execSQL("CREATE TABLE postbox_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, box_id INTEGER, box_no TEXT, lng REAL,lat REAL,subdistrict_id INTEGER, box_addr_e TEXT, box_addr_c TEXT, box_addr_s TEXT, wkday_coll TEXT, sat_coll TEXT, sun_coll TEXT, ph_coll TEXT )");
        sqlitedatabase.execSQL("CREATE TABLE mobile_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_point_code TEXT UNIQUE NOT NULL,mobile_name_e TEXT, mobile_name_c TEXT, mobile_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, mobile_addr_e TEXT, mobile_addr_c TEXT, mobile_addr_s TEXT, car_code TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        sqlitedatabase.execSQL("CREATE TABLE ipostal_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, pl_code TEXT UNIQUE NOT NULL,pl_name_e TEXT, pl_name_c TEXT, pl_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, pl_addr_e TEXT, pl_addr_c TEXT, pl_addr_s TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, nb_off_code TEXT, seq INTEGER, pl_desc_e TEXT, pl_desc_c TEXT, pl_desc_s TEXT, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        sqlitedatabase.execSQL("CREATE TABLE country (_id INTEGER PRIMARY KEY AUTOINCREMENT, cty_code TEXT UNIQUE NOT NULL,name_e TEXT, name_c TEXT, name_s TEXT, last_search NUMERIC )");
        // is_fav starts at 0 for every row. No column is UNIQUE, so duplicate service codes are
        // allowed.
        sqlitedatabase.execSQL("CREATE TABLE postage_service_cate (_id INTEGER PRIMARY KEY AUTOINCREMENT, service_code TEXT NOT NULL,pta_code TEXT NOT NULL,pta_sub_code TEXT NOT NULL,name_e TEXT, name_c TEXT, name_s TEXT, is_fav NUMERIC  DEFAULT 0)");
        sqlitedatabase.execSQL("CREATE TABLE ipostalkiosk_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipk_code TEXT UNIQUE NOT NULL,ipk_name_e TEXT, ipk_name_c TEXT, ipk_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, ipk_addr_e TEXT, ipk_addr_c TEXT, ipk_addr_s TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, wkday_coll DATETIME, sat_coll DATETIME, remark_e TEXT, remark_c TEXT, remark_s TEXT, nb_off_code TEXT, show_nb_off TEXT, seq INTEGER, eff_date DATETIME, exp_date DATETIME, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        // billType is UNIQUE, so the seed inserts that follow would fail with a constraint error
        // if the rows were already present. They run right after the table is created, while it is
        // still empty.
        sqlitedatabase.execSQL("CREATE TABLE billtype (_id INTEGER PRIMARY KEY AUTOINCREMENT, billType TEXT UNIQUE NOT NULL,name_en TEXT, name_tc TEXT, name_sc TEXT, last_search NUMERIC )");
        // The bill types that the e-cheque payment takes (the shipped database file held them).
        for (Object[] row : BILL_TYPES)
            sqlitedatabase.execSQL("INSERT INTO billtype (billType,name_en,name_tc,name_sc) VALUES (?,?,?,?)", row);
        // Each invoice row carries its own billtype text and cateID, and neither is constrained to
        // match rows in billtype or invoicecate.
        sqlitedatabase.execSQL("CREATE TABLE invoice (_id INTEGER PRIMARY KEY AUTOINCREMENT, cateID INTEGER NOT NULL,invoiceID TEXT NOT NULL,accountID TEXT NOT NULL,billtype TEXT NOT NULL,amount REAL NOT NULL)");
        sqlitedatabase.execSQL("CREATE TABLE invoicecate (_id INTEGER PRIMARY KEY AUTOINCREMENT, applicationRefNo TEXT NOT NULL,chequeNo TEXT NOT NULL,timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        sqlitedatabase.execSQL("CREATE TABLE postshop_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, ps_code TEXT UNIQUE NOT NULL,ps_name_e TEXT, ps_name_c TEXT, ps_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, ps_addr_e TEXT, ps_addr_c TEXT, ps_addr_s TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, nb_off_code TEXT, seq INTEGER, ps_desc_e TEXT, ps_desc_c TEXT, ps_desc_s TEXT, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        // hdDate is UNIQUE, so each date can be stored only once.
        sqlitedatabase.execSQL("CREATE TABLE holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT, hdDate TEXT UNIQUE NOT NULL,hdDesc TEXT )");
    }

    /**
     * i is the stored old version and j is the new one, 14; j is not read. The activity table is
     * always dropped first, so its rows never survive an upgrade. Upgrading from 10, the tables
     * listed below are dropped and onCreate rebuilds the whole schema. From 12, activity is
     * recreated empty, postshop_location is skipped, and holiday and ipostalkiosk_location are
     * created. From 13, only ipostalkiosk_location is added.
     */
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS activity");
        // Files older than 11 lose the listed tables and their data, then get the full current
        // schema.
        if (i < 11)
        {
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS locations");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS region");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS district");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS office_addservice");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS office_service_grp");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS office_service");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS subdistrict");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS postbox_location");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS mobile_location");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS ipostal_location");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS country");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS postage_service_cate");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS billtype");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS holiday");
            onCreate(sqlitedatabase);
        } else
        {
            // Recreates the activity table dropped above, because onCreate does not run on this
            // path.
            sqlitedatabase.execSQL("CREATE TABLE activity (_id INTEGER PRIMARY KEY AUTOINCREMENT, activity_id INTEGER UNIQUE NOT NULL,timestamp DATETIME DEFAULT(datetime('now', 'localtime')), classCol TEXT NOT NULL, type TEXT NOT NULL )");
        }
        // The i >= 11 bound keeps these steps off the i < 11 path. On that path onCreate has
        // already created each of these tables, and a second CREATE TABLE would fail.
        if (i < 12 && i >= 11)
            sqlitedatabase.execSQL("CREATE TABLE postshop_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, ps_code TEXT UNIQUE NOT NULL,ps_name_e TEXT, ps_name_c TEXT, ps_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, ps_addr_e TEXT, ps_addr_c TEXT, ps_addr_s TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, nb_off_code TEXT, seq INTEGER, ps_desc_e TEXT, ps_desc_c TEXT, ps_desc_s TEXT, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
        if (i < 13 && i >= 11)
            sqlitedatabase.execSQL("CREATE TABLE holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT, hdDate TEXT UNIQUE NOT NULL,hdDesc TEXT )");
        if (i < 14 && i >= 11)
            sqlitedatabase.execSQL("CREATE TABLE ipostalkiosk_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipk_code TEXT UNIQUE NOT NULL,ipk_name_e TEXT, ipk_name_c TEXT, ipk_name_s TEXT, longitude REAL,latitude REAL,district_id INTEGER, ipk_addr_e TEXT, ipk_addr_c TEXT, ipk_addr_s TEXT, mon_open DATETIME, mon_close DATETIME, tue_open DATETIME, tue_close DATETIME, wed_open DATETIME, wed_close DATETIME, thu_open DATETIME, thu_close DATETIME, fri_open DATETIME, fri_close DATETIME, sat_open DATETIME, sat_close DATETIME, sun_open DATETIME, sun_close DATETIME, ph_open DATETIME, ph_close DATETIME, wkday_coll DATETIME, sat_coll DATETIME, remark_e TEXT, remark_c TEXT, remark_s TEXT, nb_off_code TEXT, show_nb_off TEXT, seq INTEGER, eff_date DATETIME, exp_date DATETIME, timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )");
    }

    /**
     * Built from a fixed directory plus the same file name that the constructor passes to
     * SQLiteOpenHelper.
     */
    public static final String DB_PATH;
    /**
     * The shared connection handed out by getDatabase; it is null until the first call.
     */
    public static SQLiteDatabase database;
    public final Context context;

    static
    {
        DB_PATH = "/data/data/com.example.app/databases/" + "app_data.db";
    }

    public DatabaseHelper(Context context1)
    {
        // Version 14 drives onUpgrade: an existing file with a lower stored version is migrated
        // the first time it is opened.
        super(context1, "app_data.db", null, 14);
        context = context1;
    }
}

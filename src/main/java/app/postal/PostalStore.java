/*
 * Wraps one SQLite database from DatabaseHelper and gives reads, searches and inserts for
 * postal-location tables: regions, districts, post offices, postboxes, kiosks, mobile points,
 * shops, service groups, holidays, countries and bill types. Model objects keep multilingual text
 * in JSONObjects keyed "en", "hk" and "cn"; each insert method spreads those into _e, _c and _s
 * columns by name. The static read helpers rebuild objects by column position, so they depend on
 * the table's column order. The kind field, fixed at construction, picks the table used by
 * listByKind and searchLocations. Each search builds a WHERE string from caller-supplied SQL
 * fragments plus a keyword, runs it, and wraps each row in a PostalItem.
 */
package app.postal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.listeners.ExtrasUtil;
import app.location.CallbackForwarder;
import app.model.CodeDescription;
import app.model.CodedPayload;
import app.model.IPostalLocation;
import app.model.IShop;
import app.model.JsonEnvelope;
import app.model.JsonTextPair;
import app.model.LabelValue;
import app.model.LocalizedName;
import app.model.MobileLocation;
import app.model.PostOffice;
import app.model.PostalItem;
import app.model.PostalKiosk;
import app.model.Postbox;
import app.model.TimedPayload;
import app.scan.DatabaseHelper;


import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one kind of listing; the kind can't change after construction, so a caller
 * needing another table builds another instance.
 */
public final class PostalStore
{

	/**
	 * Read only by listByKind (1 selects country, anything else selects billtype) and
	 * searchLocations (0 postbox, 5 kiosk, 6 mobile, anything else ipostal_location); the
	 * constructor does not vary on it.
	 */
	public final int kind;

	/**
	 * Every query and insert goes through this handle, so it must be set before any of them runs;
	 * the one-argument constructor leaves it null.
	 */
	public SQLiteDatabase db;

	/**
	 * Leaves db null, so a caller using this form must assign db itself before calling anything
	 * that queries or inserts.
	 */
	public PostalStore(int kind)
	{
		this.kind = kind;
	}

	/**
	 * Opens the shared database through DatabaseHelper so the instance is ready to query
	 * immediately.
	 */
	public PostalStore(Context context, int kind)
	{
		this.kind = kind;

		// Each listed case and the default make the same call, so the database handle is the same
		// whatever kind is passed.
		switch (this.kind)
		{
			case 1:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 2:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 3:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 4:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 5:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 6:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 8:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 9:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 10:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 11:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			case 13:
				this.db = DatabaseHelper.getDatabase(context);
				break;
			default:
				this.db = DatabaseHelper.getDatabase(context);
				break;
		}
	}

	/**
	 * Returns every row of one lookup table, newest _id first. Each row becomes a LocalizedName
	 * for kind 1 or a JsonTextPair for any other kind. The list is empty, never null, when the
	 * table has no rows.
	 */
	public ArrayList listByKind()
	{
		ArrayList resultSet = null;
		switch (this.kind)
		{
			case 1:
			{
				resultSet = new ArrayList();
				// Passing null for the column list selects all columns in table order, which
				// readCountry relies on when it reads by position.
				Cursor cursor = db.query("country", null, null, null, null, null, "_id DESC", null);
				while (cursor.moveToNext())
				{
					resultSet.add(PostalStore.readCountry(cursor));
				}
				cursor.close();
				break;
			}

			// Any kind other than 1, including 0, 5 and 6, lists bill types here.
			default:
			{
				resultSet = new ArrayList();
				// Like the country branch, this fetches all columns so readBillType's positional
				// reads line up.
				Cursor cursor = db.query("billtype", null, null, null, null, null, "_id DESC", null);
				while (cursor.moveToNext())
				{
					resultSet.add(PostalStore.readBillType(cursor));
				}
				cursor.close();
				break;
			}
		}
		return resultSet;
	}

	/**
	 * Searches one location table chosen by kind. filterBilltype and filterRegion are raw SQL
	 * conditions, each wrapped in parentheses and ANDed in; an empty string skips that filter.
	 * keyword is matched as a substring over names and addresses. All three arguments must be
	 * non-null, since isEmpty is called on each. Example for the postbox kind with filterBilltype
	 * "", filterRegion "r=1" and keyword "it's": " where 1=1 and (r=1) and (box_addr_e like
	 * '%it''s%' or ... OR box_no like '%it''s%')".
	 */
	public ArrayList searchLocations(String filterBilltype, String filterRegion, String keyword)
	{
		String where;
		ArrayList result;

		switch (this.kind)
		{
			// Postbox search needs a join, so it uses rawQuery and its fragment carries its own "
			// where".
			case 0:
			{
				result = new ArrayList();

				StringBuilder wherefragment = new StringBuilder();
				if (!filterBilltype.isEmpty())
				{
					// The constant 1=1 lets every later clause begin with "and" whether or not a
					// bill-type filter came first.
					wherefragment.append(" where 1=1 and (").append(filterBilltype).append(")");
				}
				else
				{
					wherefragment.append(" where 1=1");
				}
				if (!filterRegion.isEmpty())
				{
					wherefragment.append(" and (").append(filterRegion).append(")");
				}

				// also search by other keywords
				if (!keyword.isEmpty() && !keyword.equals(""))
				{
					// escape quotes for the SQL literal
					keyword = keyword.replace("'", "''");
					// Each LIKE term wraps the keyword in % on both sides, so a match anywhere in
					// the column counts. The OR terms sit inside one parenthesis so the whole
					// keyword test is ANDed with the filters as a single condition.
					wherefragment.append(" and (box_addr_e like '%").append(keyword);
					wherefragment.append("%' or box_addr_c like '%").append(keyword);
					wherefragment.append("%' or box_addr_s like '%").append(keyword).append("%'");
					wherefragment.append(" OR box_no like '%").append(keyword).append("%')");
				}
				where = wherefragment.toString();

				// The inner join drops postboxes whose subdistrict_id has no subdistrict row, and
				// it lets the filter fragments refer to subdistrict columns. Selecting
				// postbox_location.* keeps that table's column order for readPostbox.
				String rawsql = "select postbox_location.* from postbox_location inner join subdistrict subdistrict on subdistrict._id = postbox_location.subdistrict_id" + where + " order by box_no ASC";
				Cursor cursor = db.rawQuery(rawsql, null);

				while (cursor.moveToNext())
				{
					// Each postbox is wrapped in a PostalItem, so callers get one list type from
					// every branch.
					result.add(new PostalItem(PostalStore.readPostbox(cursor)));
				}
				cursor.close();

				break;
			}

			// From here on the fragments start with " 1=1" and no "where", because the statement
			// or db.query supplies the WHERE keyword itself.
			case 5:
			{
				result = new ArrayList();

				StringBuilder wherefragment = new StringBuilder();
				if (!filterBilltype.isEmpty())
				{
					wherefragment.append(" 1=1 and (").append(filterBilltype).append(")");
				}
				else
				{
					wherefragment.append(" 1=1");
				}
				if (!filterRegion.isEmpty())
				{
					wherefragment.append(" and (").append(filterRegion).append(")");
				}

				// also search by other keywords
				if (!keyword.isEmpty() && !keyword.equals(""))
				{
					// escape quotes for the SQL literal
					keyword = keyword.replace("'", "''");
					// Same six-column keyword test as the other kinds: name and address in each of
					// the three languages.
					wherefragment.append(" and (ipk_name_e like '%").append(keyword).append("%' or ipk_name_c like '%").append(keyword).append("%' or ipk_name_s like '%").append(keyword).append("%'");
					wherefragment.append(" or ipk_addr_e like '%").append(keyword).append("%' or ipk_addr_c like '%").append(keyword).append("%' or ipk_addr_s like '%").append(keyword).append("%'").append(")");
				}
				where = wherefragment.toString();

				// only kiosks whose effective range covers the current date
				String rawsql = "SELECT *, strftime('%Y-%m-%d','now') as localdate from ipostalkiosk_location where " + where + " and (eff_date<=localdate or eff_date is NULL) and (exp_date>localdate or exp_date is NULL) order by +ipk_name_e ASC";
				// The extra localdate column comes after *, so the kiosk columns keep positions 0
				// to 36 for readIpostalKiosk. SQLite lets the WHERE clause use that alias.
				// eff_date and exp_date are compared as text, which follows date order only when
				// stored in the same zero-padded year-month-day form. strftime with 'now' gives
				// the UTC date. The unary plus on ipk_name_e does not change the sort key; in
				// SQLite it stops that column being matched to an index.
				Cursor cursor = db.rawQuery(rawsql, null);
				while (cursor.moveToNext())
				{
					result.add(new PostalItem(PostalStore.readIpostalKiosk(cursor)));
				}
				cursor.close();

				break;
			}

			// Mobile points need no join, so db.query is used and it prefixes the fragment with
			// WHERE itself.
			case 6:
			{
				result = new ArrayList();

				StringBuilder wherefragment = new StringBuilder();

				if (!filterBilltype.isEmpty())
				{
					wherefragment.append(" 1=1 and (").append(filterBilltype).append(")");
				}
				else
				{
					wherefragment.append(" 1=1");
				}
				if (!filterRegion.isEmpty())
				{
					wherefragment.append(" and (").append(filterRegion).append(")");
				}

				// also search by other keywords
				if (!keyword.isEmpty() && !keyword.equals(""))
				{
					// escape quotes for the SQL literal
					keyword = keyword.replace("'", "''");
					wherefragment.append(" and (mobile_name_e like '%");
					wherefragment.append(keyword);
					wherefragment.append("%' or mobile_name_c like '%");
					wherefragment.append(keyword);
					wherefragment.append("%' or mobile_name_s like '%");
					wherefragment.append(keyword).append("%'");
					wherefragment.append(" or mobile_addr_e like '%");
					wherefragment.append(keyword);
					wherefragment.append("%' or mobile_addr_c like '%");
					wherefragment.append(keyword);
					wherefragment.append("%' or mobile_addr_s like '%");
					wherefragment.append(keyword).append("%'").append(")");
				}
				where = wherefragment.toString();
				// Sorted by English name; all columns are fetched in table order for readMobile.
				Cursor cursor = db.query("mobile_location", null, where, null, null, null, "mobile_name_e ASC", null);
				while (cursor.moveToNext())
				{
					result.add(new PostalItem(PostalStore.readMobile(cursor)));
				}
				cursor.close();

				break;
			}

			// Every kind not handled above, including 1, searches ipostal_location, rebuilt by
			// readPostalLocation.
			default:
			{
				result = new ArrayList();

				StringBuilder wherefragment = new StringBuilder();
				if (!filterBilltype.isEmpty())
				{
					wherefragment.append(" 1=1 and (").append(filterBilltype).append(")");
				}
				else
				{
					wherefragment.append(" 1=1");
				}
				if (!filterRegion.isEmpty())
				{
					wherefragment.append(" and (").append(filterRegion).append(")");
				}

				// also search by other keywords
				if (!keyword.isEmpty() && !keyword.equals(""))
				{
					// escape quotes for the SQL literal
					keyword = keyword.replace("'", "''");
					wherefragment.append(" and (pl_name_e like '%").append(keyword).append("%' or pl_name_c like '%").append(keyword).append("%' or pl_name_s like '%").append(keyword).append("%'");
					wherefragment.append(" or pl_addr_e like '%").append(keyword).append("%' or pl_addr_c like '%").append(keyword).append("%' or pl_addr_s like '%").append(keyword).append("%'").append(")");
				}
				where = wherefragment.toString();
				Cursor cursor = db.query("ipostal_location", null, where, null, null, null, "pl_name_e ASC", null);
				while (cursor.moveToNext())
				{
					result.add(new PostalItem(PostalStore.readPostalLocation(cursor)));
				}
				cursor.close();

				break;
			}
		}
		// Never null: each branch assigns a fresh list before querying.
		return result;
	}

	/**
	 * Looks up one office row by _id. The where text comes from ExtrasUtil.appendLong with the
	 * "_id=" prefix. Only the first matching row is read; null is returned when none matches.
	 */
	public PostOffice getLocationById(long _id)
	{
		PostOffice locationOffice = null;

		String where = ExtrasUtil.appendLong(_id, "_id=");
		Cursor cursor = db.query("locations", null, where, null, null, null, null, null);
		if (cursor.moveToFirst())
		{
			locationOffice = PostalStore.readOffice(cursor);
		}
		cursor.close();

		return locationOffice;
	}

	/**
	 * Searches offices with up to three raw SQL filter fragments and a keyword, built the same way
	 * as searchLocations. The difference is a fourth, district filter. The query runs through
	 * rawQuery, so the fragment starts with " where". All four arguments must be non-null.
	 */
	public ArrayList searchOffices(String filterBillType, String filterRegion, String filterDistrict, String keyword)
	{
		ArrayList result = new ArrayList();

		StringBuilder wherefragment = new StringBuilder();
		if (!filterBillType.isEmpty())
		{
			wherefragment.append(" where 1=1 and (").append(filterBillType).append(")");
		}
		else
		{
			wherefragment.append(" where 1=1");
		}
		if (!filterRegion.isEmpty())
		{
			wherefragment.append(" and (").append(filterRegion).append(")");
		}
		if (!filterDistrict.isEmpty())
		{
			wherefragment.append(" and (").append(filterDistrict).append(")");
		}

		// also search by other keywords
		if (!keyword.isEmpty() && !keyword.equals(""))
		{
			// escape quotes for the SQL literal
			keyword = keyword.replace("'", "''");
			wherefragment.append(" and (office_name_e like '%");
			wherefragment.append(keyword);
			wherefragment.append("%' or office_name_c like '%");
			wherefragment.append(keyword);
			wherefragment.append("%' or office_name_s like '%");
			wherefragment.append(keyword).append("%'");
			wherefragment.append(" or office_addr_e like '%");
			wherefragment.append(keyword);
			wherefragment.append("%' or office_addr_c like '%");
			wherefragment.append(keyword);
			wherefragment.append("%' or office_addr_s like '%");
			wherefragment.append(keyword).append("%'").append(")");
		}
		String where = wherefragment.toString();

		// The inner joins keep only offices linked to at least one service, and they let filter
		// fragments test service or service-group columns. An office linked to several services
		// would appear once per service, so DISTINCT collapses those rows. Selecting locations.*
		// keeps readOffice's column positions.
		String rawsql = "select distinct locations.* from locations inner join office_addservice office_addservice on office_addservice.office_code=locations.office_code inner join office_service office_service on office_service.sid=office_addservice.service_id inner join office_service_grp on office_service_grp._id = office_service.gid" + where + " order by office_name_e ASC";
		// Logs the complete statement, keyword and filters included, at debug level under the tag
		// "Sql".
		Log.d("Sql", rawsql);
		Cursor cursor = db.rawQuery(rawsql, null);

		while (cursor.moveToNext())
		{
			result.add(new PostalItem(PostalStore.readOffice(cursor)));
		}
		cursor.close();

		return result;
	}

	/**
	 * Inserts one region from a JSONObject held in the forwarder's target. A target of any other
	 * type throws ClassCastException. Each language column is set only when its key exists, so
	 * absent names are left out of the row. If a getString throws, the names read before it are
	 * kept and the row is still inserted. The new row id is discarded.
	 */
	public void insertRegion(CallbackForwarder jObjRegion)
	{
		ContentValues values = new ContentValues();
		try
		{
			if (((JSONObject) jObjRegion.target).has("en"))
				values.put("region_name_e", ((JSONObject) jObjRegion.target).getString("en"));
			if (((JSONObject) jObjRegion.target).has("hk"))
				values.put("region_name_c", ((JSONObject) jObjRegion.target).getString("hk"));
			if (((JSONObject) jObjRegion.target).has("cn"))
				values.put("region_name_s", ((JSONObject) jObjRegion.target).getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		db.insert("region", null, values);
	}

	/**
	 * Inserts one district under the region id carried in the payload's timestamp field. Name
	 * columns are set only for keys present in the payload. The new row id, or -1 when SQLite's
	 * insert fails, is written back to id.
	 */
	public void insertDistrict(TimedPayload jObjDistrict)
	{
		ContentValues values = new ContentValues();
		values.put("region_id", jObjDistrict.timestamp);
		try
		{
			if (jObjDistrict.payload.has("en"))
				values.put("district_name_e", jObjDistrict.payload.getString("en"));
			if (jObjDistrict.payload.has("hk"))
				values.put("district_name_c", jObjDistrict.payload.getString("hk"));
			if (jObjDistrict.payload.has("cn"))
				values.put("district_name_s", jObjDistrict.payload.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		jObjDistrict.id = db.insert("district", null, values);
	}

	/**
	 * Inserts one ipostal_location row from the model. Names and addresses are in one try block
	 * and descriptions in another, so a JSON error in the first block still lets the descriptions
	 * be stored. Languages missing from an object are left out of the row.
	 */
	public void insertPostalLocation(IPostalLocation jObjPostalLocation)
	{
		ContentValues values = new ContentValues();
		values.put("pl_code", jObjPostalLocation.code);
		try
		{
			if (jObjPostalLocation.names.has("en"))
				values.put("pl_name_e", jObjPostalLocation.names.getString("en"));
			if (jObjPostalLocation.names.has("hk"))
				values.put("pl_name_c", jObjPostalLocation.names.getString("hk"));
			if (jObjPostalLocation.names.has("cn"))
				values.put("pl_name_s", jObjPostalLocation.names.getString("cn"));
			if (jObjPostalLocation.addresses.has("en"))
				values.put("pl_addr_e", jObjPostalLocation.addresses.getString("en"));
			if (jObjPostalLocation.addresses.has("hk"))
				values.put("pl_addr_c", jObjPostalLocation.addresses.getString("hk"));
			if (jObjPostalLocation.addresses.has("cn"))
				values.put("pl_addr_s", jObjPostalLocation.addresses.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			if (jObjPostalLocation.descriptions.has("en"))
				values.put("pl_desc_e", jObjPostalLocation.descriptions.getString("en"));
			if (jObjPostalLocation.descriptions.has("hk"))
				values.put("pl_desc_c", jObjPostalLocation.descriptions.getString("hk"));
			if (jObjPostalLocation.descriptions.has("cn"))
				values.put("pl_desc_s", jObjPostalLocation.descriptions.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		// Coordinates, district and the per-day open and close values are copied as they are;
		// readPostalLocation reads them back by position.
		values.put("longitude", jObjPostalLocation.longitude);
		values.put("latitude", jObjPostalLocation.latitude);
		values.put("district_id", jObjPostalLocation.districtId);

		values.put("nb_off_code", jObjPostalLocation.nbOffCode);
		values.put("seq", jObjPostalLocation.seq);
		values.put("mon_open", jObjPostalLocation.monOpen);
		values.put("mon_close", jObjPostalLocation.monClose);
		values.put("tue_open", jObjPostalLocation.tueOpen);
		values.put("tue_close", jObjPostalLocation.tueClose);
		values.put("wed_open", jObjPostalLocation.wedOpen);
		values.put("wed_close", jObjPostalLocation.wedClose);
		values.put("thu_open", jObjPostalLocation.thuOpen);
		values.put("thu_close", jObjPostalLocation.thuClose);
		values.put("fri_open", jObjPostalLocation.friOpen);
		values.put("fri_close", jObjPostalLocation.friClose);
		values.put("sat_open", jObjPostalLocation.satOpen);
		values.put("sat_close", jObjPostalLocation.satClose);
		values.put("sun_open", jObjPostalLocation.sunOpen);
		values.put("sun_close", jObjPostalLocation.sunClose);
		values.put("ph_open", jObjPostalLocation.phOpen);
		values.put("ph_close", jObjPostalLocation.phClose);
		// The new row id, or -1 on failure, is stored on the model so callers can refer to the
		// row.
		jObjPostalLocation.rowId = db.insert("ipostal_location", null, values);
	}

	/**
	 * Inserts one kiosk row; model fields go to columns by name. The pairing of fields to columns
	 * matches what readIpostalKiosk reads back only while the table's column order stays in line
	 * with those positional reads. Changing either method's mapping means changing the other.
	 * Names, addresses and remarks are in separate try blocks, so a failure in one does not drop
	 * the others.
	 */
	public void insertIpostalKiosk(PostalKiosk jObjIpostalKiosk)
	{
		ContentValues values = new ContentValues();
		values.put("ipk_code", jObjIpostalKiosk.code);
		try
		{
			if (jObjIpostalKiosk.names.has("en"))
				values.put("ipk_name_e", jObjIpostalKiosk.names.getString("en"));
			if (jObjIpostalKiosk.names.has("hk"))
				values.put("ipk_name_c", jObjIpostalKiosk.names.getString("hk"));
			if (jObjIpostalKiosk.names.has("cn"))
				values.put("ipk_name_s", jObjIpostalKiosk.names.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("longitude", jObjIpostalKiosk.latitude);
		values.put("latitude", jObjIpostalKiosk.longitude);
		values.put("district_id", jObjIpostalKiosk.updatedAt);
		try
		{
			if (jObjIpostalKiosk.attributes.has("en"))
				values.put("ipk_addr_e", jObjIpostalKiosk.attributes.getString("en"));
			if (jObjIpostalKiosk.attributes.has("hk"))
				values.put("ipk_addr_c", jObjIpostalKiosk.attributes.getString("hk"));
			if (jObjIpostalKiosk.attributes.has("cn"))
				values.put("ipk_addr_s", jObjIpostalKiosk.attributes.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("mon_open", jObjIpostalKiosk.address);
		values.put("mon_close", jObjIpostalKiosk.addressHk);
		values.put("tue_open", jObjIpostalKiosk.addressCn);
		values.put("tue_close", jObjIpostalKiosk.phone);
		values.put("wed_open", jObjIpostalKiosk.fax);
		values.put("wed_close", jObjIpostalKiosk.district);
		values.put("thu_open", jObjIpostalKiosk.openingHours);
		values.put("thu_close", jObjIpostalKiosk.serviceHours);
		values.put("fri_open", jObjIpostalKiosk.zipCode);
		values.put("fri_close", jObjIpostalKiosk.mailingAddress);
		values.put("sat_open", jObjIpostalKiosk.zone);
		values.put("sat_close", jObjIpostalKiosk.region);
		values.put("sun_open", jObjIpostalKiosk.website);
		values.put("sun_close", jObjIpostalKiosk.email);
		values.put("ph_open", jObjIpostalKiosk.contactName);
		values.put("ph_close", jObjIpostalKiosk.postcode);
		values.put("wkday_coll", jObjIpostalKiosk.area);
		values.put("sat_coll", jObjIpostalKiosk.status);
		try
		{
			if (jObjIpostalKiosk.services.has("en"))
				values.put("remark_e", jObjIpostalKiosk.services.getString("en"));
			if (jObjIpostalKiosk.services.has("hk"))
				values.put("remark_c", jObjIpostalKiosk.services.getString("hk"));
			if (jObjIpostalKiosk.services.has("cn"))
				values.put("remark_s", jObjIpostalKiosk.services.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("nb_off_code", jObjIpostalKiosk.officeCode);
		values.put("show_nb_off", jObjIpostalKiosk.name);
		values.put("seq", jObjIpostalKiosk.sortOrder);
		// These two columns are the ones searchLocations compares with the current date, so the
		// values must be NULL or dates in the same text form for the kiosk to be listed correctly.
		values.put("eff_date", jObjIpostalKiosk.nameHk);
		values.put("exp_date", jObjIpostalKiosk.nameCn);
		// The new row id, or -1 on failure, is stored on the model.
		jObjIpostalKiosk.rowId = db.insert("ipostalkiosk_location", null, values);
	}

	/**
	 * Inserts one postshop_location row with the same layout as insertPostalLocation: code,
	 * three-language names, addresses and descriptions, coordinates, district, sequence and open
	 * and close values for each day and public holidays. readPostshop is the positional reverse.
	 */
	public void insertPostshop(IShop jObjPostshop)
	{
		ContentValues values = new ContentValues();
		values.put("ps_code", jObjPostshop.code);
		try
		{
			if (jObjPostshop.names.has("en"))
				values.put("ps_name_e", jObjPostshop.names.getString("en"));
			if (jObjPostshop.names.has("hk"))
				values.put("ps_name_c", jObjPostshop.names.getString("hk"));
			if (jObjPostshop.names.has("cn"))
				values.put("ps_name_s", jObjPostshop.names.getString("cn"));
			if (jObjPostshop.addresses.has("en"))
				values.put("ps_addr_e", jObjPostshop.addresses.getString("en"));
			if (jObjPostshop.addresses.has("hk"))
				values.put("ps_addr_c", jObjPostshop.addresses.getString("hk"));
			if (jObjPostshop.addresses.has("cn"))
				values.put("ps_addr_s", jObjPostshop.addresses.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			if (jObjPostshop.descriptions.has("en"))
				values.put("ps_desc_e", jObjPostshop.descriptions.getString("en"));
			if (jObjPostshop.descriptions.has("hk"))
				values.put("ps_desc_c", jObjPostshop.descriptions.getString("hk"));
			if (jObjPostshop.descriptions.has("cn"))
				values.put("ps_desc_s", jObjPostshop.descriptions.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("longitude", jObjPostshop.longitude);
		values.put("latitude", jObjPostshop.latitude);
		values.put("district_id", jObjPostshop.districtId);

		values.put("nb_off_code", jObjPostshop.nbOffCode);
		values.put("seq", jObjPostshop.seq);
		values.put("mon_open", jObjPostshop.monOpen);
		values.put("mon_close", jObjPostshop.monClose);
		values.put("tue_open", jObjPostshop.tueOpen);
		values.put("tue_close", jObjPostshop.tueClose);
		values.put("wed_open", jObjPostshop.wedOpen);
		values.put("wed_close", jObjPostshop.wedClose);
		values.put("thu_open", jObjPostshop.thuOpen);
		values.put("thu_close", jObjPostshop.thuClose);
		values.put("fri_open", jObjPostshop.friOpen);
		values.put("fri_close", jObjPostshop.friClose);
		values.put("sat_open", jObjPostshop.satOpen);
		values.put("sat_close", jObjPostshop.satClose);
		values.put("sun_open", jObjPostshop.sunOpen);
		values.put("sun_close", jObjPostshop.sunClose);
		values.put("ph_open", jObjPostshop.phOpen);
		values.put("ph_close", jObjPostshop.phClose);
		// The new row id, or -1 on failure, is kept on the shop object.
		jObjPostshop.rowId = db.insert("postshop_location", null, values);
	}

	/**
	 * Inserts one postbox row. Only address keys present in the JSON are written. The four
	 * collection fields are stored as given. searchLocations' postbox branch later matches the
	 * keyword against box_no and the three address columns.
	 */
	public void insertPostbox(Postbox jObjPostbox)
	{
		ContentValues values = new ContentValues();
		values.put("box_id", jObjPostbox.boxNo);
		// readPostbox adds a "Box No. " prefix when it reads this column, so a Postbox obtained
		// from readPostbox and passed back here would store the prefixed text.
		values.put("box_no", jObjPostbox.name);
		values.put("lat", jObjPostbox.latitude);
		values.put("lng", jObjPostbox.longitude);
		values.put("subdistrict_id", jObjPostbox.subDistrictId);
		try
		{
			if (jObjPostbox.addresses.has("en"))
				values.put("box_addr_e", jObjPostbox.addresses.getString("en"));
			if (jObjPostbox.addresses.has("hk"))
				values.put("box_addr_c", jObjPostbox.addresses.getString("hk"));
			if (jObjPostbox.addresses.has("cn"))
				values.put("box_addr_s", jObjPostbox.addresses.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("wkday_coll", jObjPostbox.weekdayCollection);
		values.put("sat_coll", jObjPostbox.satCollection);
		values.put("sun_coll", jObjPostbox.sunCollection);
		values.put("ph_coll", jObjPostbox.phCollection);

		// The row id, or -1 on failure, is kept on the postbox.
		jObjPostbox.rowId = db.insert("postbox_location", null, values);
	}

	/**
	 * Inserts one mobile_location row. It has a car code but, unlike postal locations, no office
	 * code, sequence or descriptions. searchLocations kind 6 searches its name and address
	 * columns.
	 */
	public void insertMobile(MobileLocation jObjMobile)
	{
		ContentValues values = new ContentValues();
		values.put("mobile_point_code", jObjMobile.pointCode);
		try
		{
			if (jObjMobile.names.has("en"))
				values.put("mobile_name_e", jObjMobile.names.getString("en"));
			if (jObjMobile.names.has("hk"))
				values.put("mobile_name_c", jObjMobile.names.getString("hk"));
			if (jObjMobile.names.has("cn"))
				values.put("mobile_name_s", jObjMobile.names.getString("cn"));
			if (jObjMobile.addresses.has("en"))
				values.put("mobile_addr_e", jObjMobile.addresses.getString("en"));
			if (jObjMobile.addresses.has("hk"))
				values.put("mobile_addr_c", jObjMobile.addresses.getString("hk"));
			if (jObjMobile.addresses.has("cn"))
				values.put("mobile_addr_s", jObjMobile.addresses.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("longitude", jObjMobile.longitude);
		values.put("latitude", jObjMobile.latitude);
		values.put("district_id", jObjMobile.districtId);
		values.put("car_code", jObjMobile.carCode);
		values.put("mon_open", jObjMobile.monOpen);
		values.put("mon_close", jObjMobile.monClose);
		values.put("tue_open", jObjMobile.tueOpen);
		values.put("tue_close", jObjMobile.tueClose);
		values.put("wed_open", jObjMobile.wedOpen);
		values.put("wed_close", jObjMobile.wedClose);
		values.put("thu_open", jObjMobile.thuOpen);
		values.put("thu_close", jObjMobile.thuClose);
		values.put("fri_open", jObjMobile.friOpen);
		values.put("fri_close", jObjMobile.friClose);
		values.put("sat_open", jObjMobile.satOpen);
		values.put("sat_close", jObjMobile.satClose);
		values.put("sun_open", jObjMobile.sunOpen);
		values.put("sun_close", jObjMobile.sunClose);
		values.put("ph_open", jObjMobile.phOpen);
		values.put("ph_close", jObjMobile.phClose);
		// The row id, or -1 on failure, is kept on the model.
		jObjMobile.rowId = db.insert("mobile_location", null, values);
	}

	/**
	 * Inserts a service group's three names. Here getString is called without a has check, so a
	 * missing key throws: for example, a missing "hk" skips both "hk" and "cn", yet the row is
	 * still inserted with only the English name. With withId the caller's timestamp becomes the
	 * explicit _id and is kept whatever insert returns. Otherwise SQLite assigns the id and it, or
	 * -1, is written back. Either way timestamp ends up holding the group's id, as
	 * readServiceGroup also does.
	 */
	public void insertServiceGroup(JsonEnvelope jObjOfficeService, boolean withId)
	{
		ContentValues values = new ContentValues();
		try
		{
			values.put("grp_name_e", jObjOfficeService.payload.getString("en"));
			values.put("grp_name_c", jObjOfficeService.payload.getString("hk"));
			values.put("grp_name_s", jObjOfficeService.payload.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		long id = -1L;
		if (withId)
		{
			values.put("_id", jObjOfficeService.timestamp);
			id = jObjOfficeService.timestamp;
			db.insert("office_service_grp", null, values);
		}
		else
			id = db.insert("office_service_grp", null, values);
		jObjOfficeService.timestamp = id;
	}

	/**
	 * Inserts one row into locations, the table that getLocationById and searchOffices read. Each
	 * field is written to the column that readOffice reads back into the same field, by position,
	 * so the two methods must change together. Name and address keys missing from the JSON leave
	 * those columns out.
	 */
	public void insertOffice(PostOffice jObjLocation)
	{
		ContentValues values = new ContentValues();
		values.put("office_code", jObjLocation.officeCode);
		try
		{
			if (jObjLocation.names.has("en"))
				values.put("office_name_e", jObjLocation.names.getString("en"));
			if (jObjLocation.names.has("hk"))
				values.put("office_name_c", jObjLocation.names.getString("hk"));
			if (jObjLocation.names.has("cn"))
				values.put("office_name_s", jObjLocation.names.getString("cn"));
			if (jObjLocation.attributes.has("en"))
				values.put("office_addr_e", jObjLocation.attributes.getString("en"));
			if (jObjLocation.attributes.has("hk"))
				values.put("office_addr_c", jObjLocation.attributes.getString("hk"));
			if (jObjLocation.attributes.has("cn"))
				values.put("office_addr_s", jObjLocation.attributes.getString("cn"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		values.put("longitude", jObjLocation.longitude);
		values.put("latitude", jObjLocation.latitude);
		values.put("district_id", jObjLocation.sortOrder);
		values.put("phone", jObjLocation.addressEn);
		values.put("fax", jObjLocation.addressHk);
		values.put("mon_open", jObjLocation.addressCn);
		values.put("mon_close", jObjLocation.phone);
		values.put("tue_open", jObjLocation.fax);
		values.put("tue_close", jObjLocation.district);
		values.put("wed_open", jObjLocation.openingHours);
		values.put("wed_close", jObjLocation.serviceHours);
		values.put("thu_open", jObjLocation.zipCode);
		values.put("thu_close", jObjLocation.mailingAddress);
		values.put("fri_open", jObjLocation.zone);
		values.put("fri_close", jObjLocation.region);
		values.put("sat_open", jObjLocation.website);
		values.put("sat_close", jObjLocation.email);
		values.put("sun_open", jObjLocation.contactName);
		values.put("sun_close", jObjLocation.postcode);
		values.put("ph_open", jObjLocation.area);
		values.put("ph_close", jObjLocation.status);
		// The row id, or -1 on failure, is kept on the office object.
		jObjLocation.rowId = db.insert("locations", null, values);
	}

	/**
	 * Finds the holiday whose hdDate text equals datestring exactly; the value is bound as a
	 * parameter, not spliced into the SQL. Only the first matching row is used. Columns 1 and 2
	 * become code and description. Returns null when no row matches.
	 */
	public CodeDescription getHolidayByDate(String datestring)
	{
		CodeDescription holidayObj = null;

		String where = "hdDate=?";
		Cursor cursor = db.query("holiday", null, where, new String[] {datestring}, null, null, null, null);
		if (cursor.moveToFirst())
		{
			holidayObj = new CodeDescription();
			JSONObject jObjHoliday = new JSONObject();
			// Column 0 is read and discarded, which moves nothing; the code starts reading its
			// fields at column 1.
			cursor.getLong(0);
			holidayObj.code = cursor.getString(1);
			holidayObj.description = cursor.getString(2);
		}
		cursor.close();

		return holidayObj;
	}

	/**
	 * Links an office code (label) to a service id (value) in office_addservice, unless the same
	 * pair is already stored. Calling it twice with the same pair therefore leaves one row. These
	 * links are what searchOffices joins through and what getServicesByOfficeCode reads.
	 */
	public void insertOfficeAddService(LabelValue jObjOfficeAddService)
	{
		ContentValues values = new ContentValues();
		String where = "office_code=? and service_id=?";
		// Both values are passed as bound string arguments, so quotes in them need no escaping.
		String[] whereArgs = new String[] {String.valueOf(jObjOfficeAddService.label), String.valueOf(jObjOfficeAddService.value)};

		Cursor cursor = db.query("office_addservice", null, where, whereArgs, null, null, null, null);
		LabelValue existRecord = null;
		if (cursor.moveToFirst())
		{
			existRecord = new LabelValue();
			existRecord.label = cursor.getString(0);
			existRecord.value = cursor.getString(1);
		}
		cursor.close();

		if (existRecord != null)
		{
			// the pair is already stored
			return;
		}

		values.put("office_code", jObjOfficeAddService.label);
		values.put("service_id", jObjOfficeAddService.value);

		db.insert("office_addservice", null, values);
	}

	/**
	 * Rebuilds a kiosk from the current cursor row by position: 0 row id, 1 code, 2 to 4 names, 5
	 * and 6 coordinates, 7 district, 8 to 10 addresses, 11 to 28 text fields, 29 to 31 remarks, 32
	 * to 36 office code, display flag, sequence and the two dates. The cursor must already be on a
	 * row. Extra trailing columns, such as searchLocations' localdate, are ignored.
	 */
	public static PostalKiosk readIpostalKiosk(Cursor cursor)
	{
		PostalKiosk ipostalKioskObj = new PostalKiosk();
		ipostalKioskObj.rowId = cursor.getLong(0);
		ipostalKioskObj.code = cursor.getString(1);
		JSONObject jObjNames = new JSONObject();
		try
		{
			// A NULL column gives a null string; org.json's put with a null value removes the key,
			// so a missing language is absent from the object instead of stored as null.
			jObjNames.put("en", cursor.getString(2));
			jObjNames.put("hk", cursor.getString(3));
			jObjNames.put("cn", cursor.getString(4));
			ipostalKioskObj.names = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		// On Android a NULL numeric column reads as 0 through getFloat and getInt, so missing
		// coordinates come back as 0.
		ipostalKioskObj.latitude = cursor.getFloat(5);
		ipostalKioskObj.longitude = cursor.getFloat(6);
		ipostalKioskObj.updatedAt = cursor.getInt(7);
		JSONObject jObjAddresses = new JSONObject();
		try
		{
			jObjAddresses.put("en", cursor.getString(8));
			jObjAddresses.put("hk", cursor.getString(9));
			jObjAddresses.put("cn", cursor.getString(10));
			ipostalKioskObj.attributes = jObjAddresses;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}

		ipostalKioskObj.address = cursor.getString(11);
		ipostalKioskObj.addressHk = cursor.getString(12);
		ipostalKioskObj.addressCn = cursor.getString(13);
		ipostalKioskObj.phone = cursor.getString(14);
		ipostalKioskObj.fax = cursor.getString(15);
		ipostalKioskObj.district = cursor.getString(16);
		ipostalKioskObj.openingHours = cursor.getString(17);
		ipostalKioskObj.serviceHours = cursor.getString(18);
		ipostalKioskObj.zipCode = cursor.getString(19);
		ipostalKioskObj.mailingAddress = cursor.getString(20);
		ipostalKioskObj.zone = cursor.getString(21);
		ipostalKioskObj.region = cursor.getString(22);
		ipostalKioskObj.website = cursor.getString(23);
		ipostalKioskObj.email = cursor.getString(24);
		ipostalKioskObj.contactName = cursor.getString(25);
		ipostalKioskObj.postcode = cursor.getString(26);
		ipostalKioskObj.area = cursor.getString(27);
		ipostalKioskObj.status = cursor.getString(28);

		JSONObject jObjServices = new JSONObject();
		try
		{
			jObjServices.put("en", cursor.getString(29));
			jObjServices.put("hk", cursor.getString(30));
			jObjServices.put("cn", cursor.getString(31));
			ipostalKioskObj.services = jObjServices;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}

		ipostalKioskObj.officeCode = cursor.getString(32);
		ipostalKioskObj.name = cursor.getString(33);
		ipostalKioskObj.sortOrder = cursor.getInt(34);

		ipostalKioskObj.nameHk = cursor.getString(35);
		ipostalKioskObj.nameCn = cursor.getString(36);

		return ipostalKioskObj;
	}

	/**
	 * Rebuilds a postbox from a postbox_location row: 0 row id, 1 box id, 2 box number, 3 and 4
	 * coordinates, 5 subdistrict, 6 to 8 addresses, 9 to 12 collection times. The cursor must be
	 * positioned on a row.
	 */
	public static Postbox readPostbox(Cursor cursor)
	{
		Postbox postbox = new Postbox();
		postbox.rowId = cursor.getLong(0);
		postbox.boxNo = cursor.getLong(1);
		// The name is display text, not the raw column: a box_no of "123" becomes "Box No. 123". A
		// NULL box_no becomes "Box No. null" through string concatenation.
		postbox.name = "Box No. " + cursor.getString(2);
		postbox.longitude = cursor.getFloat(3);
		postbox.latitude = cursor.getFloat(4);
		postbox.subDistrictId = cursor.getLong(5);

		// Despite the variable name, these three columns are the addresses, matching the box_addr
		// columns the insert writes.
		JSONObject jObjNames = new JSONObject();
		try
		{
			jObjNames.put("en", cursor.getString(6));
			jObjNames.put("hk", cursor.getString(7));
			jObjNames.put("cn", cursor.getString(8));
			postbox.addresses = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}

		postbox.weekdayCollection = cursor.getString(9);
		postbox.satCollection = cursor.getString(10);
		postbox.sunCollection = cursor.getString(11);
		postbox.phCollection = cursor.getString(12);
		return postbox;
	}

	/**
	 * Rebuilds an ipostal location by position. The descriptions come last, at 29 to 31, after
	 * office code (27) and sequence (28), even though insertPostalLocation writes them by name
	 * earlier in its code. The cursor must be on a row.
	 */
	public static IPostalLocation readPostalLocation(Cursor cursor)
	{
		IPostalLocation postalLocationObj = new IPostalLocation();
		postalLocationObj.rowId = cursor.getLong(0);
		postalLocationObj.code = cursor.getString(1);

		JSONObject jObjNames = new JSONObject();
		try
		{
			jObjNames.put("en", cursor.getString(2));
			jObjNames.put("hk", cursor.getString(3));
			jObjNames.put("cn", cursor.getString(4));
			postalLocationObj.names = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		postalLocationObj.longitude = cursor.getFloat(5);
		postalLocationObj.latitude = cursor.getFloat(6);
		postalLocationObj.districtId = cursor.getInt(7);
		JSONObject jObjAddresses = new JSONObject();
		try
		{
			jObjAddresses.put("en", cursor.getString(8));
			jObjAddresses.put("hk", cursor.getString(9));
			jObjAddresses.put("cn", cursor.getString(10));
			postalLocationObj.addresses = jObjAddresses;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}

		// Columns 11 to 26 hold open then close for Monday through Sunday and then public
		// holidays, two per day.
		postalLocationObj.monOpen = cursor.getString(11);
		postalLocationObj.monClose = cursor.getString(12);
		postalLocationObj.tueOpen = cursor.getString(13);
		postalLocationObj.tueClose = cursor.getString(14);
		postalLocationObj.wedOpen = cursor.getString(15);
		postalLocationObj.wedClose = cursor.getString(16);
		postalLocationObj.thuOpen = cursor.getString(17);
		postalLocationObj.thuClose = cursor.getString(18);
		postalLocationObj.friOpen = cursor.getString(19);
		postalLocationObj.friClose = cursor.getString(20);
		postalLocationObj.satOpen = cursor.getString(21);
		postalLocationObj.satClose = cursor.getString(22);
		postalLocationObj.sunOpen = cursor.getString(23);
		postalLocationObj.sunClose = cursor.getString(24);
		postalLocationObj.phOpen = cursor.getString(25);
		postalLocationObj.phClose = cursor.getString(26);

		postalLocationObj.nbOffCode = cursor.getString(27);
		postalLocationObj.seq = cursor.getInt(28);

		JSONObject jObjDescriptions = new JSONObject();
		try
		{
			jObjDescriptions.put("en", cursor.getString(29));
			jObjDescriptions.put("hk", cursor.getString(30));
			jObjDescriptions.put("cn", cursor.getString(31));
			postalLocationObj.descriptions = jObjDescriptions;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return postalLocationObj;
	}

	/**
	 * Same positional layout as readPostalLocation, applied to postshop_location rows: code,
	 * names, coordinates, district, addresses, sixteen open and close values, office code,
	 * sequence, then descriptions.
	 */
	public static IShop readPostshop(Cursor cursor)
	{
		IShop postshopObj = new IShop();
		postshopObj.rowId = cursor.getLong(0);
		postshopObj.code = cursor.getString(1);

		JSONObject jObjNames = new JSONObject();
		try
		{
			jObjNames.put("en", cursor.getString(2));
			jObjNames.put("hk", cursor.getString(3));
			jObjNames.put("cn", cursor.getString(4));
			postshopObj.names = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		postshopObj.longitude = cursor.getFloat(5);
		postshopObj.latitude = cursor.getFloat(6);
		postshopObj.districtId = cursor.getInt(7);
		JSONObject jObjAddresses = new JSONObject();
		try
		{
			jObjAddresses.put("en", cursor.getString(8));
			jObjAddresses.put("hk", cursor.getString(9));
			jObjAddresses.put("cn", cursor.getString(10));
			postshopObj.addresses = jObjAddresses;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}

		postshopObj.monOpen = cursor.getString(11);
		postshopObj.monClose = cursor.getString(12);
		postshopObj.tueOpen = cursor.getString(13);
		postshopObj.tueClose = cursor.getString(14);
		postshopObj.wedOpen = cursor.getString(15);
		postshopObj.wedClose = cursor.getString(16);
		postshopObj.thuOpen = cursor.getString(17);
		postshopObj.thuClose = cursor.getString(18);
		postshopObj.friOpen = cursor.getString(19);
		postshopObj.friClose = cursor.getString(20);
		postshopObj.satOpen = cursor.getString(21);
		postshopObj.satClose = cursor.getString(22);
		postshopObj.sunOpen = cursor.getString(23);
		postshopObj.sunClose = cursor.getString(24);
		postshopObj.phOpen = cursor.getString(25);
		postshopObj.phClose = cursor.getString(26);

		postshopObj.nbOffCode = cursor.getString(27);
		postshopObj.seq = cursor.getInt(28);

		JSONObject jObjDescriptions = new JSONObject();
		try
		{
			jObjDescriptions.put("en", cursor.getString(29));
			jObjDescriptions.put("hk", cursor.getString(30));
			jObjDescriptions.put("cn", cursor.getString(31));
			postshopObj.descriptions = jObjDescriptions;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return postshopObj;
	}

	/**
	 * Rebuilds a mobile point by position. Column 11 is the car code, so the open and close values
	 * sit at 12 to 27, one place later than in the postal-location layout. The point code is read
	 * as a number.
	 */
	public static MobileLocation readMobile(Cursor cursor)
	{
		MobileLocation MobileLocationObj = new MobileLocation();
		MobileLocationObj.rowId = cursor.getLong(0);
		MobileLocationObj.pointCode = cursor.getLong(1);

		JSONObject jObjNames = new JSONObject();
		try
		{
			jObjNames.put("en", cursor.getString(2));
			jObjNames.put("hk", cursor.getString(3));
			jObjNames.put("cn", cursor.getString(4));
			MobileLocationObj.names = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		MobileLocationObj.longitude = cursor.getFloat(5);
		MobileLocationObj.latitude = cursor.getFloat(6);
		MobileLocationObj.districtId = cursor.getInt(7);
		JSONObject jObjAddresses = new JSONObject();
		try
		{
			jObjAddresses.put("en", cursor.getString(8));
			jObjAddresses.put("hk", cursor.getString(9));
			jObjAddresses.put("cn", cursor.getString(10));
			MobileLocationObj.addresses = jObjAddresses;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		MobileLocationObj.carCode = cursor.getInt(11);

		MobileLocationObj.monOpen = cursor.getString(12);
		MobileLocationObj.monClose = cursor.getString(13);
		MobileLocationObj.tueOpen = cursor.getString(14);
		MobileLocationObj.tueClose = cursor.getString(15);
		MobileLocationObj.wedOpen = cursor.getString(16);
		MobileLocationObj.wedClose = cursor.getString(17);
		MobileLocationObj.thuOpen = cursor.getString(18);
		MobileLocationObj.thuClose = cursor.getString(19);
		MobileLocationObj.friOpen = cursor.getString(20);
		MobileLocationObj.friClose = cursor.getString(21);
		MobileLocationObj.satOpen = cursor.getString(22);
		MobileLocationObj.satClose = cursor.getString(23);
		MobileLocationObj.sunOpen = cursor.getString(24);
		MobileLocationObj.sunClose = cursor.getString(25);
		MobileLocationObj.phOpen = cursor.getString(26);
		MobileLocationObj.phClose = cursor.getString(27);

		return MobileLocationObj;
	}

	/**
	 * Rebuilds an office from a locations row using columns 0 to 28: row id, office code, three
	 * names, two coordinates, an integer at 7, three addresses at 8 to 10, then eighteen text
	 * columns. Both getLocationById and searchOffices feed rows here. searchOffices selects
	 * locations.* so the positions stay valid despite its joins.
	 */
	public static PostOffice readOffice(Cursor cursor)
	{
		PostOffice locationObj = new PostOffice();
		locationObj.rowId = cursor.getLong(0);
		locationObj.officeCode = cursor.getString(1);
		JSONObject jObjNames = new JSONObject();
		try
		{
			jObjNames.put("en", cursor.getString(2));
			jObjNames.put("hk", cursor.getString(3));
			jObjNames.put("cn", cursor.getString(4));
			locationObj.names = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		locationObj.longitude = cursor.getFloat(5);
		locationObj.latitude = cursor.getFloat(6);
		locationObj.sortOrder = cursor.getInt(7);
		JSONObject jObjAddresses = new JSONObject();
		try
		{
			jObjAddresses.put("en", cursor.getString(8));
			jObjAddresses.put("hk", cursor.getString(9));
			jObjAddresses.put("cn", cursor.getString(10));
			locationObj.attributes = jObjAddresses;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		locationObj.addressEn = cursor.getString(11);
		locationObj.addressHk = cursor.getString(12);
		locationObj.addressCn = cursor.getString(13);
		locationObj.phone = cursor.getString(14);
		locationObj.fax = cursor.getString(15);
		locationObj.district = cursor.getString(16);
		locationObj.openingHours = cursor.getString(17);
		locationObj.serviceHours = cursor.getString(18);
		locationObj.zipCode = cursor.getString(19);
		locationObj.mailingAddress = cursor.getString(20);
		locationObj.zone = cursor.getString(21);
		locationObj.region = cursor.getString(22);
		locationObj.website = cursor.getString(23);
		locationObj.email = cursor.getString(24);
		locationObj.contactName = cursor.getString(25);
		locationObj.postcode = cursor.getString(26);
		locationObj.area = cursor.getString(27);
		locationObj.status = cursor.getString(28);
		return locationObj;
	}

	/**
	 * Rebuilds a service group: column 0 goes to timestamp, which this code uses as the group id,
	 * as insertServiceGroup does; columns 1 to 3 are the names.
	 */
	public static JsonEnvelope readServiceGroup(Cursor cursor)
	{
		JsonEnvelope serviceGroupObj = new JsonEnvelope();
		serviceGroupObj.timestamp = cursor.getLong(0);
		JSONObject jObjNames = new JSONObject();
		try
		{
			jObjNames.put("en", cursor.getString(1));
			jObjNames.put("hk", cursor.getString(2));
			jObjNames.put("cn", cursor.getString(3));
			serviceGroupObj.payload = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return serviceGroupObj;
	}

	/**
	 * Rebuilds an office service from an office_service row as selected by
	 * getServicesByOfficeCode. Column 0 is read and dropped, column 1 goes to code, column 2 to
	 * timestamp, and columns 3 to 5 to the names.
	 */
	public static CodedPayload readOfficeService(Cursor cursor)
	{
		CodedPayload officeServiceObj = new CodedPayload();
		cursor.getLong(0);
		JSONObject jObjNames = new JSONObject();
		officeServiceObj.code = cursor.getString(1);
		officeServiceObj.timestamp = cursor.getLong(2);
		try
		{
			jObjNames.put("en", cursor.getString(3));
			jObjNames.put("hk", cursor.getString(4));
			jObjNames.put("cn", cursor.getString(5));
			officeServiceObj.payload = jObjNames;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return officeServiceObj;
	}

	/**
	 * Rebuilds a country for listByKind: column 0 is skipped, column 1 is the code and columns 2
	 * to 4 are the names.
	 */
	public static LocalizedName readCountry(Cursor cursor)
	{
		LocalizedName countryObj = new LocalizedName();
		JSONObject jObjText = new JSONObject();
		cursor.getLong(0);
		countryObj.code = cursor.getString(1);
		try
		{
			jObjText.put("en", cursor.getString(2));
			jObjText.put("hk", cursor.getString(3));
			jObjText.put("cn", cursor.getString(4));
			countryObj.names = jObjText;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return countryObj;
	}

	/**
	 * Same layout as readCountry, but the code column lands in text and the names in json.
	 */
	public static JsonTextPair readBillType(Cursor cursor)
	{
		JsonTextPair billtypeObj = new JsonTextPair();
		JSONObject jObjText = new JSONObject();
		cursor.getLong(0);
		billtypeObj.text = cursor.getString(1);
		try
		{
			jObjText.put("en", cursor.getString(2));
			jObjText.put("hk", cursor.getString(3));
			jObjText.put("cn", cursor.getString(4));
			billtypeObj.json = jObjText;
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
		return billtypeObj;
	}

	/**
	 * Returns the services linked to one office through office_addservice. The office code is
	 * bound as a parameter. DISTINCT keeps each service once even if several link rows point to
	 * it. The list is empty when the office has no links.
	 */
	public ArrayList getServicesByOfficeCode(String officeCode)
	{
		ArrayList servicesByOffice = null;
		servicesByOffice = new ArrayList();

		String sql = "SELECT DISTINCT office_service.* " + "FROM office_service " + "INNER JOIN office_addservice addservice ON addservice.service_id= office_service.sid " + "WHERE addservice.office_code= ?";
		Cursor cursor = db.rawQuery(sql, new String[] {officeCode});
		while (cursor.moveToNext())
		{
			servicesByOffice.add(PostalStore.readOfficeService(cursor));
		}
		cursor.close();

		return servicesByOffice;
	}

	/**
	 * Returns the districts of one region, newest _id first. The where text comes from
	 * ExtrasUtil.appendLong with the "region_id=" prefix. Each row becomes a TimedPayload in the
	 * same shape insertDistrict takes: id is the district row id, timestamp the region id and
	 * payload the three names.
	 */
	public ArrayList getDistrictsByRegion(long regionID)
	{
		ArrayList resultSet = new ArrayList();
		String where = ExtrasUtil.appendLong(regionID, "region_id=");
		Cursor cursor = db.query("district", null, where, null, null, null, "_id DESC", null);
		while (cursor.moveToNext())
		{
			TimedPayload districtObj = new TimedPayload();
			JSONObject jObjText = new JSONObject();
			// Columns 0 and 1 are the district _id and region_id, the reverse of insertDistrict,
			// which reads the region from timestamp and writes the new id to id.
			districtObj.id = cursor.getLong(0);
			districtObj.timestamp = cursor.getLong(1);
			try
			{
				jObjText.put("en", cursor.getString(2));
				jObjText.put("hk", cursor.getString(3));
				jObjText.put("cn", cursor.getString(4));
				districtObj.payload = jObjText;
			}
			catch (JSONException ex)
			{
				ex.printStackTrace();
			}
			resultSet.add(districtObj);
		}
		cursor.close();

		return resultSet;
	}
}

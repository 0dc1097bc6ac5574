/*
 * Stores the tracking result for one item number using the three DAOs passed in. call() replaces
 * every MailTrackingDetail row for itemNo with one row per CountryStatusData in args[1]. It then
 * updates the MailTracking row for itemNo, or creates it if absent, from status, messageCode and
 * destination. Finally it stamps the Parameter row with ParamID 11 with the current time.
 */
package app.sync2;

import com.gardetra.android.dao.MailTracking;
import com.gardetra.android.dao.MailTrackingDetail;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.Callable;

import app.util.DateFormats;

public final class MailTrackingSaveTask implements Callable {
    public final Dao trackingDao;
    public final Object[] args;
    public final Dao detailDao;
    public final Dao paramDao;
    /**
     * Supplies the event date, milestone and destination texts that are written to the
     * MailTracking row.
     */
    public final TrackingItem status;
    public final String messageCode;
    public final String destination;
    public final String itemNo;
    
    public MailTrackingSaveTask(Dao detailDao, String itemNo, Dao trackingDao, Object[] args, TrackingItem status, String messageCode, String destination, Dao paramDao) {
        this.detailDao = detailDao;
        this.itemNo = itemNo;
        this.trackingDao = trackingDao;
        this.args = args;
        this.status = status;
        this.messageCode = messageCode;
        this.destination = destination;
        this.paramDao = paramDao;
    }

    @Override
    public final Object call() throws SQLException {
    	DeleteBuilder<MailTrackingDetail, String> deleteBuilder = detailDao
				.deleteBuilder();
		deleteBuilder.where().eq("ItemNo", itemNo);
		detailDao.delete(deleteBuilder.prepare());

		// The check reads the tracking table as it was on entry; the loop below writes only
		// through detailDao, so the result is the same either way.
		boolean insert = !trackingDao.idExists(itemNo);

		// args[1] must hold a CountryStatusData[]. A null here throws in the loop.
		CountryStatusData eventArr[] = (CountryStatusData[]) args[1];
		for (CountryStatusData event : eventArr) {
			MailTrackingDetail detail = new MailTrackingDetail();
			detail.setItemNo(itemNo);
			detail.setDetailEng(event.getEngStatus());
			detail.setDetailTC(event.getTrdStatus());
			detail.setDetailSC(event.getSimStatus());
			detail.setCountryEng(event.getEngCountry());
			detail.setCountryTC(event.getTrdCountry());
			detail.setCountrySC(event.getSimCountry());

			if (event.getDatetime() != null) {
				try {
					// A value exactly 10 characters long is parsed as a date only and gets an
					// empty TrackTime. Any other length is parsed with DATE_TIME_FORMAT, and
					// TrackTime is that same instant formatted with TIME_FORMAT. A failed parse
					// leaves TrackTime unset as well.
					if (event.getDatetime().length() == 10) {
						detail.setTrackDate(DateFormats.DATE_FORMAT.parse(event
								.getDatetime()));
						detail.setTrackTime("");
					} else {
						detail.setTrackDate(DateFormats.DATE_TIME_FORMAT.parse(event
								.getDatetime()));
						detail.setTrackTime(DateFormats.TIME_FORMAT.format(DateFormats.DATE_TIME_FORMAT
								.parse(event.getDatetime())));
					}
				} catch (ParseException e) {
					// an unparsable date is left unset
				}
			}
			// Seq and CountryID are copied whether or not the date parsed.
			detail.setSeq(event.getSeq());
			detail.setCountryID(event.getCountryCode());

			detailDao.create(detail);
		}

		// On the update path the stored row is loaded by itemNo, so CreateDate and every field not
		// set below keep their stored values.
		if (!insert) {
			// update
			MailTracking track = (MailTracking) trackingDao.queryForId(itemNo);

			// This branch parses the event date with DATE_TIME, as the insert branch does.
			// A parse failure keeps the stored event date.
			if (status.getDatetime() != null) {
				try {
					track.setEventDate(DateFormats.DATE_TIME_FORMAT.parse(status
							.getDatetime()));
				} catch (ParseException e) {}
			}

			track.setMilestoneEng(status.getEngMilestone());
			track.setMilestoneTC(status.getTrdMilestone());
			track.setMilestoneSC(status.getSimMilestone());
			track.setDestinationEng(status.getEngDestination());
			track.setDestinationTC(status.getTrdDestination());
			track.setDestinationSC(status.getSimDestination());

			track.setRefreshDate(new Date());
			track.setMessageCode(messageCode);
			track.setDestination(destination);

			trackingDao.update(track);
		} else {
			// insert
			MailTracking track = new MailTracking();
			// Only the insert path sets ItemNo and CreateDate; a failed event-date parse here
			// leaves EventDate unset.
			track.setItemNo(itemNo);

			if (status.getDatetime() != null) {
				try {
					track.setEventDate(DateFormats.DATE_TIME_FORMAT.parse(status
							.getDatetime()));
				} catch (ParseException e) {}
			}

			track.setMilestoneEng(status.getEngMilestone());
			track.setMilestoneTC(status.getTrdMilestone());
			track.setMilestoneSC(status.getSimMilestone());
			track.setDestinationEng(status.getEngDestination());
			track.setDestinationTC(status.getTrdDestination());
			track.setDestinationSC(status.getSimDestination());
			track.setRefreshDate(new Date());
			track.setMessageCode(messageCode);
			track.setCreateDate(new Date());
			track.setDestination(destination);

			trackingDao.create(track);
		}
		
		// A single Date feeds both columns, so the Value text and LastUpdated describe the same
		// instant.
		Date now = new Date();
		UpdateBuilder<Parameter, String> upParam = paramDao.updateBuilder();
		upParam.updateColumnValue("Value", DateFormats.TIMESTAMP_FORMAT.format(now));
		upParam.updateColumnValue("LastUpdated", now);
		
		Where where = upParam.where();
		where.eq("ParamID", 11);
		// Only the row with ParamID 11 is touched; if no row has that ID, nothing changes and the
		// returned count is ignored.
		paramDao.update(upParam.prepare());
		return null;
    }
}

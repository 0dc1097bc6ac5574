/*
 * Deletes the Information rows whose InfoID is in infoIds, then creates one row per ParameterData
 * in args[1] through the DatabaseHelper's ORMLite DAOs. Afterwards it may refresh a Parameter row.
 * That happens only when both paramDesc and paramValue are non-empty: the first Parameter whose
 * Desc equals paramDesc gets the new value and the current time.
 */
package app.sync2;

import android.text.TextUtils;

import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.database.DatabaseHelper;

public final class InformationSaveTask implements Callable {

	public final Vector infoIds;
	public final DatabaseHelper source;
	public final String paramDesc;
	public final Object[] args;
	public final String paramValue;

	public InformationSaveTask(DatabaseHelper source, Vector infoIds,
			Object[] args, String paramDesc, String paramValue) {
		this.source = source;
		this.infoIds = infoIds;
		this.args = args;
		this.paramDesc = paramDesc;
		this.paramValue = paramValue;
	}

	@Override
	public final Object call() throws SQLException {
		Dao<Information, Integer> dao = source.getInformationDao();
		DeleteBuilder<Information, Integer> delBuilder = dao.deleteBuilder();
		delBuilder.where().in("InfoID", infoIds);
		dao.delete(delBuilder.prepare());

		// One Information instance is reused for every created row, with clear() called before
		// each row's setters. LastUpdated is set only when the incoming getLastupdate() is
		// non-null.
		Information info = new Information();

		for (ParameterData ii : (ParameterData[]) args[1]) {
			info.clear();
			info.setInfoID(ii.getInfoId());
			info.setValue(ii.getParValue());
			if (ii.getLastupdate() != null)
				info.setLastUpdated(ii.getLastupdate());
			info.setDesc(ii.getParDesc());
			dao.create(info);
		}
		// The array is dropped from the shared args, so args[1] must be filled again before call()
		// runs another time.
		args[1] = null;

		String desc = paramDesc;
		String value = paramValue;
		// TextUtils.isEmpty is true for null and for a zero-length string, so both texts need at
		// least one character.
		if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(value)) {
			Dao<Parameter, Integer> paramDao = source.getParameterDao();
			Parameter param = null;

			// With no match the parameter table is left unchanged; no row is inserted.
			List<Parameter> results = paramDao.queryForEq("Desc", desc);
            if(results !=null && !results.isEmpty()){
                param = results.get(0);
            }
            
			if (param != null) {
				param.setValue(value);
				param.setLastUpdated(new Date());
				paramDao.update(param);
			}
        }

		return null;
	}
}

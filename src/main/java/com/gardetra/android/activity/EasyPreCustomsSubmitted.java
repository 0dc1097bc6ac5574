/*
 * Shows the list of submitted records, newest first. populateRecordList copies the record lists
 * held statically by ActivityScannerPoster and reverses the copies, then fetchRecordDetails starts
 * one SoapRequestTask per record. Each SubmittedLoadCallback appends its result to
 * submittedObjects; when that list is as long as the record list, AdapterRefresher builds the
 * adapter on the UI thread. Each row can show an edit button, which opens an amendment URL
 * carrying the encrypted record number, and a QR button. Deleting a row removes it from both the
 * display copies and the static lists. onStop writes the static lists back to a private file.
 */
package com.gardetra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.util.AppLog;
import com.gardetra.android.task.SoapRequestTask;
import com.gardetra.android.ui.RecordListView;
import com.gardetra.android.ui.submittedItemView;

import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.ksoap2.serialization.SoapObject;

public class EasyPreCustomsSubmitted extends EasyPreCustomsFormTemplate {
	/**
	 * Row p reads index p of refNos, subtitles, times and details; the fields hold the caller's
	 * list objects, so outside changes to those lists reach the adapter.
	 */
	class SubmittedRecordAdapter extends BaseAdapter {

		ArrayList<String> refNos, subtitles, times;
		Context context;
		ArrayList<SoapObject> details;

		public SubmittedRecordAdapter(Context c, ArrayList<String> refNos2,
				ArrayList<String> records, ArrayList<String> times,
				ArrayList<SoapObject> objects) {
			context = c;
			this.refNos = refNos2;
			this.subtitles = records;
			this.times = times;

			this.details = objects;
			int cnt = refNos2.size();
		}

		@Override
		public int getCount() {
			// Row count follows refNos alone, so details must hold at least as many entries for
			// details.get(p) in getView.
			return this.refNos.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int p, View convertView, ViewGroup parent) {
			Button eBtn, qrBtn;
			// Reuses a recycled row when one is given; otherwise it inflates view_item_2_button,
			// whose root must be a submittedItemView for the cast below to succeed.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_item_2_button, null);
			}

			TextView t1, t2;
			TextView t3;

			t1 = (TextView) convertView.findViewById(R.id.icon);
			t2 = (TextView) convertView.findViewById(R.id.subtitle);
			t3 = (TextView) convertView.findViewById(R.id.time);
			eBtn = (Button) convertView.findViewById(R.id.eBtn);
			qrBtn = (Button) convertView.findViewById(R.id.qrBtn);
			// Both buttons are hidden first because a recycled row may still show them from the
			// record it displayed before.
			eBtn.setVisibility(View.GONE);
			qrBtn.setVisibility(View.GONE);
			submittedItemView ss = (submittedItemView) convertView;
			ss.setidx(p);
			SoapObject so = details.get(p);
			
			// A button appears only when status is "0" and its own flag is "Y"; a missing property
			// leaves it hidden. Example: status "0", editFlag "Y", qrFlag "N" shows only the edit
			// button.
			if(so.hasProperty("status") && so.getPrimitivePropertyAsString("status").equals("0")){
				
				if(so.hasProperty("editFlag") && so.getPrimitivePropertyAsString("editFlag").equals("Y")){
					eBtn.setVisibility(View.VISIBLE);
				}
				if(so.hasProperty("qrFlag") && so.getPrimitivePropertyAsString("qrFlag").equals("Y")){
					qrBtn.setVisibility(View.VISIBLE);
				}
				
			}
			

			t1.setText(this.refNos.get(p));
			t2.setText(this.subtitles.get(p));
			t3.setText(this.times.get(p));
			t1.setMinWidth(330);
			// Captured per bind so that both listeners, which are replaced every time the row is
			// bound, act on the record this row now shows.
			final String recordNo = this.refNos.get(p);
			
			eBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					String langTemp = null;
					// Turns the app's lang string resource into the locale token placed in the
					// amendment URL; any value other than "1" or "2" gives "sc".
					switch (getResources().getString(R.string.lang)) {
					case "1":
						langTemp = "en_US";
						break;
					case "2":
						langTemp = "zh_TW";
						break;
					default:
						langTemp = "sc";
					}
					
					Intent browserIntent = null;
					// encryptParam returns null when encryption throws, and then no browser is
					// opened.
					final String uri = encryptParam(recordNo);
					if(uri != null){
						
						// Base64 output can contain '+', '/', '=' and line breaks, so it is
						// URL-encoded before being put into the formatted path.
						String url = String.format(getString(R.string.url_amendment_path), langTemp, URLEncoder.encode(uri));
						
						Log.i("SENGITAL", uri);
						Log.i("SENGITAL", url);
						
						browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}
					
				}
			});
			
			qrBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(EasyPreCustomsSubmitted.this,EasyPreCustomsQRCode.class);
					intent.putExtra("recordNo", recordNo);
					startActivity(intent);
					
				}
			});
			ss.reset();
			Button pinBtn = (Button) convertView.findViewById(R.id.pinBtn);
			pinBtn.setText(EasyPreCustomsSubmitted.this.getResources()
					.getString(R.string.str_status));
			return convertView;
		}
	}

	RecordListView mListView;
	SubmittedRecordAdapter adapter;

	/**
	 * Every task gets its own callback, but all callbacks share the same three lists. The adapter
	 * is built by whichever callback sees submittedObjects reach recordNos.size(). With no
	 * records, no task runs and no adapter is set.
	 */
	private void fetchRecordDetails(ArrayList<String> recordNos,
			ArrayList<String> subtitles, ArrayList<String> times) {

		for (int i = 0; i < recordNos.size(); i++) {
			new SoapRequestTask(getApplicationContext(), recordNos.get(i),
					new SubmittedLoadCallback(this, recordNos, subtitles, times))
					.execute();
		}

	}

	private void populateRecordList() {
		// The lists are cloned so that reversing them for display leaves the static lists in
		// stored order, which is the order onStop writes to file.
		final ArrayList<String> recordNos = (ArrayList<String>) ActivityScannerPoster.submittedRecordNos
				.clone();
		final ArrayList<String> times = (ArrayList<String>) ActivityScannerPoster.submittedRefs
				.clone();

		final ArrayList<String> subtitles = new ArrayList<String>();
		// The label is looked up by status and then by type. Any exception during the lookup adds
		// "--" instead, so subtitles still gets one entry per stored type.
		for (int i = 0; i < ActivityScannerPoster.submittedTypes.size(); i++) {

			try {
				subtitles.add(getAppData().typeLabels.get(ActivityScannerPoster.submittedStatuses.get(i))
						.get(ActivityScannerPoster.submittedTypes.get(i)));
			} catch (Exception e) {
				subtitles.add("--");
				AppLog.logException(getLogTag(), e);
			}
		}

		// newest records first
		Collections.reverse(recordNos);
		Collections.reverse(subtitles);
		Collections.reverse(times);

		mListView = (RecordListView) findViewById(R.id.record_list);

		// mListView is assigned before the requests start because AdapterRefresher uses it when
		// the last response arrives.
		fetchRecordDetails(recordNos, subtitles, times);

		mListView.setDeleteListener(new RecordListView.DeleteListener() {

			@Override
			public void onDelete(int position) {
				// The display lists are newest first, so they are removed by position directly.
				recordNos.remove(position);
				subtitles.remove(position);
				times.remove(position);
				// the stored lists are in the opposite order of the displayed ones
				ActivityScannerPoster.submittedRecordNos
						.remove((ActivityScannerPoster.submittedRecordNos.size()
								- 1 - position));
				// Each static list gets the same mirrored index. Example: with 5 stored records,
				// deleting display position 1 removes stored index 5 - 1 - 1 = 3.
				ActivityScannerPoster.submittedTypes.remove((ActivityScannerPoster.submittedTypes
						.size() - 1 - position));
				ActivityScannerPoster.submittedStatuses.remove((ActivityScannerPoster.submittedStatuses
						.size() - 1 - position));
				ActivityScannerPoster.submittedRefs.remove((ActivityScannerPoster.submittedRefs
						.size() - 1 - position));
				// Redraws from the shared lists, which have already lost the row.
				adapter.notifyDataSetChanged();

			}

		});

	}
	
	// DES-encrypts the parameter and returns it Base64-encoded
	public static String encryptParam(String param) {
		// Null input returns null and empty input returns "" without encrypting. Otherwise the
		// UTF-8 bytes go through the "DES" transformation with the provider's default mode and
		// padding, and any exception returns null.
		if (param == null)
			return null;

		if (param.equals(null))
			return null;
		else if(param.equals(""))
			return "";
		
		String key = "CHANGEME";
	
		try {	
			// The key bytes come from the platform default charset.
			byte[] keyBytes = new String(key).getBytes();
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);

			byte[] encode_bytes = cipher.doFinal(param.getBytes("utf-8"));
			// Base64.DEFAULT wraps long output and ends it with a newline, and that newline is
			// part of the returned string.
			encode_bytes = Base64.encode(encode_bytes, Base64.DEFAULT);
			return new String(encode_bytes, "utf-8");

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		playBackTransition();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackScreen("EasyPreCustomsSubmitted");
		setContentLayout(R.layout.record_list_view);
		// Created before populateRecordList because the callbacks started there append to it.
		submittedObjects = new ArrayList();
		Button cancel = (Button) findViewById(R.id.cancel_button);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		populateRecordList();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("Sengital", "Rewrite file");
		try {
			// MODE_PRIVATE replaces the file. The first line is the record count, then each record
			// takes four lines: number, type, status, ref, in stored order. Example: two records
			// give 1 + 2 × 4 = 9 lines. If an exception occurs, it is logged and the file may be
			// left part-written.
			FileOutputStream fos = openFileOutput("HKP_submitted.log", Context.MODE_PRIVATE);
			fos.write(
					(Integer.toString(ActivityScannerPoster.submittedRecordNos
							.size()) + "\n").getBytes());
			for (int i = 0; i < ActivityScannerPoster.submittedRecordNos.size(); i++) {
				fos.write((ActivityScannerPoster.submittedRecordNos.get(i) + "\n")
								.getBytes());
				// Types and statuses are written as decimal ints; using index i in every list
				// assumes all four static lists have the same length.
				fos.write((Integer
								.toString(ActivityScannerPoster.submittedTypes
										.get(i)) + "\n").getBytes());

				fos.write((Integer
								.toString(ActivityScannerPoster.submittedStatuses
										.get(i)) + "\n").getBytes());

				fos.write((ActivityScannerPoster.submittedRefs.get(i) + "\n")
								.getBytes());

			}
			fos.close();
		} catch (Exception e) {
			Log.e("Sengital", "Failed to rewrite submitted records file", e);
		}
	}

	/**
	 * Filled by SubmittedLoadCallback as each response arrives and read by the adapter as row
	 * details.
	 */
	ArrayList<SoapObject> submittedObjects;
}

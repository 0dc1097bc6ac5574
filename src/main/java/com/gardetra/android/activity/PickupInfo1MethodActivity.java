/*
 * Builds a form of numbered item sections from up to five delimited item catalogues passed in the
 * launching Intent. Each section has a type spinner, a value spinner and four numeric fields.
 * onCreate parses each non-empty catalogue into parallel per-type lists and adapters, creates
 * section 1, and then refills sections from a saved "pickupinfo1" extra or from the last-section
 * extras. Every section view is found by findViewById using a fixed id base plus the section
 * number, and rowCount is the next section number, so the builders, validators and readers all
 * share that numbering. validateRows gates adding sections, expanding them and moving on.
 * submitPickup writes the chosen sections into delimited extras and relaunches this screen or
 * opens the next one, while onBackPressed opens the previous screen with the incoming extras.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;
import app.dialog.CancelDialogListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.listeners.BaseDrawerActivity;
import app.listeners.DialogClickListener;
import app.listeners.ExtrasUtil;
import app.listeners.MultiPurposeHelper;
import app.listeners.PickupInfoDeleteClickListener;
import app.listeners.PickupInfoItemClickListener;
import app.listeners.PickupInfoSpinnerListener;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.database.DatabaseHelper;

import app.util2.SyncHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Pick-up item entry screen: one section per item with its type, value, pieces and weight.
 */
public final class PickupInfo1MethodActivity extends BaseDrawerActivity {

	/**
	 * Holds one service key per present type, in the fixed order SPT_STD, SPT_ECON, SPT_ECPOST,
	 * SPT_FRE, LCP_STD, skipping absent ones. submitPickup writes the key at index (type position
	 * - 1) into pickupinfo2.
	 */
	public final ArrayList typeKeys = new ArrayList();
	/**
	 * Index 0 is the prompt, followed by one title per present type. A type spinner at position p
	 * > 0 therefore selects type index p - 1 in every per-type array. A size of 2 means only one
	 * type exists, and several methods auto-select position 1 in that case.
	 */
	public final ArrayList spinnerTitles = new ArrayList();
	public final ArrayList titleList =  new ArrayList();
	/**
	 * Holds section numbers as strings, added by resetRow and read by isRemoved. submitPickup
	 * leaves these sections out of the extras it builds.
	 */
	public final ArrayList removedRows =  new ArrayList();
	/**
	 * Each array has one list per type, and all eight lists for a type are parallel. Index 0 is a
	 * placeholder ("" code, the zero-HKD label, start "0", end "0", cutoff "0", step "1"), so a
	 * value spinner position indexes every list directly and position 0 means no value was chosen.
	 */
	public List[] codeLists = null;
	public List[] englishNames = null;
	public List[] traditionalNames = null;
	public List[] simplifiedNames = null;
	public List[] startValues = null;
	public List[] endValues = null;
	/**
	 * cutoffValues supplies the lower bound that validateRows compares each filled weight against.
	 * stepValues supplies the smallest total piece count it accepts. Both are read at the chosen
	 * value position.
	 */
	public List[] cutoffValues = null;
	public List[] stepValues = null;
	/**
	 * Filled only while onCreate restores saved sections: it records each restored value label
	 * under its type.
	 */
	public List[] pickedItems = null;

	/**
	 * Layout table that receives each section's spacer, toggle and content tables, in section
	 * order.
	 */
	public TableLayout rowContainer=null;	
	/**
	 * Starts at 1. onCreate sets it to -1 when restoring saved sections, tests step > 0 to decide
	 * whether to fill section 1 from last-section extras, and ends with step++. That leaves 2
	 * after a fresh start and 0 after a restore. The addSection click adds 1.
	 */
	public int step = 1; 

	/**
	 * Only the array for the language detected in onCreate is filled, and the other two stay null.
	 * Any code that picks a value adapter must repeat the same
	 * Traditional-then-Simplified-then-English locale test.
	 */
	public ArrayAdapter[] defaultAdapters = null;
	public ArrayAdapter[] traditionalAdapters = null;
	public ArrayAdapter[] simplifiedAdapters = null;

	/**
	 * titleAdapter is shared by every type spinner. listAdapter holds only the zero-HKD label and
	 * is the initial adapter of every value spinner.
	 */
	public ArrayAdapter titleAdapter = null;
	public ArrayAdapter listAdapter = null;

	public String lastValue = "";
	public int lastIndex = -1;

	/**
	 * Each section view gets id base + section number; section 3's type spinner, for example, is
	 * 300003. The first eight bases are 100000 apart. The action button, toggle button and spacer
	 * table bases are 900000, 910000 and 920000, so ids stay distinct only while section numbers
	 * stay below 10000.
	 */
	public final int containerIdBase = 100000;
	public final int headerIdBase = containerIdBase*2;
	public final int spinnerAIdBase = containerIdBase*3;
	public final int spinnerBIdBase = containerIdBase*4;
	public final int inputAIdBase = containerIdBase*5;
	public final int inputBIdBase = containerIdBase*6;
	public final int inputCIdBase = containerIdBase*7;
	public final int inputDIdBase = containerIdBase*8;
	public final int addButtonIdBase = containerIdBase*9;    
	public final int toggleButtonIdBase = addButtonIdBase+10000;
	public final int rowIdBase = toggleButtonIdBase+10000;

	/**
	 * Maximum number of sections per type, checked by buildQuantityMessage: 10 for SPT_STD and
	 * SPT_FRE and 1 for the others. counters is only incremented, once for each restored section
	 * of the type.
	 */
	public int[] maxCounts = null;
	public int[] counters = null;
	/**
	 * Counts item types (non-empty catalogue extras), not form sections. It sizes every per-type
	 * array.
	 */
	public int sectionCount = 0;
	/**
	 * Next section number to create. Sections on screen are numbered 1 to rowCount - 1, and the
	 * newest one is rowCount - 1.
	 */
	public int rowCount = 1; 

	public String[] parsedPickup = null;
	/**
	 * Collects, joined by the delimiter, the value-spinner position of each restored section, or
	 * the single sp_d_l position on a fresh start. onCreate trims it and splits it into
	 * parsedPickup.
	 */
	public String pickupInfoStr = "";
	public JSONObject json;
	public Locale locale;

	public String lang = "en";
	public DialogClickListener deleteConfirmListener;

	public WebView webView;

	public final m1_2 antiBotClient = new m1_2(1);
	/**
	 * Number of the earlier section that refreshRows currently shows opened, or -1 when none is
	 * open.
	 */
	public int expandedRow =-1;
	/**
	 * availSessStr and the a/p/n start, end and cutoff fields are forwarded by submitPickup under
	 * "availsessstr", "a_start" and so on. onBackPressed forwards the incoming extras of those
	 * names instead.
	 */
	public String availSessStr = "";
	public String aCutoff = ""; 
	public String pCutoff = "";
	public String nCutoff = "";

	public String  aStart =  "0"; 
	public String  aEnd =   "0";
	public String  pStart =  "0";
	public String  pEnd =   "0";
	public String  nStart =  "0";
	public String  nEnd =  "0";

	public boolean isLoading = false;
	public boolean isChecked = false;
	public boolean isSubmitted = false;


	/**
	 * Sends a bodyless POST with JSON headers and returns the response body. Lines are joined
	 * directly, so the line terminators dropped by readLine are lost. setHeader replaces an
	 * earlier header of the same name, so Content-Type ends up as
	 * "application/json;charset=UTF-8". IO errors propagate to the caller. The finally blocks
	 * close the reader first and still shut the connection manager down if close throws.
	 */
	public static String postJson(String url) throws IOException {

		DefaultHttpClient client = new DefaultHttpClient();
			HttpParams params = client.getParams();
			params.setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
		

		HttpPost request = new HttpPost(url);
		request.setHeader("Content-Type", "application/json");
		request.setHeader("charset", "utf-8");
		request.setHeader("Accept", "application/json");
		request.setHeader("Accept-Language", "en-US,en;q=0.8");
		request.setHeader("Content-Type", "application/json;charset=UTF-8");
		request.setHeader(HTTP.USER_AGENT, SyncHelper.buildUserAgent());
		
		BufferedReader in = null;
		try {
			HttpResponse postResponse = client.execute(request);
			in = new BufferedReader(new InputStreamReader(postResponse.getEntity().getContent()));
	        String line = "";
	        String page = "";
	        while ((line = in.readLine()) != null)
	        {
	            page = page + line;
	        }
	        return page;
		} finally {
			try {
				if (in != null) in.close();
			} finally {
				client.getConnectionManager().shutdown();
			}
		}
	}

	public CancelDialogListener cancelListener;
	/**
	 * Progress dialog shown by the deliverNow click.
	 */
	public AlertDialog progressDialog = null;
	/**
	 * Taken from OpenHelperManager in onCreate and passed to SyncHelper.getInformationValue in
	 * onClick.
	 */
	public DatabaseHelper dbHelper = null;

	/**
	 * Steps run in this order: parse catalogues and build per-type lists and adapters, create
	 * section 1, then refill sections. Refilling must follow the adapters, because it sets them on
	 * the value spinners it finds by id. The launching Intent must carry extras, including a
	 * non-null "accounttype" and all five catalogue strings, or the calls on them throw.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		inflateContent(R.layout.activity_pickup_info1);

		locale = getBaseContext().getResources().getConfiguration().locale;	  
		webView =  (WebView) findViewById(R.id.webview);

		// Traditional Chinese is tested before Simplified. Every later locale test repeats this
		// order.
		if (SyncHelper.isTraditionalChineseLocale(this)) {
			lang = "tc";
		} else if (SyncHelper.isSimplifiedChineseLocale(this)) {
			lang = "sc";
		} else {
			lang = "en";
		}
		
        String accountType = getIntent().getExtras().getString("accounttype");

		ImageView logoImage = (ImageView) findViewById(R.id.logo);

        TextView accountNo = (TextView) findViewById(R.id.accountno);
        TextView otherNo = (TextView) findViewById(R.id.accountno2);

        // Only account type "A" shows the account number line, built from "speedpostaccno", and
        // uses the first logo. Every other type hides that line and uses the second logo.
        if(accountType.equals("A")){
			accountNo.setText(getString(R.string.account_number_cap) + ": " + getIntent().getExtras().getString("speedpostaccno"));
			logoImage.setImageResource(R.drawable.ic_logo_hmbr);
			otherNo.setVisibility(View.GONE);
		}else{
			accountNo.setVisibility(View.GONE);
			logoImage.setImageResource(R.drawable.hmbr_logo_trip); 
		}

		String arrSPT_STD = getIntent().getExtras().getString("arrSPT_STD");
		String arrSPT_ECON = getIntent().getExtras().getString("arrSPT_ECON");
		String arrSPT_ECPOST = getIntent().getExtras().getString("arrSPT_ECPOST");
		String arrSPT_FRE = getIntent().getExtras().getString("arrSPT_FRE");
		String arrLCP_STD = getIntent().getExtras().getString("arrLCP_STD");


		spinnerTitles.add(getString(R.string.choose_type_your_item_options));
		ArrayList totalValueSpinnerList = new ArrayList();
		totalValueSpinnerList.add(getString(R.string.zero_cap_hkd));

		System.out.println("arrSPT_STD: " + arrSPT_STD);
		System.out.println("arrSPT_ECON: " + arrSPT_ECON);
		System.out.println("arrSPT_ECPOST: " + arrSPT_ECPOST);
		System.out.println("arrSPT_FRE: " + arrSPT_FRE);
		System.out.println("arrLCP_STD: " + arrLCP_STD);

		// each item takes 8 fields: start, code, English, Traditional, Simplified, end, cutoff, step
		String s[] = arrSPT_STD.split("@!@!;");
		// The delimiter contains no regex metacharacters, so split treats "@!@!;" literally. Each
		// non-empty catalogue must hold a multiple of eight fields, or the s[i+k] reads below run
		// past the array.
		String s2[] = arrSPT_ECON.split("@!@!;");
		String s3[] = arrSPT_ECPOST.split("@!@!;");
		String s4[] = arrSPT_FRE.split("@!@!;");
		String s5[] = arrLCP_STD.split("@!@!;");
		// Only non-empty catalogues count as types. An empty one gets no title, key or list, and
		// later types move up one index.
		if(!arrSPT_STD.equals(""))
			sectionCount++;
		if(!arrSPT_ECON.equals(""))
			sectionCount++;
		if(!arrSPT_ECPOST.equals(""))
			sectionCount++;
		if(!arrSPT_FRE.equals(""))
			sectionCount++;
		if(!arrLCP_STD.equals(""))
			sectionCount++;

		maxCounts = new int[sectionCount];
		counters = new int[sectionCount];
		codeLists = new List[sectionCount];
		englishNames = new List[sectionCount];
		traditionalNames = new List[sectionCount];
		simplifiedNames = new List[sectionCount];

		startValues= new List[sectionCount];
		endValues= new List[sectionCount];
		cutoffValues  = new List[sectionCount];
		stepValues = new List[sectionCount];

		defaultAdapters = new ArrayAdapter[sectionCount];
		traditionalAdapters = new ArrayAdapter[sectionCount];
		simplifiedAdapters = new ArrayAdapter[sectionCount];

		// The loop stride add + 3 = 8 matches the eight fields per item.
		int add = 5;

		// Seeds each type's lists with the placeholder at index 0. Real items from the catalogue
		// then start at index 1, in line with value spinner positions.
		for(int i=0;i<sectionCount;i++){
			startValues[i] = new ArrayList();
			codeLists[i] = new ArrayList();
			englishNames[i]= new ArrayList();
			traditionalNames[i] = new ArrayList();
			simplifiedNames[i] =new ArrayList();
			endValues[i]= new ArrayList();
			cutoffValues[i]  = new ArrayList();
			stepValues[i] = new ArrayList();
			codeLists[i].add("");	
			englishNames[i].add(getString(R.string.zero_cap_hkd));
			traditionalNames[i].add(getString(R.string.zero_cap_hkd));
			simplifiedNames[i].add(getString(R.string.zero_cap_hkd));
			startValues[i].add("0");
			endValues[i].add("0");
			cutoffValues[i].add("0");
			stepValues[i].add("1");
		}

		// a is the next free type index. Each present catalogue takes it in the fixed order below.
		// If only ECON and FRE are non-empty, ECON becomes index 0 and FRE index 1, and a type
		// spinner at position 2 means FRE.
		int a= 0;				
		if(!arrSPT_STD.equals("")){
			System.out.println("STD length: " + s.length);
			// i takes the values 0, 8, 16 and so on. A catalogue with 16 fields adds two items at
			// list indexes 1 and 2, after the placeholder.
			for(int i = 0; i < s.length; i = i+add+3){
				startValues[a].add(s[i]);								
				codeLists[a].add(s[i+1]);
				englishNames[a].add(s[i+2]);
				traditionalNames[a].add(s[i+3]);
				simplifiedNames[a].add(s[i+4]);
				endValues[a].add(s[i+5]);
				cutoffValues[a].add(s[i+6]);
				stepValues[a].add(s[i+7]);
			}			
			// Up to ten sections may use this type; buildQuantityMessage enforces the limit.
			maxCounts[a] = 10;
			counters[a] = 0;    
			typeKeys.add("SPT_STD");
			spinnerTitles.add(getString(R.string.sp_pre_adv_ps_std));
			a++;
		}

		if(!arrSPT_ECON.equals("")){
			for(int i = 0; i < s2.length; i = i+add+3){
				startValues[a].add(s2[i]);
				codeLists[a].add(s2[i+1]);
				englishNames[a].add(s2[i+2]);
				traditionalNames[a].add(s2[i+3]);
				simplifiedNames[a].add(s2[i+4]);
				endValues[a].add(s2[i+5]);
				cutoffValues[a].add(s2[i+6]);
				stepValues[a].add(s2[i+7]);
			}		
			// Only one section may use this type.
			maxCounts[a] = 1;
			counters[a] = 0;    
			a++;
			typeKeys .add("SPT_ECON");
			spinnerTitles.add(getString(R.string.sp_pre_adv_ps_econ));
		}

		if(!arrSPT_ECPOST.equals("")){
			for(int i = 0; i < s3.length; i = i+add+3){
				startValues[a].add(s3[i]);
				codeLists[a].add(s3[i+1]);
				englishNames[a].add(s3[i+2]);
				traditionalNames[a].add(s3[i+3]);
				simplifiedNames[a].add(s3[i+4]);
				endValues[a].add(s3[i+5]);
				cutoffValues[a].add(s3[i+6]);
				stepValues[a].add(s3[i+7]);
			}			    			
			maxCounts[a] = 1;
			counters[a] = 0;    
			a++;
			typeKeys.add("SPT_ECPOST");
			spinnerTitles.add(getString(R.string.sp_pre_adv_ps_ecpost));			
		}

		if(!arrSPT_FRE.equals("")){
			for(int i = 0; i < s4.length; i = i+add+3){
				startValues[a].add(s4[i]);
				codeLists[a].add(s4[i+1]);
				englishNames[a].add(s4[i+2]);
				traditionalNames[a].add(s4[i+3]);
				simplifiedNames[a].add(s4[i+4]);
				endValues[a].add(s4[i+5]);
				cutoffValues[a].add(s4[i+6]);
				stepValues[a].add(s4[i+7]);
			}		
			maxCounts[a] = 10;
			counters[a] = 0;    
			a++;
			typeKeys.add("SPT_FRE");
			spinnerTitles.add(getString(R.string.sp_pre_adv_ps_fre));			
		}

		if(!arrLCP_STD.equals("")){
			for(int i = 0; i < s5.length; i = i+add+3){
				startValues[a].add(s5[i]);
				codeLists[a].add(s5[i+1]);
				englishNames[a].add(s5[i+2]);
				traditionalNames[a].add(s5[i+3]);
				simplifiedNames[a].add(s5[i+4]);
				endValues[a].add(s5[i+5]);
				cutoffValues[a].add(s5[i+6]);
				stepValues[a].add(s5[i+7]);
			}		
			maxCounts[a] = 1;
			counters[a] = 0;    
			typeKeys.add("LCP_STD");
			spinnerTitles.add(getString(R.string.lpm_title));			
		}

		for (int i = 0; i < spinnerTitles.size(); i++) {
			titleList.add((String)spinnerTitles.get(i));						
		} 		

		pickedItems = new List[sectionCount];
		for(int i=0;i<sectionCount;i++){
			pickedItems[i]= new ArrayList();
		}		 

		// Fills only the adapter array for the current language, so the other two arrays hold
		// nulls for every type.
		for(int i=0;i<sectionCount;i++){
			if(SyncHelper.isTraditionalChineseLocale( this)){			 
				traditionalAdapters[i] = new ArrayAdapter(this, R.layout.spinner_item, traditionalNames[i]);
				traditionalAdapters[i].setDropDownViewResource(R.layout.spinner_item_dd);
			}else if(SyncHelper.isSimplifiedChineseLocale( this)){			 
				simplifiedAdapters[i] = new ArrayAdapter(this, R.layout.spinner_item, simplifiedNames[i]);
				simplifiedAdapters[i].setDropDownViewResource(R.layout.spinner_item_dd);
			}else{   		
				defaultAdapters[i] = new ArrayAdapter(this, R.layout.spinner_item, englishNames[i]);
				defaultAdapters[i].setDropDownViewResource(R.layout.spinner_item_dd);
			}
		}

		titleAdapter = new ArrayAdapter(this, R.layout.spinner_item, spinnerTitles);
		titleAdapter.setDropDownViewResource(R.layout.spinner_item_dd);

		// Every value spinner starts with this one-entry adapter until a type adapter is set on
		// it.
		listAdapter = new ArrayAdapter(this, R.layout.spinner_item, totalValueSpinnerList);
		listAdapter.setDropDownViewResource(R.layout.spinner_item_dd);	

		rowContainer = (TableLayout)findViewById(R.id.rowContainer);
		ArrayList prefList = new ArrayList();
		prefList.add("");
		prefList.add("A");
		prefList.add("B");

		ArrayAdapter preferAdapter = new ArrayAdapter(this, 
				R.layout.spinner_item, prefList);
		preferAdapter.setDropDownViewResource(R.layout.spinner_item_dd);

		// Creates section 1 and moves rowCount from 1 to 2. Validation is skipped here because no
		// section exists yet.
		addSectionRow();

		// Hold the last-section texts read from extras on a fresh start.
		String a3 ="";
		String b3 ="";
		String c3 ="";    		
		String d3 ="";

		// Restore path: "pickupinfo1" lists earlier sections as written by submitPickup, six
		// fields each: type title, value label, A, C, B, D.
		if (getIntent() != null && getIntent().getExtras() != null && 
				getIntent().getExtras().getString("pickupinfo1") != null && !getIntent().getExtras().getString("pickupinfo1").equals("")) {
			// A negative step makes the fresh-start block below skip, and the final step++ leaves
			// it at 0.
			step = -1;    	    		  
			String savedItems[] = getIntent().getExtras().getString("pickupinfo1").split("@!@!;");
			int loops  = 0;
			for(int i=0; i < savedItems.length; i=i+6){
				// loops counts the sections filled so far, so the item goes into section loops +
				// 1.
				Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+loops+1);  		   
				Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+loops+1);  		    
				EditText inputA = (EditText) findViewById(inputAIdBase+loops+1);  		    
				EditText inputB = (EditText) findViewById(inputBIdBase+loops+1);    	 
				EditText inputC = (EditText) findViewById(inputCIdBase+loops+1);    	 
				EditText inputD = (EditText) findViewById(inputDIdBase+loops+1);    	 

				String aa = savedItems[i];
				String ba = savedItems[i+1];
				String ca = savedItems[i+2];    	 
				String da = savedItems[i+3];
				String qa = savedItems[i+4]; 
				String ra = savedItems[i+5]; 

				int x = -1;
				// Matches the saved title exactly and has no break, so the last match wins. x < 1
				// means the prompt or no match. The item is then skipped without advancing loops,
				// and the next item fills the same section.
				for (int z = 0; z < spinnerTitles.size(); z++) {       				  
					if (((String)spinnerTitles.get(z)).toString().equals(aa)){
						x = z;         							
					}
				}
				if (x < 1) continue;
				spinnerA.setSelection(x);

				// Looks the saved label up only in the current language's list. y stays -1 when
				// the label is not in that list.
				int y = -1;
				if(SyncHelper.isTraditionalChineseLocale( this)){			            						
					for (int z = 0; z < traditionalNames[x-1].size(); z++) {              
						if (traditionalNames[x-1].get(z).toString().equals(ba)){
							y = z;                      
							break;
						}                   
					}
					spinnerB.setAdapter(traditionalAdapters[x-1]);		            				
				}else if(SyncHelper.isSimplifiedChineseLocale( this)){			            						
					for (int z = 0; z < simplifiedNames[x-1].size(); z++) {              
						if (simplifiedNames[x-1].get(z).toString().equals(ba)){
							y = z;                      
							break;
						}                   
					}
					spinnerB.setAdapter(simplifiedAdapters[x-1]);
				}else{   		
					for (int z = 0; z < englishNames[x-1].size(); z++) {              
						if (englishNames[x-1].get(z).toString().equals(ba)){
							y = z;                      
							break;
						}                   
					}
					spinnerB.setAdapter(defaultAdapters[x-1]);
				}    	 
				spinnerB.setSelection(y);					
				this.pickupInfoStr = this.pickupInfoStr + y + "@!@!;";

				inputA.setText(ca);
				inputC.setText(da);
				inputB.setText(qa);
				inputD.setText(ra);
				// Counts the restored section against its type and records its value label.
				counters[x-1]++;   
				pickedItems[x-1].add(ba);

				// Adds another section only when at least one more full six-field item follows.
				// With 12 fields, i = 0 passes (0 <= 5) and i = 6 fails (6 <= 5), so two items
				// give two sections.
				if(i<=savedItems.length-7){
					addSectionRow();
				}
				loops++;    	  
			}		    	  
		}

		// Fresh-start path: section 1 is filled from the sp_s_l, sp_d_l, piece and kg extras,
		// which submitPickup writes from the newest section. Integer.parseInt throws on
		// non-numeric text in the two position extras.
		if(step > 0){
			int table = 0;  
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("sp_s_l") != null) table = Integer.parseInt(getIntent().getExtras().getString("sp_s_l"));

			int inputName = 0;  
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("sp_d_l") != null) inputName = Integer.parseInt(getIntent().getExtras().getString("sp_d_l"));

			String piece1 = "";    		    
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("piece1_l") != null) piece1 = getIntent().getExtras().getString("piece1_l");
			a3 = piece1;

			String piece2 = "";    		    
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("piece2_l") != null) piece2 = getIntent().getExtras().getString("piece2_l");           		   
			b3 = piece2;

			String kg1 = "";    		    
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("kg1_l") != null) kg1 = getIntent().getExtras().getString("kg1_l");
			c3 = kg1;

			String kg2 = "";    		    
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("kg2_l") != null) kg2 = getIntent().getExtras().getString("kg2_l");
			d3 = kg2;

			this.pickupInfoStr = this.pickupInfoStr + inputName + "@!@!;";

			Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+0+1);  		   
   		    Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+0+1);  		    
   		    EditText inputA = (EditText) findViewById(inputAIdBase+0+1);  		    
   		    EditText inputB = (EditText) findViewById(inputBIdBase+0+1);    	 
   		    EditText inputC = (EditText) findViewById(inputCIdBase+0+1);    	 
   		    EditText inputD = (EditText) findViewById(inputDIdBase+0+1);    	 
		    
   		    // Selects the saved type, but forces position 1 when only one type exists. For table >
   		    // 0, the value adapter for that type (index table - 1) is set before the value
   		    // position is applied.
   		    spinnerA.setSelection(table);
			if (spinnerTitles.size() == 2) spinnerA.setSelection(1);
			if(table > 0){
				if(SyncHelper.isTraditionalChineseLocale( this)){			            						      				
					spinnerB.setAdapter(traditionalAdapters[table-1]);		            				
				}else if(SyncHelper.isSimplifiedChineseLocale( this)){			            						      				
					spinnerB.setAdapter(simplifiedAdapters[table-1]);
				}else{   		
					spinnerB.setAdapter(defaultAdapters[table-1]);
				}
			}
			spinnerB.setSelection(inputName);					

			inputA.setText(a3);
			inputC.setText(c3);
			inputB.setText(b3);
			inputD.setText(d3);
		}

		// 5 is the length of the "@!@!;" delimiter, which each appended position above carries at
		// its end.
		this.pickupInfoStr = ExtrasUtil.substringTrimEnd(5,0,pickupInfoStr);

		parsedPickup = pickupInfoStr.split("@!@!;");    
		// Leaves step at 2 after a fresh start and 0 after a restore.
		step++;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, clearing the focus that addSpinnerRow requests on section 1's type
		// spinner.
		AppHelper.hideKeyboardClearFocus(PickupInfo1MethodActivity.this);
	}

	/**
	 * Writes the locale captured in onCreate back into newConfig, the default Locale and the base
	 * resources. Strings read from resources then stay in the language whose labels fill the lists
	 * and adapters. The locale != null block repeats the update using newConfig itself.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Objects.toString(newConfig.locale);
		Locale current = locale;
		Objects.toString(newConfig.locale);
		Objects.toString(current);
		newConfig.locale = current;
		Locale.setDefault(current);
		Configuration config = new Configuration(newConfig);
		config.locale = current;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		if (locale != null) {
			newConfig.locale = locale;
			Locale.setDefault(locale);
			getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
		}
		Objects.toString(newConfig.locale);
		Objects.toString(locale);
	}

	/**
	 * Uses the action button label to choose the action. Sections collapsed by addSectionRow carry
	 * the "remove" label: they are recorded and the screen is relaunched through
	 * submitPickup(false), which leaves them out. With sections 1 to 3 all filled, removing 2
	 * relaunches with the old 1 and 3 as the new sections 1 and 2. The newest section keeps its
	 * first label and is only cleared.
	 */
	public final void resetRow(int rowNo){
		final Button button = (Button) findViewById(addButtonIdBase+rowNo);  		   

		if (button.getText().toString().equals(getString(R.string.remove))) {
			removedRows.add(rowNo+"");
			submitPickup(false); 
		}else{
			Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+rowNo);     		   
			Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+rowNo);           		   
			EditText inputA = (EditText) findViewById(inputAIdBase+rowNo);           		   
			EditText inputB = (EditText) findViewById(inputBIdBase+rowNo);       	 
			EditText inputC = (EditText) findViewById(inputCIdBase+rowNo);       	 
			EditText inputD = (EditText) findViewById(inputDIdBase+rowNo);    	 
			spinnerA.setSelection(0);
			spinnerB.setSelection(0);
			inputA.setText("");
			inputC.setText("");
			inputB.setText("");
			inputD.setText("");
		}
	}

	/**
	 * isNext = true opens PickupInfo2MethodActivity, and false relaunches this screen; both use
	 * FLAG_ACTIVITY_CLEAR_TOP. Validation errors block only the forward move, so a removal
	 * relaunch proceeds even while sections are invalid. Any exception inside the try is printed,
	 * and then no screen starts.
	 */
	public final void submitPickup(boolean isNext){
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (isNext) {
			intent.setClass(PickupInfo1MethodActivity.this, PickupInfo2MethodActivity.class);
		} else {
			intent.setClass(PickupInfo1MethodActivity.this, PickupInfo1MethodActivity.class);
		}
		// Validates the counted sections; an untouched newest section is excluded by
		// getVisibleRowCount.
		String msgReturn = validateRows(getVisibleRowCount(false));
		try {
			if (isNext && !msgReturn.equals("")) {
				AppHelper.createDialog(this, null, msgReturn, getString(R.string.close), null).show();
				return;
			}
			intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
			intent.putExtra("phone", getIntent().getExtras().getString("phone"));
			intent.putExtra("availsessstr", availSessStr);

			// The last section is included unless it is untouched, and its values also go into
			// the sp_s_l to kg2_l extras below.
			int rowLimit = getVisibleRowCount(false);
			if (!isNext) {
				rowLimit = getVisibleRowCount(false);
			}
			// pickupInfo1 keeps the shown labels, which onCreate matches when restoring.
			// pickupInfo2 carries type keys and item codes instead of labels.
			String pickupInfo1 = "";
			String pickupInfo2 = "";
			// Sections 1 to rowLimit - 1. rowLimit is rowCount when the newest section is touched,
			// otherwise rowCount - 1.
			for (int i = 1; i < rowLimit; i++) {
				Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+i);
				Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+i);
				EditText inputA = (EditText) findViewById(inputAIdBase+i);
				EditText inputB = (EditText) findViewById(inputBIdBase+i);
				EditText inputC = (EditText) findViewById(inputCIdBase+i);
				EditText inputD = (EditText) findViewById(inputDIdBase+i);

				int apos = spinnerA.getSelectedItemPosition();
				String as = spinnerA.getSelectedItem().toString();
				String bs = spinnerB.getSelectedItem().toString();
				String c = inputC.getText().toString();
				String d = inputD.getText().toString();
				String a = inputA.getText().toString();
				String b = inputB.getText().toString();

				// An empty label becomes the text "null", and each blank field becomes "0".
				if(as.equals("")) as = "null";
				if(bs.equals("")) bs = "null";
				if(c.trim().equals("")) c = "0";
				if(d.trim().equals("")) d = "0";
				if(a.trim().equals("")) a = "0";
				if(b.trim().equals("")) b = "0";

				// Normalises decimals: ".5" becomes "0.5" and "12." becomes "12". A lone "." first
				// becomes "0." and then "0". The length >= 2 test keeps a one-character value away
				// from the trimming step.
				if(c.indexOf(".") == 0)
					c = "0" + c;
				if(c.length() >=2 && c.indexOf(".") == c.length()-1)
					c = c.substring(0, c.length()-1);
				if(d.indexOf(".") == 0)
					d = "0" + d;
				if(d.length() >=2 && d.indexOf(".") == d.length()-1)
					d = d.substring(0, d.length()-1);
				if(a.indexOf(".") == 0)
					a = "0" + a;
				if(a.length() >=2 && a.indexOf(".") == a.length()-1)
					a = a.substring(0, a.length()-1);
				if(b.indexOf(".") == 0)
					b = "0" + b;
				if(b.length() >=2 && b.indexOf(".") == b.length()-1)
					b = b.substring(0, b.length()-1);

				// Only sections with a chosen type that are not in removedRows are written, six
				// fields each with a trailing delimiter.
				if(apos > 0 && !isRemoved(i)){
					pickupInfo1 = pickupInfo1 + as + "@!@!;" + bs + "@!@!;" + a + "@!@!;" + c + "@!@!;" + b + "@!@!;" + d + "@!@!;";
					int tableOut = apos-1;
					String typeKey = typeKeys.get(tableOut).toString();
					// the chosen value may be shown in any of the three languages
					int itemIndex = -1;
					for (int z = 0; z < englishNames[tableOut].size(); z++) {
						String en = englishNames[tableOut].get(z).toString();
						String tc = traditionalNames[tableOut].get(z).toString();
						String sc = simplifiedNames[tableOut].get(z).toString();
						if (bs.equals(en) || bs.equals(tc) || bs.equals(sc)) {
							itemIndex = z;
							break;
						}
					}
					pickupInfo2 = pickupInfo2 + typeKey + "@!@!;" + codeLists[tableOut].get(itemIndex).toString() + "@!@!;" + a + "@!@!;" + c + "@!@!;" + b + "@!@!;" + d + "@!@!;";
				}
			}
			// Drops the final five-character delimiter, so "X@!@!;" becomes "X". An empty string
			// passes through unchanged.
			String info1 = !pickupInfo1.equals("") ? pickupInfo1.substring(0, pickupInfo1.length()-5) : pickupInfo1;
			String info2 = !pickupInfo2.equals("") ? pickupInfo2.substring(0, pickupInfo2.length()-5) : pickupInfo2;

			// The newest section's raw positions and unnormalised texts go into the sp_s_l to
			// kg2_l extras, which onCreate reads on a fresh start.
			Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+rowCount-1);
			Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+rowCount-1);
			EditText inputA = (EditText) findViewById(inputAIdBase+rowCount-1);
			EditText inputB = (EditText) findViewById(inputBIdBase+rowCount-1);
			EditText inputC = (EditText) findViewById(inputCIdBase+rowCount-1);
			EditText inputD = (EditText) findViewById(inputDIdBase+rowCount-1);
			intent.putExtra("sp_s_l", "" + spinnerA.getSelectedItemPosition());
			intent.putExtra("sp_d_l", "" + spinnerB.getSelectedItemPosition());
			intent.putExtra("piece1_l", inputA.getText().toString());
			intent.putExtra("piece2_l", inputB.getText().toString());
			intent.putExtra("kg1_l", inputC.getText().toString());
			intent.putExtra("kg2_l", inputD.getText().toString());

			// Passes the remaining incoming extras through unchanged, so the next screen and any
			// relaunch get the same catalogues, address and session data.
			intent.putExtra("contactperson", getIntent().getExtras().getString("contactperson"));
			intent.putExtra("contactphone", getIntent().getExtras().getString("contactphone"));
			intent.putExtra("date", getIntent().getExtras().getString("date"));
			intent.putExtra("time", getIntent().getExtras().getString("time"));
			intent.putExtra("ptvalue", getIntent().getExtras().getString("ptvalue"));
			intent.putExtra("pickupinfo1", info1);
			intent.putExtra("pickupinfo2", info2);
			intent.putExtra("arrSPT_FRE", getIntent().getExtras().getString("arrSPT_FRE"));
			intent.putExtra("arrSPT_ECPOST", getIntent().getExtras().getString("arrSPT_ECPOST"));
			intent.putExtra("arrSPT_ECON", getIntent().getExtras().getString("arrSPT_ECON"));
			intent.putExtra("arrSPT_STD", getIntent().getExtras().getString("arrSPT_STD"));
			intent.putExtra("arrLCP_STD", getIntent().getExtras().getString("arrLCP_STD"));
			intent.putExtra("a_sess_msg_zh", getIntent().getExtras().getString("a_sess_msg_zh"));
			intent.putExtra("a_sess_msg_cn", getIntent().getExtras().getString("a_sess_msg_cn"));
			intent.putExtra("a_sess_msg_en", getIntent().getExtras().getString("a_sess_msg_en"));
			intent.putExtra("p_sess_msg_zh", getIntent().getExtras().getString("p_sess_msg_zh"));
			intent.putExtra("p_sess_msg_cn", getIntent().getExtras().getString("p_sess_msg_cn"));
			intent.putExtra("p_sess_msg_en", getIntent().getExtras().getString("p_sess_msg_en"));
			intent.putExtra("n_sess_msg_zh", getIntent().getExtras().getString("n_sess_msg_zh"));
			intent.putExtra("n_sess_msg_cn", getIntent().getExtras().getString("n_sess_msg_cn"));
			intent.putExtra("n_sess_msg_en", getIntent().getExtras().getString("n_sess_msg_en"));
			intent.putExtra("a_start", aStart);
			intent.putExtra("a_end", aEnd);
			intent.putExtra("a_cutoff", aCutoff);
			intent.putExtra("p_start", pStart);
			intent.putExtra("p_end", pEnd);
			intent.putExtra("p_cutoff", pCutoff);
			intent.putExtra("n_start", nStart);
			intent.putExtra("n_end", nEnd);
			intent.putExtra("n_cutoff", nCutoff);
			intent.putExtra("prodIdList", getIntent().getExtras().getString("prodIdList"));
			intent.putExtra("ordersupplieslink", getIntent().getExtras().getString("ordersupplieslink"));
			intent.putExtra("ordersuppliesup", getIntent().getExtras().getString("ordersuppliesup"));
			intent.putExtra("ordersuppliesde", getIntent().getExtras().getString("ordersuppliesde"));
			intent.putExtra("ordersuppliesdc", getIntent().getExtras().getString("ordersuppliesdc"));
			intent.putExtra("ordersuppliesds", getIntent().getExtras().getString("ordersuppliesds"));
			intent.putExtra("ordersuppliesne", getIntent().getExtras().getString("ordersuppliesne"));
			intent.putExtra("ordersuppliesnc", getIntent().getExtras().getString("ordersuppliesnc"));
			intent.putExtra("ordersuppliesns", getIntent().getExtras().getString("ordersuppliesns"));
			intent.putExtra("ordersuppliesservtype", getIntent().getExtras().getString("ordersuppliesservtype"));
			intent.putExtra("companynamevalue", getIntent().getExtras().getString("companynamevalue"));
			intent.putExtra("phonevalue", getIntent().getExtras().getString("phonevalue"));
			intent.putExtra("personvalue", getIntent().getExtras().getString("personvalue"));
			intent.putExtra("persontypevalue", getIntent().getExtras().getString("persontypevalue"));
			intent.putExtra("persontypepos", getIntent().getExtras().getString("persontypepos"));
			intent.putExtra("emailvalue", getIntent().getExtras().getString("emailvalue"));
			intent.putExtra("flatvalue", getIntent().getExtras().getString("flatvalue"));
			intent.putExtra("floorvalue", getIntent().getExtras().getString("floorvalue"));
			intent.putExtra("blockvalue", getIntent().getExtras().getString("blockvalue"));
			intent.putExtra("buildingvalue", getIntent().getExtras().getString("buildingvalue"));
			intent.putExtra("estatevalue", getIntent().getExtras().getString("estatevalue"));
			intent.putExtra("streetvalue", getIntent().getExtras().getString("streetvalue"));
			intent.putExtra("districtvalue", getIntent().getExtras().getString("districtvalue"));
			intent.putExtra("districtpos", getIntent().getExtras().getString("districtpos"));
			intent.putExtra("regionvalue", getIntent().getExtras().getString("regionvalue"));
			intent.putExtra("regionpos", getIntent().getExtras().getString("regionpos"));
			intent.putExtra("districtcode", getIntent().getExtras().getString("districtcode"));
			intent.putExtra("accounttype", getIntent().getExtras().getString("accounttype"));
			intent.putExtra("distCodeList", getIntent().getExtras().getString("distCodeList"));
			intent.putExtra("distListE", getIntent().getExtras().getString("distListE"));
			intent.putExtra("distListC", getIntent().getExtras().getString("distListC"));
			intent.putExtra("distListS", getIntent().getExtras().getString("distListS"));
			// finish() after startActivity removes this instance, so going back does not return to
			// the stale form.
			startActivity(intent);
			finish();
		} catch (Exception ex) {
			System.out.println("Exception: " + ex);
		}
	}

	/**
	 * Handles clicks on layout buttons by id. Section buttons use their own listeners.
	 */
	public void onClick(View v){
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch(v.getId()){
		// step is increased even when addSectionRow refuses to add a section because validation
		// failed.
		case R.id.addSection:
			addSectionRow();
			step = step+1;
			break;
		case R.id.deliverNow:
			MultiPurposeHelper helper = new MultiPurposeHelper(this, 5);

			// The progress dialog is shown only when antiBotClient.c(this) returns true, and an
			// exception while showing it is ignored. The Integer key 181 is passed with dbHelper
			// to SyncHelper.getInformationValue, and the result goes to antiBotClient.a with
			// webView and the helper.
			if(antiBotClient.c(this)){
				try {
					progressDialog = AppHelper.createDialog(this, null, getString(R.string.w_availabilityChecking), null, null);
					progressDialog.show();
				} catch (Exception e) { }               		    	  
				Integer integer = 181;   
				antiBotClient.a(webView, false, SyncHelper.getInformationValue(dbHelper, integer), helper);		    			
			}	      		    	  

			break;
		}

	}

	/**
	 * Full-width HTML title with white text on drawable d, identified as headerIdBase + rowvalue.
	 * addSectionRow hides it when the section collapses.
	 */
	public final void addHeaderRow(TableLayout tab,String s,Drawable d,int rowvalue){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		TextView recordText = new TextView(this);
		recordText.setPadding(10,5,5,5);
		recordText.setText(Html.fromHtml(s));
		recordText.setTextColor(Color.WHITE);
		recordText.setBackground(d);
		recordText.setGravity(Gravity.LEFT);
		recordText.setMinHeight(30);
		recordText.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		recordText.setId(headerIdBase+rowvalue);
		tRow.addView(recordText);
		tab.addView(tRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));                
	}

	/**
	 * Empty button that starts hidden and is identified as toggleButtonIdBase + rowvalue.
	 * addSectionRow shows it once the section collapses, and refreshRows and addSectionRow write
	 * the "(n) type / value" summary into it. Clicks go to PickupInfoItemClickListener.
	 */
	public final void addToggleRow(TableLayout tab,int rowvalue){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		Button recordText = new Button(this);
		recordText.setText(Html.fromHtml(""));
		recordText.setBackground(getResources().getDrawable(R.drawable.shape_redheader));					
		recordText.setTextColor(Color.BLACK); 
		recordText.setMinHeight(30);
		recordText.setMinWidth(30);
		recordText.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		recordText.setId(toggleButtonIdBase+rowvalue);
		recordText.setVisibility(View.GONE);
		recordText.setGravity(Gravity.LEFT);
		recordText.setOnClickListener(new PickupInfoItemClickListener(this));

		tRow.addView(recordText);
		tab.addView(tRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));                
	}


	/**
	 * Blank white row capped at 10 pixels of height, used to separate sections.
	 */
	public final void addSpacerRow(TableLayout tab){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		TextView spacerText = new TextView(this);
		spacerText.setText(Html.fromHtml(""));
		spacerText.setBackgroundColor(Color.WHITE);
		spacerText.setTextColor(Color.BLACK);           
		spacerText.setGravity(Gravity.CENTER);
		spacerText.setMaxHeight(10);
		spacerText.setLayoutParams(new TableRow.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tRow.addView(spacerText);
		tab.addView(tRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));
	}


	/**
	 * Adds a label (weight 0.4) and spinner (weight 0.6) row. isTitle chooses between a type
	 * spinner (spinnerAIdBase, titleAdapter, listener mode 0) and a value spinner (spinnerBIdBase,
	 * listAdapter, listener mode 1).
	 */
	public final void addSpinnerRow(TableLayout tab,String s,Spinner spin,boolean isTitle,int rowvalue){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		TextView recordText = new TextView(this);
		recordText.setText(Html.fromHtml(s));
		recordText.setBackgroundColor(Color.WHITE);
		recordText.setTextColor(Color.BLACK);  
		recordText.setMinHeight(30);           
		recordText.setMinWidth(100);
		recordText.setLayoutParams(new TableRow.LayoutParams(0,TableLayout.LayoutParams.WRAP_CONTENT, 0.4f));
		tRow.addView(recordText);

		if(isTitle){
			spin.setId(spinnerAIdBase+rowvalue);	               
			spin.setAdapter(titleAdapter);         	    			        	    		    
			// Only section 1's type spinner takes focus; onResume then clears it.
			if(rowvalue ==1){
				spin.setFocusable(true);
				spin.setFocusableInTouchMode(true);
				spin.requestFocus();
			}
			spin.setOnItemSelectedListener(new PickupInfoSpinnerListener(this,0));
			// With one type there is nothing to choose, so position 1 is preselected.
			if (spinnerTitles.size() == 2) spin.setSelection(1);
		}else{ 
			spin.setId(spinnerBIdBase+rowvalue);	        	    		    
			spin.setAdapter(listAdapter);        	    		    
			spin.setOnItemSelectedListener(new PickupInfoSpinnerListener(this,1));
		}
		spin.setLayoutParams(new TableRow.LayoutParams(0,TableLayout.LayoutParams.WRAP_CONTENT, 0.6f));		   
		tRow.addView(spin);
		tab.addView(tRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));                
	}    

	/**
	 * Adds one row of two numeric fields, each followed by a label. isLimit = true creates fields
	 * A and B (5 characters), otherwise C and D (7 characters). validateRows treats A and B as
	 * piece counts and C and D as their weights, pairing A with C and B with D.
	 */
	public final void addInputRow(TableLayout tab,String s,String t,boolean isLimit,int rowvalue){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		EditText recordText1 = new EditText(this);
		recordText1.setTextColor(Color.BLACK);
		recordText1.setMinHeight(30);    	           	 
		recordText1.setMinWidth(80);
		recordText1.setMaxWidth(80);
		// Requests a numeric keyboard with a decimal point, both as raw type and as input type.
		recordText1.setRawInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		recordText1.setSingleLine(true);
		recordText1.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		recordText1.setLayoutParams(new TableRow.LayoutParams(
				0,
					TableLayout.LayoutParams.WRAP_CONTENT, 0.4f));

		// 5 characters fit the largest accepted piece count, 99999. 7 characters fit the largest
		// accepted weight, 9999.99.
		if(isLimit){
			recordText1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
			recordText1.setId(inputAIdBase+rowvalue);
		}else{ 
			recordText1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});
			recordText1.setId(inputCIdBase+rowvalue);
		}
		tRow.addView(recordText1);

		TextView recordText2 = new TextView(this);
		recordText2.setText(Html.fromHtml(s));
		recordText2.setBackgroundColor(Color.WHITE);
		recordText2.setTextColor(Color.BLACK);    
		recordText2.setMinHeight(30);           
		recordText2.setLayoutParams(new TableRow.LayoutParams(
				0,
					TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));
		tRow.addView(recordText2);

		EditText recordText3 = new EditText(this);
		recordText3.setTextColor(Color.BLACK);
		recordText3.setMinHeight(30);    	           	 
		recordText3.setMinWidth(80);
		recordText3.setMaxWidth(80);
		recordText3.setWidth(80);
		recordText3.setRawInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		recordText3.setSingleLine(true);
		recordText3.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		recordText3.setLayoutParams(new TableRow.LayoutParams(
				0,
					TableLayout.LayoutParams.WRAP_CONTENT, 0.4f));

		if(isLimit){
			recordText3.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
			recordText3.setId(inputBIdBase+rowvalue);
		}else{ 
			recordText3.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});
			recordText3.setId(inputDIdBase+rowvalue);
		}
		tRow.addView(recordText3);

		TextView recordText4 = new TextView(this);
		recordText4.setText(Html.fromHtml(t));
		recordText4.setBackgroundColor(Color.WHITE);
		recordText4.setTextColor(Color.BLACK);    
		recordText4.setMinHeight(30);           
		recordText4.setLayoutParams(new TableRow.LayoutParams(
				0,
					TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));
		tRow.addView(recordText4);
		tab.addView(tRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));                
	}

	/**
	 * Two equal-width HTML labels, used as column headings above the input rows.
	 */
	public final void addTwoColumnRow(TableLayout tab,String s,String t){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		TextView recordText = new TextView(this);
		recordText.setText(Html.fromHtml(s));
		recordText.setBackgroundColor(Color.WHITE);
		recordText.setTextColor(Color.BLACK);    
		recordText.setGravity(Gravity.LEFT);
		recordText.setMinHeight(30);           
		recordText.setLayoutParams(new TableRow.LayoutParams(
				0,
					TableLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		tRow.addView(recordText);

		TextView recordText2 = new TextView(this);
		recordText2.setText(Html.fromHtml(t));
		recordText2.setBackgroundColor(Color.WHITE);
		recordText2.setTextColor(Color.BLACK);                            
		recordText2.setGravity(Gravity.LEFT);
		recordText2.setMinHeight(30);           
		recordText2.setLayoutParams(new TableRow.LayoutParams(
				0,
					TableLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		tRow.addView(recordText2);
			      	   
		tab.addView(tRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));       	    	        	     	      
	}    


	/**
	 * Toggles section rowNo open or closed, but only when every counted section passes
	 * validateRows; otherwise it shows the messages in a dialog. Opening one earlier section
	 * closes the previously opened one, so at most one earlier section is open at a time.
	 * expandedRow records it.
	 */
	public final void refreshRows(int rowNo){
		String msgReturn = validateRows(getVisibleRowCount(false));

		if (msgReturn.equals("")) {	           
			System.out.println("buttondisabled: " + expandedRow);

			boolean toShow = false;
			for (int i = 1; i < rowCount; i++) {        
				Spinner spinnerApp = (Spinner) findViewById(spinnerAIdBase+i);
				Spinner spinnerDel = (Spinner) findViewById(spinnerBIdBase+i);
				TextView tv = (TextView) findViewById(headerIdBase + i); 
				Button btn = (Button) findViewById(toggleButtonIdBase + i);
				TableLayout tlM = (TableLayout) findViewById(containerIdBase + i);
				TableLayout tlMM = (TableLayout) findViewById(rowIdBase + i); 

				// Clicking the open section collapses it: its content and spacer tables are
				// hidden, and its toggle button and header get the "(n) type / value" summary.
				if (i == rowNo) {
					if (rowNo == expandedRow) {
						String s = spinnerApp.getSelectedItem().toString();
						String d = spinnerDel.getSelectedItem().toString();
						tlM.setVisibility(View.GONE);
						tlMM.setVisibility(View.GONE);
						btn.setBackground(getResources().getDrawable(R.drawable.shape_redheader));
						btn.setTextColor(Color.BLACK);
						btn.setText(Html.fromHtml("<b>(" + i + ") " + s + "<br />" + d+"</b>"));
						tv.setText(Html.fromHtml("<b>(" + i + ") " + s + "+<br />" + d+"</b>"));

						expandedRow = -1;
						System.out.println("--@3@--");
					}else{
						// Opening shows only the content table and highlights the toggle button;
						// the spacer table stays hidden.
						tlM.setVisibility(View.VISIBLE);
		                btn.setBackgroundResource(0);
		                btn.setBackground(getResources().getDrawable(R.color.border_income));
		                btn.setTextColor(Color.WHITE);
		                System.out.println("--@4@--");
		                toShow = true;
					}					
				} else {
					// The newest section (rowCount - 1) is never collapsed here unless it is rowNo
					// itself.
					if(i < rowCount-1){
						if (expandedRow >= 0) {
							if(i==expandedRow){
								System.out.println("--@1@--");									
								Spinner spinnerAppP = (Spinner) findViewById(spinnerAIdBase+i);
								Spinner spinnerDelP = (Spinner) findViewById(spinnerBIdBase+i);
								TextView tvP = (TextView) findViewById(headerIdBase+i);
								Button btnP = (Button) findViewById(toggleButtonIdBase+i);
								TableLayout tlMP = (TableLayout) findViewById(containerIdBase+i);
								TableLayout tlMPP = (TableLayout) findViewById(rowIdBase+i);
								String s = spinnerAppP.getSelectedItem().toString();
								String d = spinnerDelP.getSelectedItem().toString();

								tlMP.setVisibility(View.GONE);
								tlMPP.setVisibility(View.GONE);
								btnP.setBackground(getResources().getDrawable(R.drawable.shape_redheader));
								btnP.setTextColor(Color.BLACK);
								btnP.setText(Html.fromHtml("<b>(" + i + ") " + s + "<br />" + d+"</b>"));
								tvP.setText(Html.fromHtml("<b>(" + i + ") " + s + "+<br />" + d+"</b>"));

								expandedRow = -1;										

								System.out.println("s: " + s);
								System.out.println("d: " + d);
								System.out.println("--@2@--");
							}
						}
						tlM.setVisibility(View.GONE);
						tlMM.setVisibility(View.GONE);
						btn.setBackground(getResources().getDrawable(R.drawable.shape_redheader));
						btn.setTextColor(Color.BLACK);
						System.out.println("--@5@--");
					} 

				}

			}
			// toShow is set only when rowNo was opened, so a collapse leaves expandedRow at -1.
			if (toShow)
				expandedRow = rowNo;
		} else {
			try {
				AppHelper.createDialog(this, null, msgReturn, getString(R.string.close), null).show();
			} catch (Exception ex) {
				System.out.println("Exception: " + ex);
			}
		}
	}

	/**
	 * Adds section number rowCount, but only if all existing sections, including the newest, pass
	 * validateRows; otherwise it shows the messages. Before adding, each existing section
	 * collapses into its toggle button, and its action button becomes "remove". Exceptions are
	 * printed, not rethrown.
	 */
	public final void addSectionRow(){    	 
		try {                       
			String msgReturn = "";
			// With no sections yet there is nothing to validate.
			if (rowCount > 1) {	    
				msgReturn = validateRows(rowCount);
			}
			int loops = rowCount;
			if(msgReturn.equals("")){	    		    	 	    			   
				if (loops > 1) {
					for (int i = 1; i < loops; i++) {                           
						Button btnProdProp = (Button) findViewById(toggleButtonIdBase
								+ i);
						Button btnBuy = (Button) findViewById(addButtonIdBase + i);
						Spinner spinnerApp = (Spinner) findViewById(spinnerAIdBase + i);
						Spinner spinnerDel = (Spinner) findViewById(spinnerBIdBase + i);

						TextView tv = (TextView) findViewById(headerIdBase + i);
						TableLayout tlM = (TableLayout) findViewById(containerIdBase + i);
						TableLayout tlMM = (TableLayout) findViewById(rowIdBase + i);

						tv.setVisibility(View.GONE);
						tlM.setVisibility(View.GONE);
						tlMM.setVisibility(View.GONE);
						btnProdProp.setVisibility(View.VISIBLE);
						// Turns the action button of each earlier section into a remove button.
						// resetRow keys on this label.
						btnBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.red_rect_button_bg));
						btnBuy.setTextColor(getResources().getColor(R.color.grey_2));
						btnBuy.setText(getString(R.string.remove));
						// Only the section that was newest before this call gets its summary text
						// here; older sections keep the text they already had.
						if (i == loops - 1) {
							String s = spinnerApp.getSelectedItem().toString();
							String d = spinnerDel.getSelectedItem().toString();
							btnProdProp.setText(Html.fromHtml("<b>(" + i + ") " + s + "<br />" + d+"</b>"));
						}
					}
					// Passing expandedRow itself makes refreshRows take its collapse branch, so no
					// earlier section stays open.
					if (expandedRow > 0) {
						refreshRows(expandedRow);
					}
				}
				// Three tables are added per section, in this order: spacer (rowIdBase + n),
				// toggle (no id), content (containerIdBase + n). refreshRows and addSectionRow
				// hide or show them by these ids.
				TableLayout tl = new TableLayout(this);
				tl.setPadding(0, 0, 0, 0);

				tl.setBackground(getResources().getDrawable(
						R.color.border_selected));
				tl.setId(rowIdBase + rowCount);
				rowContainer.addView(tl, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));
				addSpacerRow(tl);
				TableLayout mt2 = new TableLayout(this);
				mt2.setPadding(0, 0, 0, 0);
				mt2.setBackgroundColor(Color.WHITE);
				rowContainer.addView(mt2, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));
				addToggleRow(mt2, rowCount);

				TableLayout mt3 = new TableLayout(this);
				mt3.setPadding(3, 3, 3, 3);
				mt3.setBackground(getResources().getDrawable(
						R.color.border_selected));
				mt3.setId(containerIdBase + rowCount);
				rowContainer.addView(mt3, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));

				addHeaderRow(mt3, "<b>" + getString(R.string.pickup_info) + "(" + rowCount
						+ ")" + "</b>", getResources().getDrawable(
								R.color.border_selected), rowCount);

				// Inner white table holding the spinners, inputs and action button.
				TableLayout mt4 = new TableLayout(this);
				mt4.setPadding(10, 5, 10, 5);
				mt4.setBackgroundColor(Color.WHITE);
				mt3.addView(mt4, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));

				Spinner spinnerTitle = new Spinner(this);
				addSpinnerRow(mt4, getString(R.string.choose_type_your_item), spinnerTitle, true,rowCount);

				if (spinnerTitles.size() == 2) spinnerTitle.setSelection(1);

				Spinner spinnerList = new Spinner(this);
				addSpinnerRow(mt4, getString(R.string.total_item_value), spinnerList, false,rowCount);	            	  

				addTwoColumnRow(mt4, getString(R.string.number_of_piece), getString(R.string.weight_kg_col));
				// Creates fields A and B first, then C and D, each with the same label on both
				// sides.
				addInputRow(mt4, getString(R.string.less_than_), getString(R.string.less_than_),true, rowCount);
				addInputRow(mt4, getString(R.string.at_least_), getString(R.string.at_least_),false, rowCount);

				addActionButtonRow(mt4, getString(R.string.buy_now2), rowCount);

				// Incremented last because every id above used the current rowCount as the section
				// number.
				rowCount++;
			}else{
				AppHelper.createDialog(this, null, msgReturn, getString(R.string.close), null).show();
			}
		} catch (Exception ex) {
			System.out.println("Exception: " + ex);
		}
	}

	/**
	 * Adds a row with a blank label (weight 0.7) and an orange button (weight 0.3), identified as
	 * addButtonIdBase + rowvalue. Clicks go to PickupInfoDeleteClickListener.
	 */
	public final void addActionButtonRow(TableLayout tab,String s,int rowvalue){
		TableRow tRow = new TableRow(this);       
		tRow.setLayoutParams(new TableRow.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		TextView recordText = new TextView(this);
		recordText.setText("");
		recordText.setBackgroundColor(Color.WHITE);
		recordText.setTextColor(Color.BLACK);    
		recordText.setMinHeight(30);           
		recordText.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT, 0.7f));
		tRow.addView(recordText);

		final Button buyButton = new Button(new  ContextThemeWrapper(this, R.style.orange_rect_button), null,0);

		buyButton.setText(Html.fromHtml(s));     		    
		// Converts 10 dp to pixels: a density of 2.0 gives 20 pixels of padding.
		int padding_10dp = (int) (10 * getResources().getDisplayMetrics().density);
		buyButton.setPadding(padding_10dp, padding_10dp, padding_10dp, padding_10dp); 
		buyButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);                    	    		                    
		buyButton.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 0.3f));    		    
		buyButton.setClickable(true);
		buyButton.setId(addButtonIdBase+rowvalue);
		buyButton.setOnClickListener(new PickupInfoDeleteClickListener(this));	    		   

		tRow.addView(buyButton);   		      		    
		tab.addView(tRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));            	     	      
	} 


	/**
	 * Opens the account screen when "accounttype" is "A", otherwise the non-account screen, and
	 * forwards the incoming extras. pickupinfo1 and pickupinfo2 are therefore passed back as they
	 * arrived, without the edits made on this screen.
	 */
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (getIntent().getExtras().getString("accounttype").equals("A")) {
			intent.setClass(PickupInfo1MethodActivity.this, PickupAccount1MethodActivity.class);
		} else {
			intent.setClass(PickupInfo1MethodActivity.this, PickupNonAccount1MethodActivity.class);
		}


		intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));

		intent.putExtra("accounttype", getIntent().getExtras().getString("accounttype"));

		intent.putExtra("districtcode", getIntent().getExtras().getString("districtcode"));
		intent.putExtra("regionpos", getIntent().getExtras().getString("regionpos"));
		intent.putExtra("regionvalue",getIntent().getExtras().getString("regionvalue"));    		    

		intent.putExtra("districtpos", getIntent().getExtras().getString("districtpos"));
		intent.putExtra("districtvalue", getIntent().getExtras().getString("districtvalue"));

		intent.putExtra("streetvalue", getIntent().getExtras().getString("streetvalue"));
		intent.putExtra("estatevalue", getIntent().getExtras().getString("estatevalue"));
		intent.putExtra("buildingvalue", getIntent().getExtras().getString("buildingvalue"));
		intent.putExtra("blockvalue", getIntent().getExtras().getString("blockvalue"));
		intent.putExtra("floorvalue", getIntent().getExtras().getString("floorvalue"));
		intent.putExtra("flatvalue", getIntent().getExtras().getString("flatvalue"));

		intent.putExtra("emailvalue", getIntent().getExtras().getString("emailvalue"));

		intent.putExtra("persontypepos", getIntent().getExtras().getString("persontypepos"));
		intent.putExtra("persontypevalue", getIntent().getExtras().getString("persontypevalue"));

		intent.putExtra("personvalue", getIntent().getExtras().getString("personvalue"));
		intent.putExtra("phonevalue", getIntent().getExtras().getString("phonevalue"));
		intent.putExtra("companynamevalue", getIntent().getExtras().getString("companynamevalue"));
		intent.putExtra("ordersuppliesservtype", getIntent().getExtras().getString("ordersuppliesservtype"));
		intent.putExtra("ordersuppliesns", getIntent().getExtras().getString("ordersuppliesns"));
		intent.putExtra("ordersuppliesnc", getIntent().getExtras().getString("ordersuppliesnc"));
		intent.putExtra("ordersuppliesne", getIntent().getExtras().getString("ordersuppliesne"));
		intent.putExtra("ordersuppliesds", getIntent().getExtras().getString("ordersuppliesds"));
		intent.putExtra("ordersuppliesdc", getIntent().getExtras().getString("ordersuppliesdc"));
		intent.putExtra("ordersuppliesde", getIntent().getExtras().getString("ordersuppliesde"));
		intent.putExtra("ordersuppliesup", getIntent().getExtras().getString("ordersuppliesup"));
		intent.putExtra("ordersupplieslink", getIntent().getExtras().getString("ordersupplieslink"));

		intent.putExtra("prodIdList", getIntent().getExtras().getString("prodIdList"));

		intent.putExtra("n_cutoff", getIntent().getExtras().getString("n_cutoff"));
		intent.putExtra("n_end", getIntent().getExtras().getString("n_end"));
		intent.putExtra("n_start", getIntent().getExtras().getString("n_start"));

		intent.putExtra("p_cutoff", getIntent().getExtras().getString("p_cutoff"));
		intent.putExtra("p_end", getIntent().getExtras().getString("p_end"));
		intent.putExtra("p_start", getIntent().getExtras().getString("p_start"));

		intent.putExtra("a_cutoff", getIntent().getExtras().getString("a_cutoff"));
		intent.putExtra("a_end", getIntent().getExtras().getString("a_end"));
		intent.putExtra("a_start", getIntent().getExtras().getString("a_start"));

		intent.putExtra("n_sess_msg_en", getIntent().getExtras().getString("n_sess_msg_en"));
		intent.putExtra("n_sess_msg_cn", getIntent().getExtras().getString("n_sess_msg_cn"));
		intent.putExtra("n_sess_msg_zh", getIntent().getExtras().getString("n_sess_msg_zh"));

		intent.putExtra("p_sess_msg_en", getIntent().getExtras().getString("p_sess_msg_en"));
		intent.putExtra("p_sess_msg_cn", getIntent().getExtras().getString("p_sess_msg_cn"));
		intent.putExtra("p_sess_msg_zh", getIntent().getExtras().getString("p_sess_msg_zh"));

		intent.putExtra("a_sess_msg_en", getIntent().getExtras().getString("a_sess_msg_en"));
		intent.putExtra("a_sess_msg_cn", getIntent().getExtras().getString("a_sess_msg_cn"));
		intent.putExtra("a_sess_msg_zh", getIntent().getExtras().getString("a_sess_msg_zh"));

		intent.putExtra("arrLCP_STD", getIntent().getExtras().getString("arrLCP_STD"));
		intent.putExtra("arrSPT_STD", getIntent().getExtras().getString("arrSPT_STD"));
		intent.putExtra("arrSPT_ECON", getIntent().getExtras().getString("arrSPT_ECON"));
		intent.putExtra("arrSPT_ECPOST", getIntent().getExtras().getString("arrSPT_ECPOST"));
		intent.putExtra("arrSPT_FRE", getIntent().getExtras().getString("arrSPT_FRE"));

		intent.putExtra("ptvalue", getIntent().getExtras().getString("ptvalue"));

		intent.putExtra("pickupinfo2", getIntent().getExtras().getString("pickupinfo2")); 

		intent.putExtra("pickupinfo1", getIntent().getExtras().getString("pickupinfo1")); 

		intent.putExtra("time", getIntent().getExtras().getString("time"));
		intent.putExtra("date", getIntent().getExtras().getString("date"));
		intent.putExtra("contactphone", getIntent().getExtras().getString("contactphone"));
		intent.putExtra("contactperson", getIntent().getExtras().getString("contactperson"));

		intent.putExtra("distCodeList", getIntent().getExtras().getString("distCodeList"));
		intent.putExtra("distListE", getIntent().getExtras().getString("distListE"));
		intent.putExtra("distListC", getIntent().getExtras().getString("distListC"));
		intent.putExtra("distListS", getIntent().getExtras().getString("distListS"));
		intent.putExtra("availsessstr", getIntent().getExtras().getString("availsessstr"));
		intent.putExtra("phone", getIntent().getExtras().getString("phone"));
		startActivity(intent);
		finish();
	}

	/**
	 * Looks at sections 1 to rowLimit - 1 and adds one message line for each section whose value
	 * label already appeared in an earlier section of the same type. Three sections of one type
	 * with the same value give two lines. Focus moves only to the first offending value spinner.
	 */
	public final String buildDuplicateMessage(int rowLimit) {
		String msgReturn = "";
		List[] nameLists = new List[sectionCount];

		for (int i = 0; i < sectionCount; i++) {
			nameLists[i] = new ArrayList();
		}

		int[] subCounters = new int[sectionCount];
		for (int i = 0; i < sectionCount; i++) {
			subCounters[i] = 0;
		}

		int loopStart = 1;
		boolean isFirst = true;
		while (loopStart < rowLimit) {            	    		    	  	    
			Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+loopStart);
    		String as = spinnerA.getSelectedItem().toString();
    		int apos = spinnerA.getSelectedItemPosition();
    		Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+loopStart);
    		String bs = spinnerB.getSelectedItem().toString();
    		
    		int bpos = spinnerB.getSelectedItemPosition();
    		
    		
    	      // Sections without a chosen type are ignored.
    	      if(apos > 0){
    	    	  
    	    	  int tableOut = apos-1;
    	    	  
    	    	  subCounters[tableOut]++;

    	    	  // The break stops at the first match, so each section adds at most one line.
    	    	  for(int i2=0; i2 < nameLists[tableOut].size(); i2++){
    	              String tmpP = (String)nameLists[tableOut].get(i2);
    	  	    	  if(tmpP.toString().equals(bs)){
    	  	    		  msgReturn =  msgReturn+ getString(R.string.choose_type_your_item)+":" + as+getString(R.string.sp_pickup_point_time) + getString(R.string.total_item_value) + ":";
    	  	    		  msgReturn =  msgReturn+ bs+"\n";
    	                if(isFirst) {
    	                    spinnerB.setFocusable(true);
    	                    spinnerB.setFocusableInTouchMode(true);
    	                    spinnerB.requestFocus();
    	                    isFirst = false;
    	                }
    	                break; 
    	   	          }
    	  	      }
    	  	      nameLists[tableOut].add(bs);       
    	    	  
    	    	  }	    	    	 
        loopStart = loopStart + 1;		    	  	    				    		
		}

		int x = 0;

		while (x < sectionCount) {
			nameLists[x].clear();
			x++;
		}
		return msgReturn;
	}

	/**
	 * Counts sections per type over sections 1 to rowLimit - 1. After each typed section, it adds
	 * a line for the first type whose count is above its maxCounts. Two sections of a type with
	 * limit 1 make the second section add a line naming its type and the limit 1.
	 */
	public final String buildQuantityMessage(int rowLimit) {
		String msgReturn = "";
		List[] nameLists = new List[sectionCount];

		for (int i = 0; i < sectionCount; i++) {
			nameLists[i] = new ArrayList();
		}

		int[] subCounters = new int[sectionCount];
		for (int i = 0; i < sectionCount; i++) {
			subCounters[i] = 0;
		}

		// With no sections, no message is possible.
		if (rowCount > 1) {
			int loopStart = 1;
			boolean isFirst = true;
			while (loopStart < rowLimit) {
				Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+loopStart);
				String as = spinnerA.getSelectedItem().toString();
				int apos = spinnerA.getSelectedItemPosition();     	   	          
				Spinner spinnerB =(Spinner) findViewById(spinnerBIdBase+loopStart);
				String bs = spinnerB.getSelectedItem().toString();    		    		 
    		    int bpos = spinnerB.getSelectedItemPosition();
    		    
	    		      if(apos > 0){
	    		    	  
	    		    	  int tableOut = apos-1;
	    		    	  
	    		    	  subCounters[tableOut]++;
	    		    	  
		    		    	  nameLists[tableOut].add(bs);
		    		    	  
		    		    	  
		    		    	  // Once a count exceeds its limit it stays exceeded, so every later
		    		    	  // typed section adds another line.
		    		    	  for(int z= 0; z < sectionCount; z++){
		                	   	    if(subCounters[z] > maxCounts[z]){
		                	   	 	    msgReturn = msgReturn + as +
		                	   	    		getString(R.string.you_can_only_choose_upto_) + maxCounts[z] + "\n";
		                	   	    		
		                	   	    		if(isFirst) {
		                	    	  			spinnerA.setFocusable(true);
		                	    	  			spinnerA.setFocusableInTouchMode(true);
		                	    	  			spinnerA.requestFocus();
		                	    	  			isFirst = false;
		                	    	  		}
	                	   	    		break;	 
		                	   	    	            	   		        	   	         		        	   	        
		                	   	      }
				    		    	  
		                	    }
	    		    }
				loopStart = loopStart + 1;
			}
		}
		return msgReturn;
	}

	/**
	 * Joins duplicate messages, quantity messages and the first section's field errors into one
	 * newline-separated string; "" means valid. The scan stops at the first section that leaves
	 * msgReturn non-empty. Focus goes to the first field at fault, unless a duplicate or quantity
	 * message has already claimed it.
	 */
	public final String validateRows(int rowc) {
		String msgReturn = "";
		int loops = rowc;
		// With a single section, loops is 2 whatever the caller passed. A caller that passes 1 (an
		// untouched only section) therefore still gets it checked.
		if (rowCount == 2)
			loops = 2;

		boolean isFirst = true;
		List[] nameLists = new List[sectionCount];

		for (int i = 0; i < sectionCount; i++) {
			nameLists[i] = new ArrayList();
		}

		int[] subCounters = new int[sectionCount];
		for (int i = 0; i < sectionCount; i++) {
			subCounters[i] = 0;
		}

		// Check for duplicates
		String duplicates = "";
		duplicates = duplicates + buildDuplicateMessage(loops);  		

		// When duplicates exist, the duplicate check has already moved focus, so later checks must
		// not move it again.
		isFirst = duplicates.equals("");
		msgReturn = duplicates;

		// Check for quantity exceeded
		String qtyExceeded = buildQuantityMessage(loops);

		msgReturn = duplicates + qtyExceeded;
		if (!msgReturn.equals(""))
			isFirst = false;

		for (int i = 0; i < sectionCount; i++) {
			nameLists[i].clear();
		}
		// Check for other errors

		int loopStart = 1;

		while (loopStart < loops) {   
			Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+loopStart);
			String as = spinnerA.getSelectedItem().toString();
			int apos = spinnerA.getSelectedItemPosition();

			Spinner spinnerB =(Spinner) findViewById(spinnerBIdBase+loopStart);
			int bpos = spinnerB.getSelectedItemPosition();
			String bs = spinnerB.getSelectedItem().toString();

			// This local step shadows the field. Without a type, cutoff is 0 and step is 1. Value
			// position 0 reads the placeholder "0" and "1", and values below 1 are raised to 1.
			double cutoff = 0.0;
			int step = 1;
			if(apos > 0){
				cutoff = Double.parseDouble(cutoffValues[apos-1].get(bpos).toString());
				step = Integer.parseInt(stepValues[apos-1].get(bpos).toString());
			}
			if(step <  1) step = 1;

			EditText inputA = (EditText) findViewById(inputAIdBase+loopStart);
			EditText inputB = (EditText) findViewById(inputBIdBase+loopStart);
			EditText inputC = (EditText) findViewById(inputCIdBase+loopStart);
			EditText inputD = (EditText) findViewById(inputDIdBase+loopStart);

			String a = inputA.getText().toString();
			String b = inputB.getText().toString();
			String c = inputC.getText().toString();
			String d = inputD.getText().toString();
	        
			// Normalises decimals as submitPickup does, but before the blank check, so "." becomes
			// "0." and then "0".
			if(c.indexOf(".") == 0)
				c = "0" + c;            		    		    		
			if(c.length() >=2 && c.indexOf(".") == c.length()-1)
				c = ExtrasUtil.substringTrimEnd(1,0,c);		        
			if(d.indexOf(".") == 0)
				d = "0" + d;
			if(d.length() >=2 && d.indexOf(".") == d.length()-1)
				d = ExtrasUtil.substringTrimEnd(1,0,d);
			if(a.indexOf(".") == 0)
				a = "0" + a;
			if(a.length() >=2 && a.indexOf(".") == a.length()-1)
				a = ExtrasUtil.substringTrimEnd(1,0,a);
			if(b.indexOf(".") == 0)
				b = "0" + b;
			if(b.length() >=2 && b.indexOf(".") == b.length()-1)
				b = ExtrasUtil.substringTrimEnd(1,0,b);

			if(a.trim().equals("")) a = "0";
			if(b.trim().equals("")) b = "0";	       	    
			if(c.trim().equals("")) c = "0";
			if(d.trim().equals("")) d = "0";

			// A missing value is reported only when a type is chosen.
			if( apos == 0){
				msgReturn = msgReturn  + getString(R.string.choose_type_of_item_err)+"\n";
				if (isFirst) {
					spinnerA.setFocusable(true);
					spinnerA.setFocusableInTouchMode(true);
					spinnerA.requestFocus();
					isFirst = false;
				}
			}else if(bpos == 0){
				msgReturn = msgReturn + getString(R.string.choose_a_value_for_the_item)+"\n";
				if (isFirst) {
					spinnerB.setFocusable(true);
					spinnerB.setFocusableInTouchMode(true);
					spinnerB.requestFocus();
					isFirst = false;
				}
			} 
			// Zero tests compare text, so only a blank field or exactly "0" counts as zero; "0.0"
			// counts as filled.
			if(a.trim().equals("0") && b.trim().equals("0")){
				msgReturn = msgReturn + getString(R.string.input_at_least_piece_item_err)+"\n";
				if (isFirst) {
					inputA.requestFocus();
					isFirst = false;
				}
			}                    
			// Pieces and weight must be filled together in the A/C pair. The same rule holds for
			// the B/D pair below.
			if(!a.trim().equals("0") && c.trim().equals("0")){       	       
				msgReturn = msgReturn + getString(R.string.oversea_input_kg_item_err)+"\n";
				if (isFirst) {    			               
					inputC.requestFocus();
					isFirst = false;
				} 
			}                   
			if(!c.trim().equals("0") && a.trim().equals("0")){       	       
				msgReturn = msgReturn + getString(R.string.oversea_reduce_kg_err)+"\n";    			              
				if (isFirst) {    			               
					inputA.requestFocus();
					isFirst = false;
				}                	       
			}
			// The upper bounds and the cutoff apply only when both A and C are filled. C below
			// cutoff, for example 0.5 against a cutoff of 1.0, adds the minimum-weight message
			// with "xxxx" replaced by "1.0".
			if(!c.trim().equals("0") && !a.trim().equals("0") && Double.parseDouble(a) > 99999){       	       
				msgReturn = msgReturn + getString(R.string.oversea_max_piece_item_err).replaceAll("xxxx","99999")+"\n";    			              
				if (isFirst) {    			               
					inputA.requestFocus();
					isFirst = false;
				}
			}                    
			if(!c.trim().equals("0") && !a.trim().equals("0") && Double.parseDouble(c) < cutoff){       	       
				msgReturn = msgReturn + getString(R.string.oversea_min_kg_item_err).replaceAll("xxxx",cutoff+"")+"\n";    			              
				if (isFirst) {    			               
					inputC.requestFocus();
					isFirst = false;
				}
			}                    
			if(!c.trim().equals("0") && !a.trim().equals("0") && Double.parseDouble(c) > 9999.99){       	       
				msgReturn = msgReturn + getString(R.string.oversea_max_kg_item_err).replaceAll("xxxx", "9999.99")+"\n";    			              
				if (isFirst) {    			               
					inputC.requestFocus();
					isFirst = false;
				}
			} 
			// More than two decimals fails: "1.234" has the point at index 1 and 5 - 1 = 4 > 3.
			// "1.23" gives 4 - 1 = 3 and passes.
			int pc = c.indexOf(".");            
			if(pc>=0&&c.length()-pc>3){
				msgReturn = msgReturn + getString(R.string.kg_must_within_two_decimal_err) + "\n";
				if (isFirst) {    			               
					inputC.requestFocus();
					isFirst = false;
				}
			}
			if(!b.trim().equals("0") && d.trim().equals("0")){       	       
				msgReturn = msgReturn + getString(R.string.ordv_input_kg_item_err)+"\n";
				if (isFirst) {    			               
					inputD.requestFocus();
					isFirst = false;
				}
			}                    
			if(!d.trim().equals("0") && b.trim().equals("0")){       	       
				msgReturn = msgReturn + getString(R.string.ordv_reduce_kg_err)+"\n";    			              
				if (isFirst) {    			               
					inputB.requestFocus();
					isFirst = false;
				}                	       
			}                

			// The total pieces across both pairs must reach step; with step 3, pieces of 1 and 1
			// give 2 and fail. Focus goes to A if the A/C pair is filled, otherwise to B.
			double pieceT = Double.parseDouble(a)+ Double.parseDouble(b);                    

			if ((pieceT<step)) {
				msgReturn = msgReturn + getString(R.string.sp_min_specified_three).replaceAll("xxxx", step+"") + "\n";
				if (isFirst) {    			               
					if(!c.trim().equals("0") && !a.trim().equals("0")){       
						inputA.requestFocus();
					}else{
						inputB.requestFocus();
					}    			          
					isFirst = false;
				}                    
			}

			if(!d.trim().equals("0") && !b.trim().equals("0") && Double.parseDouble(b) > 99999){       	       
				msgReturn = msgReturn + getString(R.string.msgMaxPie).replaceAll("xxxx","99999")+"\n";    			              
				if (isFirst) {    			               
					inputB.requestFocus();
					isFirst = false;
				}
			}                    
			if(!d.trim().equals("0") && !b.trim().equals("0") && Double.parseDouble(d) < cutoff){       	       
				msgReturn = msgReturn + getString(R.string.ordv_min_kg_item_err).replaceAll("xxxx",cutoff+"")+"\n";    			              
				if (isFirst) {    			               
					inputD.requestFocus();
					isFirst = false;
				}
			}                    
			if(!d.trim().equals("0") && !b.trim().equals("0") && Double.parseDouble(d) > 9999.99){       	       
				msgReturn = msgReturn + getString(R.string.msgMaxKg).replaceAll("xxxx","9999.99")+"\n";
				if (isFirst) {    			               
					inputD.requestFocus();
					isFirst = false;
				}
			}
			pc = d.indexOf(".");            
			if(pc>=0&&d.length()-pc>3){
				msgReturn = msgReturn + getString(R.string.kg_must_be_within_two_decimal) + "\n";
				if (isFirst) {    			               
					inputD.requestFocus();
					isFirst = false;
				}
			}                  	         
			// Any accumulated message, including duplicate or quantity lines, stops the scan after
			// this section.
			if(!msgReturn.equals("")) break;	    		    
			loopStart = loopStart + 1;		    		    
		}

		return msgReturn;
	}

	/**
	 * Compares as strings because removedRows stores section numbers as text.
	 */
	public final boolean isRemoved(int rowNo) {
		for (int i = 0; i < removedRows.size(); i++) {
			if (removedRows.get(i).toString().equals("" + rowNo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns rowCount, or rowCount - 1 when the newest section is untouched. Callers loop with i
	 * < result, so rowCount 3 with section 2 untouched gives 2 and only section 1 is considered.
	 * With no sections it returns rowCount unchanged.
	 */
	public final int getVisibleRowCount(boolean checkOnly) {
		int rowc = rowCount;
		if (rowCount > 1) {
			Spinner spinnerA = (Spinner) findViewById(spinnerAIdBase+(rowCount-1));
			Spinner spinnerB = (Spinner) findViewById(spinnerBIdBase+(rowCount-1));
			EditText inputA = (EditText) findViewById(inputAIdBase+(rowCount-1));
			EditText inputB = (EditText) findViewById(inputBIdBase+(rowCount-1));
			EditText inputC = (EditText) findViewById(inputCIdBase+(rowCount-1));
			EditText inputD = (EditText) findViewById(inputDIdBase+(rowCount-1));

			int ta = spinnerA.getSelectedItemPosition();
			int tb = spinnerB.getSelectedItemPosition();
			String sa = spinnerA.getSelectedItem().toString();
			String sb = spinnerB.getSelectedItem().toString();
			String c = inputC.getText().toString();
			String d = inputD.getText().toString();
			String a = inputA.getText().toString();
			String b = inputB.getText().toString();

			// With checkOnly and at most one section, the untouched test is skipped.
			if (checkOnly) {
				if (rowCount <= 2) {
					return rowCount;
				}
			}
			// an untouched last section is not counted
           if((spinnerTitles.size() > 2)&&(ta==0)&&(tb == 0)&&(c.trim().equals(""))&&(d.trim().equals(""))&&(a.trim().equals(""))&&(b.trim().equals(""))){
				rowc = rowCount-1;
			}else if((spinnerTitles.size() == 2)&&(tb ==0)&&(c.trim().equals(""))&&(d.trim().equals(""))&&(a.trim().equals(""))&&(b.trim().equals(""))){
				// With a single type the type spinner is auto-selected, so only the value position
				// and the four fields decide whether the section is untouched.
				rowc = rowCount-1;
			}
		}
		return rowc;
	}
}

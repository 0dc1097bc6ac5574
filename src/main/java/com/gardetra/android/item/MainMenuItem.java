package com.gardetra.android.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuItem implements Parcelable {
	
	private int type;
	
	private JSONObject config;
	
	private JSONObject extras;
	
	private JSONObject details;
	
	private String title;
	
	private String label;
	
	private JSONObject style;
	
	public MainMenuItem(){
		
	}
	
	public JSONObject getExtras() {
		return extras;
	}
	
	public JSONObject getDetails() {
		return details;
	}
	
	public JSONObject getConfig() {
		return config;
	}
	
	public String getLabel(){
		return this.label;
	}
	
	public JSONObject getStyle(){
		return this.style;
	}
	
	/** The entry's type ("page-id", "url"), kept as its label. */
	public String getMenuType(){
		return this.label;
	}
	
	/** A "url" entry's address per language key, kept as its style. */
	public JSONObject getUrl(){
		return this.style;
	}
	
	/** A "page-id" entry's page id per language key, kept as its details. */
	public JSONObject getPageId(){
		return this.details;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setExtras(JSONObject extras) {
		this.extras = extras;
	}
	
	public void setDetails(JSONObject details) {
		this.details = details;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setConfig(JSONObject config) {
		this.config = config;
	}
	
	public void setLabel(String label){
		this.label = label;
	}
	
	public void setStyle(JSONObject style){
		this.style = style;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// Fields are written in exactly the order the Parcel constructor reads them: type, config,
		// title, label, extras, details, style. Changing the order or adding a field on only one
		// side shifts every later read.
		dest.writeInt(type);
		
		// A null object is written as an empty string, and the reader turns that back into null.
		if (config != null){
			dest.writeString(config.toString());
		} else {
			dest.writeString("");
		}
		
		dest.writeString(title);
		
		dest.writeString(label);
		
		if (extras != null) {
			dest.writeString(extras.toString());
		} else {
			dest.writeString("");
		}
		
		if (details != null) {
			dest.writeString(details.toString());
		} else {
			dest.writeString("");
		}
		
		if (style != null) {
			dest.writeString(style.toString());
		} else {
			dest.writeString("");
		}
	}
	
	public static final Parcelable.Creator<MainMenuItem> CREATOR = 
			new Creator<MainMenuItem>() {

		@Override
		public MainMenuItem createFromParcel(Parcel source) {
			// Any failure while reading, including malformed JSON, yields null instead of an item,
			// so callers must handle a null result.
			try{
				return new MainMenuItem(source);
			} catch (Exception e){
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public MainMenuItem[] newArray(int size) {
			return new MainMenuItem[size];
		}
	};
	
	/**
	 * Throws JSONException when a non-empty stored string is not a valid JSON object.
	 */
	protected MainMenuItem(Parcel in) throws JSONException {
		this.type = in.readInt();
		
		// an empty string stands for a missing JSON object
		String configs = in.readString();
		this.config = (configs == null || configs.isEmpty()) ? null : new JSONObject(configs);
		
		this.title = in.readString();
		
		this.label = in.readString();
		
		String extras = in.readString();
		this.extras = (extras == null || extras.isEmpty()) ? null : new JSONObject(extras);
		
		String details = in.readString();
		this.details = (details == null || details.isEmpty()) ? null : new JSONObject(details);
		
		String styles = in.readString();
		this.style = (styles == null || styles.isEmpty()) ? null : new JSONObject(styles);
	}
	
	
}

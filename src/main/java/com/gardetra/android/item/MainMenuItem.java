package com.gardetra.android.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuItem implements Parcelable {
	
	private int id;
	
	private JSONObject titles;
	
	private JSONObject images;
	
	private JSONObject pageIds;
	
	private String seq;
	
	private String menuType;
	
	private JSONObject urls;
	
	public MainMenuItem(){
		
	}
	
	public JSONObject getImages() {
		return images;
	}
	
	public JSONObject getTitles() {
		return titles;
	}
	
	/** The entry's type ("page-id", "url"). */
	public String getMenuType(){
		return this.menuType;
	}
	
	/** A "url" entry's address per language key. */
	public JSONObject getUrl(){
		return this.urls;
	}
	
	/** A "page-id" entry's page id per language key. */
	public JSONObject getPageId(){
		return this.pageIds;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setImages(JSONObject images) {
		this.images = images;
	}
	
	public void setPageIds(JSONObject pageIds) {
		this.pageIds = pageIds;
	}
	
	public void setSeq(String seq) {
		this.seq = seq;
	}
	
	public void setTitles(JSONObject titles) {
		this.titles = titles;
	}
	
	public void setMenuType(String menuType){
		this.menuType = menuType;
	}
	
	public void setUrls(JSONObject urls){
		this.urls = urls;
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
		
		// Fields are written in exactly the order the Parcel constructor reads them: id, titles,
		// seq, menuType, images, pageIds, urls. Changing the order or adding a field on only one
		// side shifts every later read.
		dest.writeInt(id);
		
		// A null object is written as an empty string, and the reader turns that back into null.
		if (titles != null){
			dest.writeString(titles.toString());
		} else {
			dest.writeString("");
		}
		
		dest.writeString(seq);
		
		dest.writeString(menuType);
		
		if (images != null) {
			dest.writeString(images.toString());
		} else {
			dest.writeString("");
		}
		
		if (pageIds != null) {
			dest.writeString(pageIds.toString());
		} else {
			dest.writeString("");
		}
		
		if (urls != null) {
			dest.writeString(urls.toString());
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
		this.id = in.readInt();
		
		// an empty string stands for a missing JSON object
		String titles = in.readString();
		this.titles = (titles == null || titles.isEmpty()) ? null : new JSONObject(titles);
		
		this.seq = in.readString();
		
		this.menuType = in.readString();
		
		String images = in.readString();
		this.images = (images == null || images.isEmpty()) ? null : new JSONObject(images);
		
		String pageIds = in.readString();
		this.pageIds = (pageIds == null || pageIds.isEmpty()) ? null : new JSONObject(pageIds);
		
		String urls = in.readString();
		this.urls = (urls == null || urls.isEmpty()) ? null : new JSONObject(urls);
	}
	
	
}

/*
 * ORMLite maps each instance to one FaqGroups row: an Integer primary key, a category ID, a type
 * string, title and content text in EN, TC and SC columns, and a sequence number. The accessors
 * are plain field reads and writes. clear() resets every field for reuse, and toString() prints
 * only the ID.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* FaqGroups class is the DB Object class for storing the FAQ Group*/
@DatabaseTable(tableName = "FaqGroups")
public final class FaqGroups {
	public static final String ID = "ID";
	public static final String FAQ_CATEGORY_ID = "FAQ_CATEGORY_ID";
	public static final String TYPE = "TYPE";
	public static final String TITLE_EN = "TITLE_EN";
	public static final String TITLE_TC = "TITLE_TC";
	public static final String TITLE_SC = "TITLE_SC";
	public static final String CONTENT_EN = "CONTENT_EN";
	public static final String CONTENT_TC = "CONTENT_TC";
	public static final String CONTENT_SC = "CONTENT_SC";
	public static final String SEQ = "SEQ";
	/**
	 * The ID is a non-null primary key that is not generated, so the caller must set it before the
	 * row is written; storing an object whose ID already exists targets that existing row.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = ID)
	private Integer id;
	/**
	 * The category ID is stored as a plain Integer column with no foreign mapping, so ORMLite
	 * neither loads the category nor checks that it exists.
	 */
	@DatabaseField(columnName = FAQ_CATEGORY_ID)
	private Integer Faq_Category_ID;
	@DatabaseField(columnName = TYPE)
	private String Type;
	@DatabaseField(columnName = TITLE_EN)
	private String Title_EN;
	@DatabaseField(columnName = TITLE_TC)
	private String Title_TC;
	@DatabaseField(columnName = TITLE_SC)
	private String Title_SC;
	@DatabaseField(columnName = CONTENT_EN)
	private String Content_EN;
	@DatabaseField(columnName = CONTENT_TC)
	private String Content_TC;
	@DatabaseField(columnName = CONTENT_SC)
	private String Content_SC;
	@DatabaseField(columnName = SEQ)
	private Integer Seq;

	/**
	 * id and Seq become 0 while Faq_Category_ID becomes null, so a cleared object has an ID of 0,
	 * not a null one.
	 */
	public void clear() {
		id = 0;
		Faq_Category_ID = null;
		Type = null;
		Title_EN = null;
		Title_TC = null;
		Title_SC = null;
		Content_EN = null;
		Content_TC = null;
		Content_SC = null;
		Seq = 0;
	}

	public String getContent_EN() {
		return Content_EN;
	}

	public String getContent_SC() {
		return Content_SC;
	}

	public String getContent_TC() {
		return Content_TC;
	}

	public Integer getFaq_Category_ID() {
		return Faq_Category_ID;
	}

	public Integer getId() {
		return id;
	}

	public Integer getSeq() {
		return Seq;
	}

	public String getTitle_EN() {
		return Title_EN;
	}

	public String getTitle_SC() {
		return Title_SC;
	}

	public String getTitle_TC() {
		return Title_TC;
	}

	public String getType() {
		return Type;
	}

	public void setContent_EN(String contentEn) {
		Content_EN = contentEn;
	}

	public void setContent_SC(String contentSc) {
		Content_SC = contentSc;
	}

	public void setContent_TC(String contentTc) {
		Content_TC = contentTc;
	}

	public void setFaq_Category_ID(Integer faqCategoryId) {
		Faq_Category_ID = faqCategoryId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setSeq(Integer seq) {
		Seq = seq;
	}

	public void setTitle_EN(String titleEn) {
		Title_EN = titleEn;
	}

	public void setTitle_SC(String titleSc) {
		Title_SC = titleSc;
	}

	public void setTitle_TC(String titleTc) {
		Title_TC = titleTc;
	}

	public void setType(String type) {
		Type = type;
	}

	@Override
	public String toString() {
		// Example: an object with id 12 prints "ID=12", and one whose id was never set prints
		// "ID=null".
		return ID + "=" + id;
	}
}

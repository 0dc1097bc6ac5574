/*
 * ORMLite maps each instance to one FaqCategories row: an Integer primary key, three title
 * columns, a sequence number, a parent ID and a keyword. clear() resets the object for reuse, and
 * toString() shows only the ID.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* FaqCategories class is the DB Object class for storing the FAQ category*/
@DatabaseTable(tableName = "FaqCategories")
public final class FaqCategories {
	public static final String ID = "ID";
	public static final String TITLE_TC = "TITLE_TC";
	public static final String TITLE_SC = "TITLE_SC";
	public static final String TITLE_EN = "TITLE_EN";
	public static final String SEQ = "SEQ";
	public static final String PARENT_ID = "PARENT_ID";
	public static final String KEYWORD = "KEYWORD";
	/**
	 * The key column is non-null, but a fresh object's Integer id is null, so an ID must be set
	 * before the row is written.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = ID)
	private Integer id;
	@DatabaseField(columnName = TITLE_EN)
	private String Title_EN;
	@DatabaseField(columnName = TITLE_TC)
	private String Title_TC;
	@DatabaseField(columnName = TITLE_SC)
	private String Title_SC;
	@DatabaseField(columnName = SEQ)
	private Integer Seq;
	@DatabaseField(columnName = PARENT_ID)
	private Integer Parent_ID;
	@DatabaseField(columnName = KEYWORD)
	private String Keyword;

	/**
	 * clear() sets id and Seq to 0 but Parent_ID to null, so a cleared object shows a zero ID and
	 * sequence and a null parent.
	 */
	public void clear() {
		id = 0;
		Title_EN = null;
		Title_TC = null;
		Title_SC = null;
		Seq = 0;
		Parent_ID = null;
		Keyword = null;
	}

	public Integer getId() {
		return id;
	}

	public String getKeyword() {
		return Keyword;
	}

	public Integer getParent_ID() {
		return Parent_ID;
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

	public void setId(Integer id) {
		this.id = id;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	/**
	 * This setter's name does not match getParent_ID(). ORMLite accesses the field itself, so the
	 * naming has no effect on what is stored.
	 */
	public void setParentId(Integer parentId) {
		Parent_ID = parentId;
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

	@Override
	public String toString() {
		return ID + "=" + id;
	}
}

/*
 * ORMLite maps each instance to one Faqs row: an Integer primary key, a group ID and a category ID
 * stored as Integers, a type, a sequence number, and question, answer and URL text, each kept in
 * EN, TC and SC columns. The getters and setters are plain field accesses. clear() resets the
 * object for reuse, and toString() identifies it by ID alone.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* Faqs class is the DB Object class for storing the FAQ's*/
@DatabaseTable(tableName = "Faqs")
public final class Faqs {
	/**
	 * Query code can build conditions from these public constants, using the same names the
	 * annotations map. ORMLite binds columns to the fields themselves, so changing a constant's
	 * value renames the stored column, while renaming a getter or setter does not.
	 */
	public static final String ID = "ID";
	public static final String TYPE = "TYPE";
	public static final String QUESTION_EN = "QUESTION_EN";
	public static final String QUESTION_TC = "QUESTION_TC";
	public static final String QUESTION_SC = "QUESTION_SC";
	public static final String ANSWER_EN = "ANSWER_EN";
	public static final String ANSWER_TC = "ANSWER_TC";
	public static final String ANSWER_SC = "ANSWER_SC";
	public static final String URL_EN = "URL_EN";
	public static final String URL_TC = "URL_TC";
	public static final String URL_SC = "URL_SC";
	public static final String FAQ_GROUP_ID = "FAQ_GROUP_ID";
	public static final String FAQ_CAT_ID = "FAQ_CAT_ID";
	public static final String SEQ = "SEQ";
	/**
	 * The ID is a non-null primary key and is not marked as generated, so the caller must assign
	 * it before the row is written.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = ID)
	private Integer id;
	/**
	 * Both link columns, the group ID and the category ID, hold raw Integer IDs with no foreign
	 * mapping, so no related row is loaded or checked.
	 */
	@DatabaseField(columnName = FAQ_GROUP_ID)
	private Integer Faq_Group_ID;
	@DatabaseField(columnName = TYPE)
	private String Type;
	@DatabaseField(columnName = QUESTION_EN)
	private String Question_EN;
	@DatabaseField(columnName = QUESTION_TC)
	private String Question_TC;
	@DatabaseField(columnName = QUESTION_SC)
	private String Question_SC;
	@DatabaseField(columnName = URL_EN)
	private String Url_EN;
	@DatabaseField(columnName = URL_TC)
	private String Url_TC;
	@DatabaseField(columnName = URL_SC)
	private String Url_SC;
	@DatabaseField(columnName = ANSWER_EN)
	private String Answer_EN;
	@DatabaseField(columnName = ANSWER_TC)
	private String Answer_TC;
	@DatabaseField(columnName = ANSWER_SC)
	private String Answer_SC;
	@DatabaseField(columnName = SEQ)
	private Integer Seq;
	@DatabaseField(columnName = FAQ_CAT_ID)
	private Integer Faq_Cat_ID;

	/**
	 * clear() nulls Faq_Group_ID but sets Faq_Cat_ID, id and Seq to 0, so code that tests a
	 * cleared object for a missing category must compare with 0, not null.
	 */
	public void clear() {
		id = 0;
		Faq_Group_ID = null;
		Type = null;
		Question_EN = null;
		Question_TC = null;
		Question_SC = null;
		Url_EN = null;
		Url_TC = null;
		Url_SC = null;
		Answer_EN = null;
		Answer_TC = null;
		Answer_SC = null;
		Seq = 0;
		Faq_Cat_ID = 0;
	}

	public String getAnswer_EN() {
		return Answer_EN;
	}

	public String getAnswer_SC() {
		return Answer_SC;
	}

	public String getAnswer_TC() {
		return Answer_TC;
	}

	public Integer getFaq_Cat_ID() {
		return Faq_Cat_ID;
	}

	public Integer getFaq_Group_ID() {
		return Faq_Group_ID;
	}

	public Integer getId() {
		return id;
	}

	public String getQuestion_EN() {
		return Question_EN;
	}

	public String getQuestion_SC() {
		return Question_SC;
	}

	public String getQuestion_TC() {
		return Question_TC;
	}

	public Integer getSeq() {
		return Seq;
	}

	public String getType() {
		return Type;
	}

	public String getUrl_EN() {
		return Url_EN;
	}

	public String getUrl_SC() {
		return Url_SC;
	}

	public String getUrl_TC() {
		return Url_TC;
	}

	public void setAnswer_EN(String answerEn) {
		Answer_EN = answerEn;
	}

	public void setAnswer_SC(String answerSc) {
		Answer_SC = answerSc;
	}

	public void setAnswer_TC(String answerTc) {
		Answer_TC = answerTc;
	}

	public void setFaq_Cat_ID(Integer faqCatId) {
		Faq_Cat_ID = faqCatId;
	}

	public void setFaq_Group_ID(Integer faqGroupId) {
		Faq_Group_ID = faqGroupId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setQuestion_EN(String questionEn) {
		Question_EN = questionEn;
	}

	public void setQuestion_SC(String questionSc) {
		Question_SC = questionSc;
	}

	public void setQuestion_TC(String questionTc) {
		Question_TC = questionTc;
	}

	public void setSeq(Integer seq) {
		Seq = seq;
	}

	public void setType(String type) {
		Type = type;
	}

	public void setUrl_EN(String urlEn) {
		Url_EN = urlEn;
	}

	public void setUrl_SC(String urlSc) {
		Url_SC = urlSc;
	}

	public void setUrl_TC(String urlTc) {
		Url_TC = urlTc;
	}

	@Override
	public String toString() {
		return ID + "=" + id;
	}
}

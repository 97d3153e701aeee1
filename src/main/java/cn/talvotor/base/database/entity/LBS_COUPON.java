/*
 * ORMLite-mapped record of one sign-in entry, holding a string id, a count and a date beside a
 * database-generated integer key.
 */
package cn.talvotor.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class LBS_COUPON {

	@DatabaseField(generatedId = true) // 数据库表中自动生成的主键
	private int iid;

	@DatabaseField
	private String id;
	@DatabaseField
	private int sign_in_no;
	@DatabaseField
	private Date sign_in_Date;

	/**
	 * ORMLite creates row objects through this no-argument constructor before it fills the fields.
	 */
	public LBS_COUPON() {

    }


	/**
	 * Leaves iid at 0, so the database assigns the key when the row is inserted.
	 */
	public LBS_COUPON(String id, int sign_in_no, Date sign_in_Date) {
		this.id = id;
		this.sign_in_no = sign_in_no;
		this.sign_in_Date = sign_in_Date;
	}


	public String getId() {
		return id;
	}

	public int getIid() {
		return iid;
	}

	public Date getSign_in_Date() {
		return sign_in_Date;
	}

	public int getSign_in_no() {
		return sign_in_no;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}

	public void setSign_in_Date(Date sign_in_Date) {
		this.sign_in_Date = sign_in_Date;
	}

	public void setSign_in_no(int sign_in_no) {
		this.sign_in_no = sign_in_no;
	}

	
	
}

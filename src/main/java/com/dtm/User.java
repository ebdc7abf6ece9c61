/*
 * Mutable holder for the details of a new user (login name, password, email, real name and mobile
 * number), all strings that stay null until set and are stored as given.
 */
package com.dtm;

/**
 * 注册用户的信息，WebUtil.register 提交。
 */
public class User {
	private String username;
	private String userpass;
	private String email;
	private String realname;
	private String mobilephone;

	/**
	 * Sets nothing; each getter returns null until its setter runs.
	 */
	public User() {
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserpass() {
		return userpass;
	}

	public void setUserpass(String userpass) {
		this.userpass = userpass;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
}

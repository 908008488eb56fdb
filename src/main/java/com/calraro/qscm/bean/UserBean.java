/*
 * Holds a user's id, image, nickname and grade as strings. grade is text as well, so any numeric
 * comparison needs parsing first.
 */
package com.calraro.qscm.bean;

/**
 * 用户资料
 */
public class UserBean {

	private String id;
	private String img;
	private String nickname;
	private String grade;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}

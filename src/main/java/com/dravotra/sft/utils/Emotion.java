/*
 * Plain data holder for an emotion entry with two name strings, exposed through getters and
 * setters and printed together by toString.
 */
package com.dravotra.sft.utils;

/*
 * 表情
 */

public class Emotion {

	private String ch_Name;  //中文名称
	private String en_Name;  //英文名称

	public String getCh_Name() {
		return ch_Name;
	}
	public String getEn_Name() {
		return en_Name;
	}
	public void setCh_Name(String ch_Name) {
		this.ch_Name = ch_Name;
	}
	public void setEn_Name(String en_Name) {
		this.en_Name = en_Name;
	}

	@Override
	public String toString() {
		return "Emotion [ch_Name=" + ch_Name + ", en_Name=" + en_Name + "]";
	}

}

/*
 * Mutable holder for one city record (id, name and code), all kept as strings, null until set,
 * with no checks or conversions.
 */
package com.dtm;

/**
 * 一个城市（tb_city 的一行）。
 */
public class CityDtm {
	private String _id;
	private String cityname;
	private String citycode;

	public CityDtm() {
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
}

/*
 * Holds one recommended app and builds it from a server JSON reply. fromJson reads only the first
 * element of the reply's "data" array. It copies the required "recid" and up to eight optional
 * string keys into the matching setters. Any failure yields null rather than a partial item. The
 * remaining fields are set only through their setters.
 */
package com.alrilio.lib.recapp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Recommended-app data parsed from a server response.
 */
public class RecommendAppItem {

	/**
	 * Every field starts null. fromJson sets id and the optional mapped fields only. title, name,
	 * plat, language, country, reAppId and reDesc stay null unless a caller sets them.
	 */
	private String id = null;
	private String testScheme = null;
	private String url = null;
	private String appid = null;
	private String title = null;
	private String message = null;
	private String buttontext = null;
	private String cancelbuttontext = null;
	private String iconurl = null;
	private String imageurl = null;
	private String name = null;
	private String plat = null;
	private String language = null;
	private String country = null;
	private String reAppId = null;
	private String reDesc = null;

	/**
	 * Returns null when json_base is null, has no "data" array, the array is empty, the first
	 * entry lacks a usable integer "recid", or any read throws. Otherwise it returns an item with
	 * id set.
	 */
	public static RecommendAppItem fromJson(JSONObject json_base) {

		RecommendAppItem item = null;
		JSONArray jsonArray = null;
		try {
			item = new RecommendAppItem();
			// getJSONArray throws when "data" is missing or is not an array, so those cases end in
			// the catch block. In practice only an empty array reaches the early return below.
			jsonArray = json_base.getJSONArray("data");
			if (jsonArray == null || jsonArray.length() == 0) {
				return null;
			}
			// Any entries after the first are ignored.
			JSONObject json = jsonArray.getJSONObject(0);
			// "recid" is required. getInt throws if it is missing or not numeric, which discards
			// the whole item. A value of 42 is stored as the string "42".
			String id = String.valueOf(json.getInt("recid"));
			item.setId(id);
			// Optional keys that are absent or JSON null are skipped and stay null.
			if (!json.isNull("recScheme")) {
				// JSON key names differ from field names: recScheme goes to testScheme, marketUrl
				// to url, desc to message, okText to buttontext, and giveUpText to
				// cancelbuttontext.
				String testScheme = json.getString("recScheme");
				item.setTestScheme(testScheme);
			}
			if (!json.isNull("marketUrl")) {
				String url = json.getString("marketUrl");
				item.setUrl(url);
			}
			if (!json.isNull("recAppId")) {
				String appid = json.getString("recAppId");
				item.setAppid(appid);
			}
			if (!json.isNull("desc")) {
				String desc = json.getString("desc");
				item.setMessage(desc);
			}
			if (!json.isNull("okText")) {
				String buttonText = json.getString("okText");
				item.setButtontext(buttonText);

			}
			if (!json.isNull("recAppIconUrl")) {
				String iconUrl = json.getString("recAppIconUrl");
				item.setIconurl(iconUrl);
			}
			if (!json.isNull("recAppImageUrl")) {
				String imageurl = json.getString("recAppImageUrl");
				item.setImageurl(imageurl);
			}
			if (!json.isNull("giveUpText")) {
				String cancelbuttontext = json.getString("giveUpText");
				item.setCancelbuttontext(cancelbuttontext);
			}
		} catch (Exception e) {
			// Any exception is caught here, including a NullPointerException from a null
			// json_base, and turns into a null result.
			item = null;
		}
		if (item == null)
			return null;
		return item;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTestScheme() {
		return testScheme;
	}

	public void setTestScheme(String testScheme) {
		this.testScheme = testScheme;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getButtontext() {
		return buttontext;
	}

	public void setButtontext(String buttontext) {
		this.buttontext = buttontext;
	}

	public String getCancelbuttontext() {
		return cancelbuttontext;
	}

	public void setCancelbuttontext(String cancelbuttontext) {
		this.cancelbuttontext = cancelbuttontext;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlat() {
		return plat;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getReAppId() {
		return reAppId;
	}

	public void setReAppId(String reAppId) {
		this.reAppId = reAppId;
	}

	public String getReDesc() {
		return reDesc;
	}

	public void setReDesc(String reDesc) {
		this.reDesc = reDesc;
	}

}

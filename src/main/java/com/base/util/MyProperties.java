/*
 * Holds settings as strings: image locations and resize limits, plus database connection values.
 * Image values live in static fields, written through instance setters and read through static
 * getters, so they are shared process-wide; database values belong to each instance.
 */
package com.base.util;

public class MyProperties {
	// 图片的路径
	public static String filePath;
	// 图片根目录
	public static String photoPath;
	// 缩略图根目录
	public static String thumbnailPath;
	// 压缩宽度
	public static String limitWidth;
	// 压缩高度
	public static String limitHeight;
	
	//数据库用户名
	String dbuser;
	// 数据库密码
	String dbuserpsd;
	// 数据库驱动
	String dbdriver;
	// 数据库地址
	String dburl;

	public static String getFilePath() {
		return filePath;
	}

	/**
	 * The last call from any instance wins, and the getter returns null before the first call.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public static String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public static String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public static String getLimitWidth() {
		return limitWidth;
	}

	/**
	 * Kept as text; code needing a number must parse it, which fails on null or non-numeric
	 * values.
	 */
	public void setLimitWidth(String limitWidth) {
		this.limitWidth = limitWidth;
	}

	public static String getLimitHeight() {
		return limitHeight;
	}

	public void setLimitHeight(String limitHeight) {
		this.limitHeight = limitHeight;
	}

	public String getDbuser() {
		return dbuser;
	}

	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}

	public String getDbuserpsd() {
		return dbuserpsd;
	}

	public void setDbuserpsd(String dbuserpsd) {
		this.dbuserpsd = dbuserpsd;
	}


	/**
	 * Returns null on a fresh instance until setDbdriver is called on this same object.
	 */
	public String getDbdriver() {
		return dbdriver;
	}

	public void setDbdriver(String dbdriver) {
		this.dbdriver = dbdriver;
	}

	public String getDburl() {
		return dburl;
	}

	public void setDburl(String dburl) {
		this.dburl = dburl;
	}
}

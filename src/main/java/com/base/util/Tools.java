package com.base.util;

import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class Tools {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE = "yyyy-MM-dd";

	/**
	 * Today as yyyyMMdd, local time.
	 */
	public static String todayString() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static Timestamp getCurrentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * yyyy-MM-dd HH:mm:ss; "" for null.
	 */
	public static String dateToString(Date date) {
		return date == null ? "" : new SimpleDateFormat(DATE_TIME).format(date);
	}

	/**
	 * Takes yyyy-MM-dd HH:mm:ss or yyyy-MM-dd; null or blank gives null.
	 */
	public static Date convertToDate(String text) {
		if (text == null || text.trim().length() == 0) return null;
		try {
			return new SimpleDateFormat(text.trim().length() > DATE.length() ? DATE_TIME : DATE).parse(text.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a date: " + text, e);
		}
	}

	/**
	 * Zips a file or folder into destination. isCreateDir keeps the folder itself as the zip's
	 * root; an empty password means no encryption.
	 */
	public static void zip(String source, String destination, boolean isCreateDir, String password) throws ZipException {
		ZipParameters parameters = new ZipParameters();
		parameters.setIncludeRootFolder(isCreateDir);
		ZipFile zipFile = new ZipFile(destination);
		if (password != null && password.length() > 0) {
			parameters.setEncryptFiles(true);
			parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
			zipFile.setPassword(password.toCharArray());
		}
		File src = new File(source);
		if (src.isDirectory()) {
			zipFile.addFolder(src, parameters);
		} else {
			zipFile.addFile(src, parameters);
		}
	}
}

package com.common.web.action;

import com.base.util.MyProperties;
import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.service.CommonManager;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.Preparable;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.ServletActionContext;

/**
 * Base of the web actions: the manager and MyProperties they are given, the servlet objects of
 * the request, uploaded files, notices and the permission check.
 */
public class CommonActionSupport extends ActionSupport implements Preparable {
	private static final long serialVersionUID = 1L;

	private CommonManager genericManager;
	private MyProperties myProperties;
	private String delete;
	private String xworkParam = "";

	public CommonManager getGenericManager() {
		return genericManager;
	}

	public void setGenericManager(CommonManager genericManager) {
		this.genericManager = genericManager;
	}

	public MyProperties getMyProperties() {
		return myProperties;
	}

	public void setMyProperties(MyProperties myProperties) {
		this.myProperties = myProperties;
	}

	/**
	 * The application function the permission check looks for; an action that names none is open.
	 */
	public Function getFunction() {
		return null;
	}

	/**
	 * The permission check, run before each request: an action that names its function through
	 * getFunction() is refused when that function is not on file.
	 */
	public void prepare() throws Exception {
		boolean named = getClass().getMethod("getFunction").getDeclaringClass() != CommonActionSupport.class;
		if (named && getFunction() == null) {
			throw new SecurityException("No function on file for " + getClass().getSimpleName());
		}
	}

	public HttpSession getSession() {
		return getHttpServletRequest().getSession();
	}

	public HttpServletRequest getHttpServletRequest() {
		return ServletActionContext.getRequest();
	}

	public HttpServletResponse getHttpServletResponse() {
		return ServletActionContext.getResponse();
	}

	/**
	 * The value of the request's cookie of this name, or null.
	 */
	public String getCookies(String name) {
		Cookie[] cookies = getHttpServletRequest().getCookies();
		if (cookies != null) {
			for (Cookie c : cookies) {
				if (c.getName().equals(name)) return c.getValue();
			}
		}
		return null;
	}

	public String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Adds "name=value" to the query that a redirect result carries as ${xworkParam}.
	 */
	public void appendXworkParam(String param) {
		xworkParam = xworkParam.length() == 0 ? param : xworkParam + "&" + param;
	}

	public String getXworkParam() {
		return xworkParam;
	}

	/**
	 * Set by the delete button of an edit form.
	 */
	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public List<AppProperty> getAppPropertyList(String key) {
		return getGenericManager().getAppPropertyList(key);
	}

	public String getTextWithArgs(String key, String... args) {
		return getText(key, args);
	}

	/**
	 * Stores an uploaded file as dir/id/fileName; does nothing when no file was uploaded.
	 */
	public void saveFileToLocal(String fileName, File file, String dir, Long id) {
		if (file == null) return;
		try {
			FileUtils.copyFile(file, storedFile(dir, id, fileName));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The record of an uploaded file, or null when no file was uploaded.
	 */
	public UploadedFile computeUploadedFile(String fileName, File file) {
		if (file == null) return null;
		UploadedFile uploaded = new UploadedFile();
		uploaded.setFileName(fileName);
		return uploaded;
	}

	public void removeUploadedFile(String dir, Long id, String fileName) {
		storedFile(dir, id, fileName).delete();
	}

	/**
	 * Where saveFileToLocal stores a file, and so where removeUploadedFile looks for it.
	 */
	private File storedFile(String dir, Long id, String fileName) {
		return new File(dir + id + "/" + fileName);
	}

	public void sendEmail(String to, String subject, String content) {
		callProcedure("{call dbo.sendMail(?,?,?)}", to, subject, content);
	}

	public void sendSMS(String cellphone, String message) {
		callProcedure("{call dbo.sendSMS(?,?)}", cellphone, message);
	}

	/**
	 * Runs one of the store database's notice procedures over a connection of its own.
	 */
	private void callProcedure(String call, String... args) {
		MyProperties p = getMyProperties();
		try {
			Class.forName(p.getDbdriver());
			try (Connection conn = DriverManager.getConnection(p.getDburl(), p.getDbuser(), p.getDbuserpsd());
					CallableStatement cstmt = conn.prepareCall(call)) {
				for (int i = 0; i < args.length; i++) {
					cstmt.setString(i + 1, args[i]);
				}
				cstmt.execute();
			}
		} catch (Exception e) {
			throw new IllegalStateException(call + " failed", e);
		}
	}
}

package com.base.value;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The record of an uploaded file; the file itself is kept on disk.
 */
@Entity
@Table(name = "uploaded_file")
public class UploadedFile {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	String fileName;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
}

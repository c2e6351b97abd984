/*
 * Persists a product with its name, sequence number, status and one stored attachment record.
 * equals and hashCode both depend only on the id, so the two agree.
 */
package com.bramerel.value;

import com.base.value.UploadedFile;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Products are equal when their ids are, so lists loaded in different sessions compare.
 * attachmentId and attachmentFileName are what the edit form posts of the stored attachment.
 */
@Entity
public class Product {
	/**
	 * Null until the first save, which is why equals needs the id check.
	 */
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	String name;
	/**
	 * An Integer, so null is possible; the test helper sets it to 1.
	 */
	Integer seqNo;
	Boolean status;
	/**
	 * CascadeType.ALL saves, updates and deletes the UploadedFile record with the product. It does
	 * not touch the file on disk.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	UploadedFile attachment;
	/**
	 * Not persisted; it only carries a posted value beside the attachment relation.
	 */
	@Transient
	Long attachmentId;
	@Transient
	String attachmentFileName;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Integer getSeqNo() { return seqNo; }
	public void setSeqNo(Integer seqNo) { this.seqNo = seqNo; }
	public Boolean getStatus() { return status; }
	public void setStatus(Boolean status) { this.status = status; }
	public UploadedFile getAttachment() { return attachment; }
	public void setAttachment(UploadedFile attachment) { this.attachment = attachment; }
	public Long getAttachmentId() { return attachmentId; }
	public void setAttachmentId(Long attachmentId) { this.attachmentId = attachmentId; }
	public String getAttachmentFileName() { return attachmentFileName; }
	public void setAttachmentFileName(String attachmentFileName) { this.attachmentFileName = attachmentFileName; }

	public boolean equals(Object o) {
		// The id must be non-null and equal to the other Product's id. A subclass instance also
		// passes instanceof.
		return o instanceof Product && id != null && id.equals(((Product) o).getId());
	}

	public int hashCode() {
		// 0 for a product with no id, so such products share one hash bucket.
		return id == null ? 0 : id.hashCode();
	}
}

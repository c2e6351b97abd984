/*
 * Persists one line of a bill's photo order: the bill, the photo number sn, a size, a Stytle, the
 * copies and the name of the copied file. One photo ordered in two sizes becomes two Picture rows
 * that share the same bill and sn.
 */
package com.bramerel.value;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * One ordered size of one photo (sn) of a bill; rename is the name of the copied file.
 */
@Entity
public class Picture {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	@ManyToOne
	Bill bill;
	/**
	 * Photo number within the bill; getPictureByBill returns each distinct sn of a bill once.
	 */
	int sn;
	/**
	 * A primitive, so it defaults to 0 when not set.
	 */
	int copies;
	@ManyToOne
	Size size;
	/**
	 * References the Stytle entity; the field name and type are used as they stand.
	 */
	@ManyToOne
	Stytle sty;
	String rename;
	Date createdDate;
	Date lastModifiedDate;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public Bill getBill() { return bill; }
	public void setBill(Bill bill) { this.bill = bill; }
	public int getSn() { return sn; }
	public void setSn(int sn) { this.sn = sn; }
	public int getCopies() { return copies; }
	public void setCopies(int copies) { this.copies = copies; }
	public Size getSize() { return size; }
	public void setSize(Size size) { this.size = size; }
	public Stytle getSty() { return sty; }
	public void setSty(Stytle sty) { this.sty = sty; }
	public String getRename() { return rename; }
	public void setRename(String rename) { this.rename = rename; }
	public Date getCreatedDate() { return createdDate; }
	public void setCreatedDate(Date createdDate) { this.createdDate = createdDate; }
	public Date getLastModifiedDate() { return lastModifiedDate; }
	public void setLastModifiedDate(Date lastModifiedDate) { this.lastModifiedDate = lastModifiedDate; }
}

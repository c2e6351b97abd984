/*
 * Persists an order that links one customer and one product and carries its number, dates,
 * thumbnail, prices and status flags. The Boolean and Integer fields are wrapper types, so an
 * empty column reads back as null rather than false or 0. Callers must test for null before
 * unboxing.
 */
package com.bramerel.value;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * An order. customerId and productId are what the back-office form posts; check1 marks a bill
 * the customer confirmed, note one whose completion notice went out.
 */
@Entity
public class Bill {
	/**
	 * IDENTITY generation means the id is known only after the insert.
	 */
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	String no;
	/**
	 * Many bills may point to the same customer.
	 */
	@ManyToOne
	Customer customer;
	@ManyToOne
	Product product;
	/**
	 * Not persisted, so it holds only what a form posted; the stored link is the customer field.
	 */
	@Transient
	Long customerId;
	/**
	 * Not persisted; the stored link is the product field.
	 */
	@Transient
	Long productId;
	/**
	 * Written on insert only. Hibernate leaves this column out of updates, so a changed value on a
	 * loaded bill is never saved.
	 */
	@Column(updatable = false)
	Date createdDate;
	Date lastModifiedDate;
	String thumbnail;
	Integer totalPrice;
	/**
	 * Null, true and false are three distinct states; the bill list the tests read includes only
	 * bills where this is true.
	 */
	Boolean check1;
	Integer sfee;
	Boolean complete;
	Boolean note;
	/**
	 * Kept apart from the note flag, so it can be set or left null independently.
	 */
	Date noteTime;
	String pickup;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getNo() { return no; }
	public void setNo(String no) { this.no = no; }
	public Customer getCustomer() { return customer; }
	public void setCustomer(Customer customer) { this.customer = customer; }
	public Product getProduct() { return product; }
	public void setProduct(Product product) { this.product = product; }
	public Long getCustomerId() { return customerId; }
	public void setCustomerId(Long customerId) { this.customerId = customerId; }
	public Long getProductId() { return productId; }
	public void setProductId(Long productId) { this.productId = productId; }
	public Date getCreatedDate() { return createdDate; }
	public void setCreatedDate(Date createdDate) { this.createdDate = createdDate; }
	public Date getLastModifiedDate() { return lastModifiedDate; }
	public void setLastModifiedDate(Date lastModifiedDate) { this.lastModifiedDate = lastModifiedDate; }
	public String getThumbnail() { return thumbnail; }
	public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
	public Integer getTotalPrice() { return totalPrice; }
	public void setTotalPrice(Integer totalPrice) { this.totalPrice = totalPrice; }
	public Boolean getCheck1() { return check1; }
	public void setCheck1(Boolean check1) { this.check1 = check1; }
	public Integer getSfee() { return sfee; }
	public void setSfee(Integer sfee) { this.sfee = sfee; }
	public Boolean getComplete() { return complete; }
	public void setComplete(Boolean complete) { this.complete = complete; }
	public Boolean getNote() { return note; }
	public void setNote(Boolean note) { this.note = note; }
	public Date getNoteTime() { return noteTime; }
	public void setNoteTime(Date noteTime) { this.noteTime = noteTime; }
	public String getPickup() { return pickup; }
	public void setPickup(String pickup) { this.pickup = pickup; }
}

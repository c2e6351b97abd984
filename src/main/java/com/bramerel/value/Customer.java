/*
 * Persists a customer's contact details with created and last-modified dates. No table or column
 * names are given, so both follow the class and field names.
 */
package com.bramerel.value;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Customer {
	/**
	 * Assigned by the database on insert; it is null on a new object until saved.
	 */
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	String name;
	/**
	 * findCustomerByCellphone matches on this value and returns null when no customer has it.
	 */
	String cellphone;
	String email;
	String address;
	/**
	 * Unlike Bill.createdDate this is not marked updatable = false, so every update writes it too.
	 */
	Date createdDate;
	Date lastModifiedDate;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCellphone() { return cellphone; }
	public void setCellphone(String cellphone) { this.cellphone = cellphone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public Date getCreatedDate() { return createdDate; }
	public void setCreatedDate(Date createdDate) { this.createdDate = createdDate; }
	public Date getLastModifiedDate() { return lastModifiedDate; }
	public void setLastModifiedDate(Date lastModifiedDate) { this.lastModifiedDate = lastModifiedDate; }
}

package com.base.value;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One value of an application list; the values of a list share its key, e.g. "bill.pickup".
 */
@Entity
@Table(name = "app_property")
public class AppProperty {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	@Column(name = "pkey")
	String key;
	@Column(name = "pvalue")
	String value;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}

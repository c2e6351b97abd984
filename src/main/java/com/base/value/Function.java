/*
 * Maps the app_function table to an identity-generated id, a key and a display name.
 */
package com.base.value;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An application function, looked up by key for the permission check.
 */
@Entity
@Table(name = "app_function")
public class Function {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	/**
	 * The column is fkey, but criteria queries use the property name "key", as findFunctionByKey
	 * does.
	 */
	@Column(name = "fkey")
	String key;
	String name;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}

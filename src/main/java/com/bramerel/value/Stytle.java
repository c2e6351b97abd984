/*
 * Persists a named style and the products it is offered for. The products are joined through the
 * stytle_product table.
 */
package com.bramerel.value;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * products: the products this Stytle is offered for.
 */
@Entity
public class Stytle {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	String name;
	/**
	 * The products are loaded eagerly with each Stytle, by a separate select per Stytle rather
	 * than a join.
	 */
	@ManyToMany(fetch = FetchType.EAGER) @Fetch(FetchMode.SELECT)
	@JoinTable(name = "stytle_product", joinColumns = @JoinColumn(name = "stytle_id"), inverseJoinColumns = @JoinColumn(name = "product_id"))
	List<Product> products;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<Product> getProducts() { return products; }
	public void setProducts(List<Product> products) { this.products = products; }
}

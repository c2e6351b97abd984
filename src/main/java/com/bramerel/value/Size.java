/*
 * Persists a print size in width and height and the products it is offered for. The products are
 * joined through the size_product table.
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
 * products: the products this Size is offered for.
 */
@Entity
public class Size {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	/**
	 * Plain ints that default to 0.
	 */
	int width;
	int height;
	/**
	 * The products are loaded eagerly with each Size, by a separate select rather than a join. A
	 * join would repeat the Size row once per product in query results.
	 */
	@ManyToMany(fetch = FetchType.EAGER) @Fetch(FetchMode.SELECT)
	@JoinTable(name = "size_product", joinColumns = @JoinColumn(name = "size_id"), inverseJoinColumns = @JoinColumn(name = "product_id"))
	List<Product> products;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	public List<Product> getProducts() { return products; }
	public void setProducts(List<Product> products) { this.products = products; }
}

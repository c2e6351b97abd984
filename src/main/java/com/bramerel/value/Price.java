/*
 * Persists a unit price per product and size pair.
 */
package com.bramerel.value;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The unit price of one size of one product.
 */
@Entity
public class Price {
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;
	@ManyToOne
	Product product;
	@ManyToOne
	Size size;
	/**
	 * A primitive int defaulting to 0, which is the value rows created without an explicit price
	 * carry.
	 */
	int price;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public Product getProduct() { return product; }
	public void setProduct(Product product) { this.product = product; }
	public Size getSize() { return size; }
	public void setSize(Size size) { this.size = size; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
}

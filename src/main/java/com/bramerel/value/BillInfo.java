package com.bramerel.value;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * Read-only: one row of the bill_info view per bill and size, with the copies and their amount.
 */
@Entity
@Immutable
@Table(name = "bill_info")
public class BillInfo {
	@Id
	Long id;
	@ManyToOne
	Bill bill;
	@ManyToOne
	Size size;
	int copies;
	int amount;

	public Long getId() { return id; }
	public Bill getBill() { return bill; }
	public Size getSize() { return size; }
	public int getCopies() { return copies; }
	public int getAmount() { return amount; }
}

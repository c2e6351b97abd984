/*
 * Checks PhotoManager's queries against the shared test database: today's bill count, confirmed
 * bills newest first, and customers by cellphone. It also checks sizes and styles per product, the
 * price rows made by the listing calls, and per-picture price lines. Rows from other tests remain,
 * so each test asserts on the rows it made or on a difference in counts.
 */
package com.bramerel.dao;

import static org.junit.Assert.*;

import com.base.util.Tools;
import com.bramerel.ShopTestCase;
import com.bramerel.value.Bill;
import com.bramerel.value.Customer;
import com.bramerel.value.Picture;
import com.bramerel.value.PictureSize;
import com.bramerel.value.Product;
import com.bramerel.value.Size;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class PhotoDAOTest extends ShopTestCase<Object> {

	/**
	 * Only the product, created date and check1 are set; product may be null.
	 */
	private Bill bill(Product product, Timestamp created, Boolean check1) {
		Bill b = new Bill();
		b.setProduct(product);
		b.setCreatedDate(created);
		b.setCheck1(check1);
		manager().saveBill(b);
		return b;
	}

	private void picture(Bill bill, int sn, Size size, int copies) {
		Picture p = new Picture();
		p.setBill(bill);
		p.setSn(sn);
		p.setSize(size);
		p.setCopies(copies);
		manager().savePicture(p);
	}

	@Test
	public void countsOnlyTodaysBills() {
		// Read before adding bills, because earlier tests may already have bills dated today.
		int before = manager().getBillCountByDate();
		bill(null, Tools.getCurrentTimestamp(), null);
		// Two days back, 2 × 86,400,000 ms, lands on an earlier calendar date and must not be
		// counted.
		bill(null, new Timestamp(System.currentTimeMillis() - 86400000L * 2), null);
		assertEquals(before + 1, manager().getBillCountByDate());
	}

	@Test
	public void listsConfirmedBillsNewestFirst() {
		// One minute older than newer, so newest-first order puts it after newer.
		Bill older = bill(null, new Timestamp(System.currentTimeMillis() - 60000), true);
		Bill newer = bill(null, Tools.getCurrentTimestamp(), true);
		Bill unconfirmed = bill(null, Tools.getCurrentTimestamp(), false);
		List<Bill> list = manager().getBillList();
		int n = list.indexOf(find(list, newer)), o = list.indexOf(find(list, older));
		// n >= 0 shows newer was listed. n < o also fails when older is missing, because o is then
		// -1.
		assertTrue(n >= 0 && n < o);
		assertNull(find(list, unconfirmed));
	}

	private Bill find(List<Bill> list, Bill b) {
		// Compares ids rather than object identity.
		for (Bill x : list) if (x.getId().equals(b.getId())) return x;
		return null;
	}

	@Test
	public void findsCustomerByCellphone() {
		Customer c = customer(null, "0911000111");
		assertEquals(c.getId(), manager().findCustomerByCellphone("0911000111").getId());
		// An unknown number gives null rather than an exception.
		assertNull(manager().findCustomerByCellphone("0000000000"));
	}

	@Test
	public void sizesAndStylesOfAProduct() {
		Product p = product("postcards"), other = product("posters");
		// mine is offered for both products and the 20x30 size only for other, so p has one size
		// and other has two.
		Size mine = size(4, 6, p, other);
		size(20, 30, other);
		stytle("matte", p);
		stytle("glossy", other);
		List<Size> sizes = manager().getSizeListByProduct(p);
		assertEquals(1, sizes.size());
		assertEquals(mine.getId(), sizes.get(0).getId());
		assertEquals(2, manager().getSizeListByProduct(other).size());
		assertEquals(1, manager().getStytleListByProduct(p).size());
		assertEquals("matte", manager().getStytleListByProduct(p).get(0).getName());
	}

	@Test
	public void priceIniti_givesEveryLinkAPriceOnce() {
		Product p = product("mugs");
		Size s = size(8, 10, p);
		// No price row exists for the pair before any product listing.
		assertNull(manager().getPriceByProduct(p, s));
		manager().getProductList();
		// Listed twice to show that a second listing adds no second row: there is one price row,
		// and its price is 0.
		manager().getProductList();
		assertEquals(1, manager().getPriceByProduct(p).size());
		assertEquals(0, manager().getPriceByProduct(p, s).getPrice());
	}

	@Test
	public void pictureLinesAreUnitPriceTimesCopies() {
		Product p = product("prints");
		Size small = size(3, 5, p), large = size(5, 7, p);
		// Prices are set by direct SQL on the rows the listing created.
		price(p, small, 15);
		price(p, large, 40);
		Bill b = bill(p, Tools.getCurrentTimestamp(), null);
		// Photo 1 is 4 small at 15 = 60 plus 1 large at 40 = 40, total 100. Photo 2's 2 small
		// copies, worth 30, belong to sn 2 and must not be counted.
		picture(b, 1, small, 4);
		picture(b, 1, large, 1);
		picture(b, 2, small, 2);
		assertEquals(15, manager().getPriceByProduct(p, small).getPrice());
		int total = 0;
		for (PictureSize ps : manager().getSizeListByPicture(b, 1)) {
			assertEquals(ps.getEachprice() * ps.getCopies(), ps.getSum());
			total += ps.getSum();
		}
		assertEquals(100, total);
		// Sets ignore order and duplicates; the list must hold the Integers 1 and 2, the distinct
		// sn values of this bill.
		assertEquals(new HashSet<Object>(Arrays.asList(1, 2)), new HashSet<Object>(manager().getPictureByBill(b)));
	}
}

/*
 * Drives the back-office actions for bills, products, shops and sizes through run and proxy from
 * ShopTestCase, then reads the stored result back through manager() and jdbc(). Each test builds
 * its own customer, product or size with the base class helpers, and savedBill is shared by the
 * bill tests. The attachment tests have to set the upload on the action before it executes, so
 * they build an ActionProxy instead of calling run. The access test renames a function key in
 * app_function and renames it back in finally, so the shop pages are allowed again afterwards.
 */
package com.bramerel.web.action;

import static org.junit.Assert.*;

import com.base.util.Tools;
import com.bramerel.ShopTestCase;
import com.bramerel.value.Bill;
import com.bramerel.value.Customer;
import com.bramerel.value.Price;
import com.bramerel.value.Product;
import com.bramerel.value.Shop;
import com.bramerel.value.Size;
import com.common.web.action.CommonActionSupport;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The back office: bills, products, shops, sizes, through struts.xml's office package.
 */
public class OfficeActionTest extends ShopTestCase<CommonActionSupport> {

	/**
	 * The customer is created here, so the bill list for that customer can hold only this bill; a
	 * count of one also shows the save made no duplicate, and noteTime goes in as its own text
	 * parameter, not as a bill field.
	 */
	private Bill savedBill() throws Exception {
		Customer c = customer("Cy", null);
		Product p = product("Frames");
		run("/office/bill_execute.action", "bill.no", "B1", "bill.customerId", c.getId(), "bill.productId", p.getId(),
				"noteTime", "2026-12-01 10:30:00");
		List<Bill> bills = manager().getBillListByCustomer(c);
		assertEquals(1, bills.size());
		assertEquals(p.getId(), bills.get(0).getProduct().getId());
		return bills.get(0);
	}

	@Test
	public void billSaveTakesCustomerProductAndNoteTime() throws Exception {
		Bill bill = savedBill();
		assertEquals("B1", bill.getNo());
		assertEquals(Tools.convertToDate("2026-12-01 10:30:00"), bill.getNoteTime());
		assertNotNull(bill.getLastModifiedDate());
	}

	@Test
	public void completeNotifiesTheCustomerOnce() throws Exception {
		Bill bill = savedBill();
		// Counts notice rows first, so the check is relative and notices left by other tests do
		// not matter.
		int before = jdbc().queryForObject("select count(*) from dbo.notice", Integer.class);
		run("/office/bill_save1.action", "bill.id", bill.getId(), "bill.complete", true);
		// Completing the bill adds two notice rows and also sets note and noteTime on the bill.
		assertEquals(before + 2, (int) jdbc().queryForObject("select count(*) from dbo.notice", Integer.class));
		bill = manager().getBillById(bill.getId());
		assertTrue(bill.getComplete() && bill.getNote());
		assertNotNull(bill.getNoteTime());

		// A second save with note already true must add no rows, so completing a noted bill sends
		// nothing again.
		run("/office/bill_save1.action", "bill.id", bill.getId(), "bill.complete", true, "bill.note", true);
		assertEquals(before + 2, (int) jdbc().queryForObject("select count(*) from dbo.notice", Integer.class));
	}

	@Test
	public void productPricesAreEditedAsPriceFields() throws Exception {
		Product p = product("Canvas");
		size(30, 40, p);
		((ProductAction) run("/office/product_list.action")).getProductList();
		List<Price> prices = manager().getPriceByProduct(p);
		assertEquals(1, prices.size());
		// Each price is posted under the name price followed by its id, so a price with id 17
		// would be sent as price17=250.
		run("/office/product_execute.action", "product.id", p.getId(), "product.name", "Canvas", "price" + prices.get(0).getId(), 250);
		assertEquals(250, manager().getPriceByProduct(p).get(0).getPrice());
	}

	private Product saveAttachment(Product p, String fileName, Object... params) throws Exception {
		File upload = File.createTempFile("upload", ".txt");
		Files.write(upload.toPath(), fileName.getBytes());
		// Appends the product name and id to the caller's extras, so callers pass only attachment
		// parameters; with four extras the array grows to eight.
		Object[] all = Arrays.copyOf(params, params.length + 4);
		all[params.length] = "product.name";
		all[params.length + 1] = "Cards";
		all[params.length + 2] = "product.id";
		all[params.length + 3] = p.getId();
		// A proxy lets the file and its name be set on the action between building it and execute.
		ActionProxy proxy = proxy("/office/product_execute.action", all);
		((ProductAction) proxy.getAction()).setFileAttachment(upload);
		((ProductAction) proxy.getAction()).setFileAttachmentFileName(fileName);
		proxy.execute();
		return manager().getProductById(p.getId());
	}

	@Test
	public void productAttachmentIsKeptOrReplaced() throws Exception {
		// Attachments are stored here in a subfolder named by the product id.
		String dir = "target/photoshop/attachment/";
		Product p = saveAttachment(product("Cards"), "old.txt");
		assertEquals("old.txt", p.getAttachment().getFileName());
		File old = new File(dir + p.getId() + "/old.txt");
		assertTrue(old.isFile());

		// Saving with the current attachment id and name but no new file keeps the attachment as
		// it was.
		run("/office/product_execute.action", "product.id", p.getId(), "product.name", "Cards",
				"product.attachmentId", p.getAttachment().getId(), "product.attachmentFileName", "old.txt");
		assertEquals("old.txt", manager().getProductById(p.getId()).getAttachment().getFileName());

		// removeAttachment=1 together with a new file replaces the attachment record and deletes
		// the old file from disk.
		p = saveAttachment(p, "new.txt", "removeAttachment", "1", "product.attachmentId", p.getAttachment().getId(),
				"product.attachmentFileName", "old.txt");
		assertEquals("new.txt", p.getAttachment().getFileName());
		assertFalse(old.exists());
		assertTrue(new File(dir + p.getId() + "/new.txt").isFile());
	}

	@Test
	public void productCopyHasNoIdAndNoPrices() throws Exception {
		Product p = product("Albums");
		// Copying by selectedProductIds gives an unsaved product with the same name, a null id and
		// no prices.
		ProductAction copy = (ProductAction) run("/office/product_copy.action", "selectedProductIds", p.getId());
		assertNull(copy.getProduct().getId());
		assertEquals("Albums", copy.getProduct().getName());
		assertTrue(copy.getPricesByProduct().isEmpty());
	}

	@Test
	public void shopDatesAndCreatedDate() throws Exception {
		run("/office/shop_execute.action", "shop.name", "Harbour", "beginDate", "2026-12-01", "endDate", "2027-01-31");
		// The shop just saved is taken to be the last one in the shop list.
		Shop shop = manager().getShopList().get(manager().getShopList().size() - 1);
		assertEquals(Tools.convertToDate("2027-01-31"), shop.getEndDate());
		assertNotNull(shop.getCreatedDate());

		ShopAction edit = (ShopAction) run("/office/shop_edit.action", "shop.id", shop.getId());
		// Edit returns beginDate as a full timestamp string, with the midnight time added.
		assertEquals("2026-12-01 00:00:00", edit.getBeginDate());
		// An empty endDate clears the end date, while createdDate must stay as it was when the
		// shop was first saved.
		run("/office/shop_execute.action", "shop.id", shop.getId(), "shop.name", "Harbour", "beginDate", "2026-12-02", "endDate", "");
		Shop saved = manager().getShopById(shop.getId());
		assertEquals(Tools.convertToDate("2026-12-02"), saved.getBeginDate());
		assertNull(saved.getEndDate());
		assertEquals(shop.getCreatedDate(), saved.getCreatedDate());
	}

	@Test
	public void sizeProductsAreChosenByIdsAndCopied() throws Exception {
		Product a = product("Banners"), b = product("Flags");
		// productsIds names the products the new size belongs to.
		run("/office/size_execute.action", "size.width", 60, "size.height", 90, "productsIds", a.getId());
		List<Size> sizes = manager().getSizeListByProduct(a);
		assertEquals(1, sizes.size());
		Size size = sizes.get(0);

		SizeAction edit = (SizeAction) run("/office/size_edit.action", "size.id", size.getId());
		// Edit splits the products into those chosen for the size and the remaining choices, and a
		// chosen product is left out of the choices.
		assertEquals(Arrays.asList(a), edit.getObject_productsList());
		assertTrue(edit.getProductsList().contains(b));
		assertFalse(edit.getProductsList().contains(a));

		// Copy keeps the size's fields and chosen product ids but clears the id.
		SizeAction copy = (SizeAction) run("/office/size_copy.action", "selectedSizeIds", size.getId());
		assertNull(copy.getSize().getId());
		assertEquals(60, copy.getSize().getWidth());
		assertArrayEquals(new Long[] { a.getId() }, copy.getProductsIds());
	}

	@Test
	public void actionWithoutItsFunctionOnFileIsRefused() throws Exception {
		// With the SHOP key renamed, the shop list is refused with status 403; finally puts the
		// key back even if an assertion fails, so the list and the index succeed afterwards.
		jdbc().update("update app_function set fkey = ? where fkey = ?", "SHOP-OFF", "SHOP");
		try {
			run("/office/shop_list.action");
			assertEquals("refused", result);
			assertEquals(403, response.getStatus());
		} finally {
			jdbc().update("update app_function set fkey = ? where fkey = ?", "SHOP", "SHOP-OFF");
		}
		run("/office/shop_list.action");
		assertEquals("success", result);
		run("/index.action");
		assertEquals("success", result);
	}
}

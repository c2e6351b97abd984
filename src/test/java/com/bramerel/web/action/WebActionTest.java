/*
 * Walks the customer-facing WebAction flow: register or log in by cellphone, choose a product,
 * upload and resize photos, order, confirm, then review and download the bill's photos. The
 * @Before setup gives each test a product with two sizes priced 15 and 40, one style, and a
 * customer with a fresh phone number. Log-in rests on the userId cookie the response sets, which
 * is copied onto the next request. visit and order chain the actions in the order they depend on
 * each other, and the upload folder is kept in the session attribute tempdir. Results are checked
 * as files under the MyProperties paths and as rows read through manager().
 */
package com.bramerel.web.action;

import static org.junit.Assert.*;

import com.base.util.MyProperties;
import com.base.util.Tools;
import com.bramerel.ShopTestCase;
import com.bramerel.value.Bill;
import com.bramerel.value.BillInfo;
import com.bramerel.value.Customer;
import com.bramerel.value.Picture;
import com.bramerel.value.PictureSize;
import com.bramerel.value.Product;
import com.bramerel.value.Size;
import com.bramerel.value.Stytle;
import com.opensymphony.xwork2.ActionProxy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.FileAlreadyExistsException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.Test;

public class WebActionTest extends ShopTestCase<WebAction> {
	/**
	 * Static, so phone numbers stay distinct across the separate instances JUnit makes for each
	 * test, since customers are looked up by cellphone.
	 */
	private static int phones;
	private Product product;
	private Size small, large;
	private Stytle matte;
	private Customer customer;

	@Before
	public void shop() {
		product = product("Prints");
		small = size(4, 6, product);
		large = size(5, 7, product);
		matte = stytle("Matte", product);
		price(product, small, 15);
		price(product, large, 40);
		customer = customer("Ann", phone());
	}

	private String phone() {
		// Gives 09331, then 09332, and so on.
		return "0933" + (++phones);
	}

	private File photo(String name, int width, int height) throws Exception {
		File f = File.createTempFile("photo", name);
		// Writes a blank JPEG of the given size, so resizing has real pixel dimensions to work on.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}

	/** The customer logs in, and the browser sends back the userId cookie. */
	private void logIn(Customer c) throws Exception {
		// run builds the action with the cellphone, and loginCellphone is then called on it; the
		// userId cookie it sets on the response is copied to the request, so later actions see the
		// customer as logged in.
		run("/loginCellphone.action", "cellphone", c.getCellphone()).loginCellphone();
		request.setCookies(response.getCookie("userId"));
	}

	/** The upload page posts these photos under these names. */
	private void savePhotos(File[] files, String... names) throws Exception {
		// Built as a proxy so the file and name arrays can be set before execute; files and names
		// pair up by index.
		ActionProxy proxy = proxy("/savePhotos.action");
		((WebAction) proxy.getAction()).setPhotoFile(files);
		((WebAction) proxy.getAction()).setPhotoFileFileName(names);
		proxy.execute();
	}

	/** A visit of the logged-in customer: index, product, two uploaded photos. */
	private String visit() throws Exception {
		logIn(customer);
		run("/index.action");
		run("/selectProduct.action", "product.id", product.getId());
		run("/upload.action", "product.id", product.getId());
		assertEquals("success", result);
		// One wide and one tall photo whose names differ in case and dot count; both end up as
		// numbered files.
		savePhotos(new File[] { photo("a", 800, 400), photo("b", 300, 600) }, "Beach.JPG", "my.party.jpg");
		// resizer makes the thumbnails, so it has to run after savePhotos.
		run("/resizer.action");
		return (String) request.getSession().getAttribute("tempdir");
	}

	/** Photo 1: 2 x 4X6 and 1 x 5X7; photo 2: 3 x 4X6. */
	private Bill order() throws Exception {
		visit();
		// hsizeN-sizeId is the number of prints of photo N in that size and styN is its style;
		// photo 1 costs 2x15 + 1x40 = 70 and photo 2 costs 3x15 = 45, which makes the total of
		// 115.
		WebAction a = run("/saveBill.action", "sty1", matte.getId(), "sty2", matte.getId(), "totalPrice", 115,
				"hsize1-" + small.getId(), 2, "hsize1-" + large.getId(), 1, "hsize2-" + small.getId(), 3, "hsize2-" + large.getId(), 0);
		// The action passes the new bill's id on as its xwork parameter.
		assertEquals("bill.id=" + a.getBill().getId(), a.getXworkParam());
		return manager().getBillById(a.getBill().getId());
	}

	@Test
	public void registerThenLogIn() throws Exception {
		String cellphone = phone();
		WebAction a = run("/registerCustomer.action", "customer.name", "Bo", "customer.cellphone", cellphone);
		// returnValue 1 means the customer was registered; registering the same cellphone again
		// gives 0.
		assertEquals("1", a.registerCustomer().get("returnValue"));
		// The userId cookie is the customer's id, a dot and more text, so it carries more than the
		// bare id.
		assertTrue(response.getCookie("userId").getValue().startsWith(manager().findCustomerByCellphone(cellphone).getId() + "."));
		assertEquals("Bo", response.getCookie("customername").getValue());
		assertEquals("0", run("/registerCustomer.action", "customer.name", "Bo", "customer.cellphone", cellphone).registerCustomer().get("returnValue"));

		assertEquals("1", run("/loginCellphone.action", "cellphone", cellphone).loginCellphone().get("returnValue"));
		// An unknown cellphone gives 0.
		assertEquals("0", run("/loginCellphone.action", "cellphone", "0000").loginCellphone().get("returnValue"));
	}

	@Test
	public void uploadNeedsALoggedInCustomer() throws Exception {
		run("/index.action");
		// With no log-in cookie at all, upload ends in input.
		run("/upload.action", "product.id", product.getId());
		assertEquals("input", result);
		// a cookie that only names the customer's id is no log-in
		request.setCookies(new Cookie("userId", "" + customer.getId()));
		run("/index.action");
		run("/upload.action", "product.id", product.getId());
		assertEquals("input", result);
	}

	@Test
	public void uploadedPhotosAreNumberedAndThumbnailed() throws Exception {
		String tempdir = visit();
		// The uploaded photos are renamed 1.jpg and 2.jpg in upload order.
		String[] names = new File(MyProperties.getFilePath() + tempdir).list();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "1.jpg", "2.jpg" }, names);
		for (String name : names) {
			BufferedImage thumb = ImageIO.read(new File(MyProperties.getThumbnailPath() + tempdir + "/" + name));
			// fitted into limitWidth (240) x limitHeight (200)
			assertTrue(thumb.getWidth() <= 240 && thumb.getHeight() <= 200);
			// At least one side reaches its limit: 800x400 scales by 0.3 to 240x120, and 300x600
			// scales by one third to 100x200.
			assertTrue(thumb.getWidth() == 240 || thumb.getHeight() == 200);
		}
		assertEquals(2, run("/choose.action").getPhotos().length);

		// neither an upload named as a photo of the folder nor photos whose names are numbers that
		// other photos are to take replace a photo
		try {
			// An upload named 1.jpg into a folder that already holds 1.jpg throws
			// FileAlreadyExistsException out of execute.
			savePhotos(new File[] { photo("c", 20, 10) }, "1.jpg");
			fail("1.jpg replaced");
		} catch (FileAlreadyExistsException e) {
		}
		assertNotEquals(20, ImageIO.read(new File(MyProperties.getFilePath() + tempdir + "/1.jpg")).getWidth());
		// The index runs again before the next upload, and the folder is then read back from the
		// session instead of reusing the earlier tempdir.
		run("/index.action");
		File[] files = new File[6];
		// Widths 10 to 60 mark each file, so six distinct widths afterwards show that none was
		// overwritten, even though five of the names are numbers the renaming itself assigns.
		for (int i = 0; i < 6; i++) files[i] = photo("n", 10 * (i + 1), 10);
		savePhotos(files, "5.jpg", "4.jpg", "3.jpg", "2.jpg", "1.jpg", "x.jpg");
		run("/resizer.action");
		List<Integer> widths = new ArrayList<Integer>();
		for (File f : new File(MyProperties.getFilePath() + request.getSession().getAttribute("tempdir")).listFiles())
			widths.add(ImageIO.read(f).getWidth());
		Collections.sort(widths);
		assertEquals(Arrays.asList(10, 20, 30, 40, 50, 60), widths);
	}

	@Test
	public void saveBillRecordsPicturesAndCopiesPhotos() throws Exception {
		// A bill number is the today string plus a four-digit count of today's bills; with 7 bills
		// before, the new one ends in 0008.
		int before = manager().getBillCountByDate();
		Bill bill = order();
		assertEquals(Tools.todayString() + String.format("%04d", before + 1), bill.getNo());
		assertEquals(customer.getId(), bill.getCustomer().getId());
		assertEquals(Integer.valueOf(115), bill.getTotalPrice());
		List<Picture> pictures = manager().getPictureListByBill(bill);
		// Three pictures: photo 1 in two sizes and photo 2 in one, because a count of 0 makes no
		// picture.
		assertEquals(3, pictures.size());
		for (Picture p : pictures) {
			assertEquals(matte.getId(), p.getSty().getId());
			assertTrue(new File(MyProperties.getPhotoPath() + bill.getNo() + "/" + p.getRename()).isFile());
		}
		// Copied photos are named by bill number, photo number, size, count and style.
		assertTrue(new File(MyProperties.getPhotoPath() + bill.getNo() + "/" + bill.getNo() + "_2_4X6_3_Matte.jpg").isFile());

		visit();
		// Saving without a style parameter for the photo ends in the error result.
		run("/saveBill.action", "totalPrice", 30, "hsize1-" + small.getId(), 2);
		assertEquals("error", result);
	}

	@Test
	public void ordersPlacedTogetherGetTheirOwnNumbers() throws Exception {
		List<String> numbers = Collections.synchronizedList(new ArrayList<String>());
		List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < 4; i++) {
			// Each thread has its own webAction bean, yet the four bills created at the same time
			// must get four different numbers.
			WebAction a = (WebAction) applicationContext.getBean("webAction");
			threads.add(new Thread(() -> numbers.add(a.createBill(product, "t", 0).getNo())));
		}
		for (Thread t : threads) t.start();
		for (Thread t : threads) t.join();
		assertEquals(4, new HashSet<String>(numbers).size());
	}

	@Test
	public void leftOutPhotoIsRemembered() throws Exception {
		visit();
		// The session keeps a list of left-out photo ids; disabled=1 adds an id and 0 removes it,
		// so only photo 2 remains.
		run("/disabledPhoto.action", "photoId", 2, "disabled", 1);
		run("/disabledPhoto.action", "photoId", 1, "disabled", 1);
		run("/disabledPhoto.action", "photoId", 1, "disabled", 0);
		assertEquals(Arrays.asList(2), request.getSession().getAttribute("disabledPhoto"));
	}

	@Test
	public void checkoutListsEachPhotosLines() throws Exception {
		Bill bill = order();
		WebAction a = run("/checkout.action", "bill.id", bill.getId());
		// Checkout groups the pictures by photo, giving two entries for the three picture rows.
		assertEquals(2, a.getPictures().size());
		List<PictureSize> lines = a.getSizeListByPicture("" + bill.getId(), "1");
		assertEquals(2, lines.size());
		// Photo 1's lines add to 2x15 = 30 plus 1x40 = 40.
		assertEquals(30 + 40, lines.get(0).getSum() + lines.get(1).getSum());
		assertEquals(45, a.getSizeListByPicture("" + bill.getId(), "2").get(0).getSum());
	}

	@Test
	public void confirmThanksAndMyOrders() throws Exception {
		Bill bill = order();
		// Confirming stores the shipping fee, sets check1 and writes the customer's new address.
		run("/billConfirm.action", "bill.id", bill.getId(), "bill.sfee", 60, "customer.name", "Ann Lee",
				"customer.cellphone", customer.getCellphone(), "customer.address", "2 New Street");
		bill = manager().getBillById(bill.getId());
		assertTrue(bill.getCheck1());
		assertEquals(Integer.valueOf(60), bill.getSfee());
		assertEquals("2 New Street", manager().getCustomerById(customer.getId()).getAddress());

		WebAction thanks = run("/thanks.action", "bill.id", bill.getId());
		// getOrderPictures counts the picture rows (3), while billinfo has one entry per photo,
		// and their amounts add to 115.
		assertEquals(3, thanks.getOrderPictures());
		assertEquals(2, thanks.getBillinfo().size());
		int amount = 0;
		for (BillInfo info : thanks.getBillinfo()) amount += info.getAmount();
		assertEquals(115, amount);

		List<Bill> mine = run("/list.action").getBillListByCustomer();
		assertEquals(bill.getId(), mine.get(0).getId());

		// With only the bare id as the cookie, listing fails while parsing it, and the test
		// expects that NumberFormatException.
		request.setCookies(new Cookie("userId", "" + customer.getId()));
		try {
			run("/list.action").getBillListByCustomer();
			fail("a cookie that only names the id lists the bills");
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void anotherCustomersBillIsRefused() throws Exception {
		Bill bill = order();
		Customer bo = customer("Bo", phone());
		logIn(bo);
		run("/index.action");
		// Another logged-in customer is refused on checkout, thanks and confirm.
		run("/checkout.action", "bill.id", bill.getId());
		assertEquals("refused", result);
		run("/thanks.action", "bill.id", bill.getId());
		assertEquals("refused", result);
		run("/billConfirm.action", "bill.id", bill.getId(), "bill.sfee", 60, "customer.name", "Bo",
				"customer.cellphone", bo.getCellphone(), "customer.address", "1 Old Street");
		assertEquals("refused", result);
		// The refused confirm must leave the owner's name and the bill's check1 unchanged.
		assertEquals("Ann", manager().getCustomerById(customer.getId()).getName());
		assertNotEquals(Boolean.TRUE, manager().getBillById(bill.getId()).getCheck1());
	}

	@Test
	public void billZipHoldsTheBillsPhotos() throws Exception {
		Bill bill = order();
		run("/billZip.action", "bill.id", bill.getId());
		// The zip is written under the file path, named by the bill number, with one entry for
		// each picture.
		try (ZipFile zip = new ZipFile(MyProperties.getFilePath() + bill.getNo() + ".zip")) {
			assertEquals(3, zip.size());
			assertNotNull(zip.getEntry(bill.getNo() + "_1_5X7_1_Matte.jpg"));
		}
	}
}

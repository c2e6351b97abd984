/*
 * Runs a photo-print ordering flow: index gives each visit a random folder name in the session and
 * creates its upload and thumbnail folders; savePhotos stores the uploads there; resizer renumbers
 * them 1, 2, … and makes thumbnails; choose lists them; saveBill turns the posted choices into a
 * bill, picture rows and copies in the bill's own folder. State passes between requests through
 * the session attributes "tempdir", "customer", "product" and "disabledPhoto", so index must run
 * before the upload steps, and rename before saveBill, which reads files named i.jpg. Customers
 * are remembered by an HMAC-signed userId cookie, and bill pages refuse bills that belong to
 * another session customer.
 */
package com.bramerel.web.action;

import com.base.util.ImageResizer;
import com.base.util.MyProperties;
import com.base.util.Tools;
import com.common.web.action.CommonActionSupport;
import com.bramerel.service.PhotoManager;
import com.bramerel.value.Bill;
import com.bramerel.value.BillInfo;
import com.bramerel.value.Customer;
import com.bramerel.value.Picture;
import com.bramerel.value.PictureSize;
import com.bramerel.value.Price;
import com.bramerel.value.Product;
import com.bramerel.value.Size;
import com.bramerel.value.Stytle;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.servlet.http.Cookie;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class WebAction extends CommonActionSupport{

	private final Log log = LogFactory.getLog(WebAction.class);
	String cellphone;
	/**
	 * Name of this visit's upload folder, an MD5 of a random number; only index sets the field,
	 * and the other methods read it back from the session.
	 */
	String tempdir;
	Product product;
	/**
	 * File names found in the visit folder, filled by choose, saveBill and rename.
	 */
	String[] photos;
	MyProperties myProperties;
	Customer customer;
	/**
	 * Loaded copies for billConfirm, so that the posted bill and customer stay available as the
	 * form's values.
	 */
	Customer customer1;
	Size size;
	Bill bill;
	Bill bill1;
	/**
	 * Number of picture rows of the bill, set by thanks.
	 */
	int orderPictures;
	Date pickupDate;
	List<BillInfo> billinfo;
	String msg;
	int photoId;
	int disabled;
	/**
	 * Ids of photos the visitor has switched off, kept in the session between requests.
	 */
	Vector<Integer> disabledPhoto;
	List<Picture> pictures;
	/**
	 * Posted total, stored unchanged on the new bill.
	 */
	int totalPrice;
	String code;
	/**
	 * Parallel to photoFileFileName: entry i of one is the uploaded file whose client name is
	 * entry i of the other.
	 */
	File[] photoFile;
	String[] photoFileFileName;
	/**
	 * HMAC key for the userId cookie; signing and checking both throw if it is null.
	 */
	String cookieSecret;
		
	/**
	 * The narrower parameter type makes injection supply a PhotoManager, which the cast in
	 * getGenericManager relies on.
	 */
	public void setGenericManager(PhotoManager genericManager) {
		super.setGenericManager(genericManager);
	}

	@Override
	public PhotoManager getGenericManager() {
		return (PhotoManager) super.getGenericManager();		
	}
	

	public String list(){
		return SUCCESS;
	}

	
	
	
	/**
	 * Needs a logged-in session customer, otherwise INPUT; the product is reloaded from the posted
	 * id so the session holds the stored one.
	 */
	public String upload(){
		customer = (Customer) getSession().getAttribute("customer");
		if(customer==null){
			return INPUT;
		}else{
			product = getGenericManager().getProductById(product.getId());
			getSession().setAttribute("product", product);	
		}	
		return SUCCESS;
	}

	/**
	 * Same product reload as upload, with no login check.
	 */
	public String selectProduct(){
		System.out.println("selectProduct product.id="+product.getId());
		product = getGenericManager().getProductById(product.getId());
		getSession().setAttribute("product", product);	
		
		return SUCCESS;
	}
	
	/**
	 * Each visit gets a fresh folder, and the disabled set from an earlier visit is dropped. The
	 * customer is restored only when the cookie's signature checks out; a bad id or failed lookup
	 * is ignored and leaves the visitor anonymous.
	 */
	public String index(){
		tempdir = md5(""+Math.random());
		System.out.println(tempdir);
		getSession().setAttribute("tempdir", tempdir);
		makeDir(tempdir);
		getSession().removeAttribute("disabledPhoto");
		
		System.out.println("userId="+getCookies("userId"));
		String userId = verifiedUserId();
		try{
			if(userId!=null){
				customer = getGenericManager().getCustomerById(Long.parseLong(userId));
				if(customer!=null)
					getSession().setAttribute("customer", customer);
			}
		}catch(Exception e){}
		return SUCCESS;
	}
	
	/**
	 * Scales one fixed file to 75 by 75 regardless of aspect ratio and writes the JPEG bytes
	 * straight to the response; errors are printed and SUCCESS is still returned.
	 */
	public String photoResize(){
		try{
			 String srcImageFile = "D://tmp//photo//20150310_141614.jpg"; 
			
			 BufferedImage src = ImageIO.read(new File(srcImageFile));
			 
			 Image image = src.getScaledInstance(75,75,Image.SCALE_DEFAULT);
			 BufferedImage tag = new BufferedImage(75,75,BufferedImage.TYPE_INT_RGB);
			 Graphics g = tag.getGraphics();
			 g.drawImage(image, 0, 0, null); // 绘制缩小后的图 
			 g.dispose();  
			 
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 ImageIO.write(tag,"JPEG",baos);
			 byte[] bytes = baos.toByteArray();
			 OutputStream o = this.getHttpServletResponse().getOutputStream();
			 o.write(bytes);
			 o.flush();
			 o.close(); 
	         getHttpServletResponse().flushBuffer();
		}catch(Exception e){
			System.out.println("photoResize error="+e.toString());
		}
		
		return SUCCESS;
	}
	
	/**
	 * Today's string followed by the day's bill count plus one, padded to four digits: with 12
	 * bills counted the suffix is "0013"; past 9999 the suffix grows to five digits.
	 */
	public String getLastBillNo(){
		String today = Tools.todayString();
		String count = String.format("%04d", getGenericManager().getBillCountByDate()+1);
		return today+count;
	}
	
	/**
	 * Uses the customer field, so callers set it first; the visit folder name is stored as the
	 * bill's thumbnail. The bill folder is created after saving, outside the lock.
	 */
	public Bill createBill(Product product,String tempdir,int totalPrice){
		Bill bill = new Bill();
		
		bill.setCustomer(customer);
		bill.setCreatedDate(Tools.getCurrentTimestamp());
		// One numbering at a time, until the bill that takes the number is saved.
		synchronized (WebAction.class) {
			bill.setNo(getLastBillNo());
			bill.setProduct(product);
			bill.setThumbnail(tempdir);
			bill.setTotalPrice(totalPrice);
			getGenericManager().saveBill(bill);
		}
		makeBillDir(bill);
		return bill;
	}
	
	
	/**
	 * Reloads the bill from the posted id so the ownership check sees stored data. The pickupDate
	 * set here is replaced whenever getPickupDate is read.
	 */
	public String thanks(){
		System.out.println("thanks...");
		bill = getGenericManager().getBillById(bill.getId());
		if (!ownBill(bill)) return "refused";
		orderPictures = getGenericManager().getPictureListByBill(bill).size();
		pickupDate = new Date();
		billinfo = getGenericManager().getBillInfo(bill);		
		return SUCCESS;
	}
	
	
	public String checkout(){
		System.out.println("checkout...");
		bill  = getGenericManager().getBillById(bill.getId());
		if (!ownBill(bill)) return "refused";
		pickupDate = new Date();
		pictures = getGenericManager().getPictureByBill(bill);
		return SUCCESS;
	}
	
	/**
	 * disabled 0 removes the id; disabled 1 removes it and adds it again, so the id appears once
	 * at most; any other value leaves the set as it was. The set is written back to the session in
	 * every case.
	 */
	public String disabledPhoto(){
		disabledPhoto = (Vector<Integer>) getSession().getAttribute("disabledPhoto");
		if(disabledPhoto==null){
			System.out.println("disabledPhoto new");
			disabledPhoto = new Vector<Integer>();
		}
		// The int is boxed to an Integer, so removeElement matches by value, not by index.
		if(disabled==0)
			disabledPhoto.removeElement(photoId);
		if(disabled==1){
			disabledPhoto.removeElement(photoId);
			disabledPhoto.addElement(photoId);
		}
		
		getSession().setAttribute("disabledPhoto", disabledPhoto);
		
		return SUCCESS;
	}
	
	/**
	 * The posted bill supplies only the id and the shipping fee, and the posted customer supplies
	 * name, cellphone and address, which overwrite the stored customer of the bill. Exceptions are
	 * printed and still return SUCCESS.
	 */
	public String billConfirm(){
		try{
			bill1= getGenericManager().getBillById(bill.getId());
			if (!ownBill(bill1)) return "refused";
			bill1.setCheck1(true);
			bill1.setSfee(bill.getSfee());
			getGenericManager().saveBill(bill1);
			customer1 = bill1.getCustomer();
			customer1.setName(customer.getName());
			customer1.setCellphone(customer.getCellphone());
			customer1.setAddress(customer.getAddress());
			getGenericManager().saveCustomer(customer1);
			
		}catch(Exception e){
			System.out.println("billConfirm error="+e.toString());
		}	
			
		return SUCCESS;
	}
	
	
	
	/**
	 * Any exception returns ERROR, but the bill and any pictures saved before it remain.
	 */
	public String saveBill(){		
		try{
			product = (Product) getSession().getAttribute("product");
			customer = (Customer) getSession().getAttribute("customer"); 
			String tempdir = (String) getSession().getAttribute("tempdir");					
			
			bill = createBill(product,tempdir,totalPrice);
			
			myProperties = getMyProperties();
			File dir = new File(MyProperties.getFilePath()+tempdir+"/");
			photos = dir.list();
			int i=1;
			// Photos are numbered from 1 in listing order, matching the numbers rename gave the
			// files.
			for(String afile :photos){
				List<Size> ls = getGenericManager().getSizeListByProduct(product);
				// Form fields are keyed by photo number and size id: photo 2 with size id 5 reads
				// "sty2" and "hsize2-5"; a missing field makes parsing throw.
				String sty = getHttpServletRequest().getParameter("sty"+i);
				Stytle stytle = getGenericManager().getStytleById(Long.parseLong(sty));
				for(int j=0;j<ls.size();j++){
					Size s = ls.get(j);	
					String field = "hsize"+i+"-"+s.getId();
					int copies = Integer.parseInt(getHttpServletRequest().getParameter(field));
					// A size with zero copies gets no picture row and no file copy.
					if(copies!=0){
						Picture picture = new Picture();
						picture.setBill(bill);
						picture.setSn(i);
						picture.setCopies(copies);
						picture.setSize(s);
						picture.setSty(stytle);
						picture.setCreatedDate(Tools.getCurrentTimestamp());
						picture.setLastModifiedDate(Tools.getCurrentTimestamp());
						// For photo 2 at 10 by 15 with 3 copies, the name is the bill number
						// followed by "_2_10X15_3_" and the style name, ending in ".jpg".
						String filename = bill.getNo()+"_"+i+"_"+s.getWidth()+"X"+s.getHeight()+"_"+copies+"_"+ stytle.getName() + ".jpg";
						picture.setRename(filename);
						getGenericManager().savePicture(picture);						
						
						
						//copy
						File source = new File(MyProperties.getFilePath()+tempdir+"/"+i+".jpg");
						File dest = new File(MyProperties.getPhotoPath()+bill.getNo()+"/"+filename);
						FileUtils.copyFile(source, dest);
					}
				}				
				i++;
			}

			System.out.println("bill.id="+bill.getId());
			// Passes the new bill's id on to the next result.
			appendXworkParam("bill.id="+bill.getId());
			return SUCCESS;
			
		}catch(Exception e){
			System.out.println("saveBill error="+e.toString());
		}	
		return ERROR;
	}
	
	/**
	 * Renames each file to its position plus its lowercased extension and writes a thumbnail
	 * bounded by limitWidth and limitHeight into the thumbnail folder of the same name. A file
	 * name with no dot makes substring throw. Every failure is rethrown as IllegalStateException,
	 * which resizer turns into ERROR.
	 */
	public void rename(){
		try{
			String tempdir = (String) getSession().getAttribute("tempdir");
			myProperties = getMyProperties();
			File dir = new File(MyProperties.getFilePath()+tempdir+"/");
			photos = dir.list();
			int i=1;
			for(String afile :photos){
				String extension = afile.substring(afile.lastIndexOf("."), afile.length()).toLowerCase();
				File oldfile = new File(MyProperties.getFilePath()+tempdir+"/"+afile);
				File newfile = new File(MyProperties.getFilePath()+tempdir+"/"+i+extension);
				// Fails rather than replace another photo of that name.
				Files.move(oldfile.toPath(), newfile.toPath());
				
				String source = MyProperties.getFilePath()+tempdir+"/"+i+extension;
				String target = MyProperties.getThumbnailPath()+tempdir+"/"+i+extension;
				ImageResizer.imageResize(source, target, Integer.parseInt(MyProperties.limitWidth), Integer.parseInt(MyProperties.limitHeight));
				
				i++;
			}	
			
		}catch(Exception e){
			System.out.println("rename error="+e.toString());
			throw new IllegalStateException(e);
		}
		
	}
	
	/**
	 * Both arguments arrive as strings and are parsed here; a non-numeric value throws. The bill
	 * field is replaced.
	 */
	public List<PictureSize> getSizeListByPicture(String billId, String sn){
		System.out.println("getSizeListByPicture...billId="+billId+"---sn="+sn);
		bill = getGenericManager().getBillById(Long.parseLong(billId));		
		return getGenericManager().getSizeListByPicture(bill,Integer.parseInt(sn));
	}
	
	/**
	 * Stores the photos posted by the upload page in the visit's folder, under their own names; a
	 * name that is in the folder already fails and replaces nothing.
	 */
	public String savePhotos() throws IOException{
		String tempdir = (String) getSession().getAttribute("tempdir");
		// A request with no files leaves photoFile null and skips the loop.
		for(int i=0;photoFile!=null && i<photoFile.length;i++){
			Files.copy(photoFile[i].toPath(), new File(MyProperties.getFilePath()+tempdir+"/"+photoFileFileName[i]).toPath());
		}
		return SUCCESS;
	}

	public void setPhotoFile(File[] photoFile) {
		this.photoFile = photoFile;
	}

	public void setPhotoFileFileName(String[] photoFileFileName) {
		this.photoFileFileName = photoFileFileName;
	}

	public String resizer(){
		try{
			System.out.println("resizer");
			rename();		
		}catch(Exception e){
			System.out.println("resizer error="+e.toString());
			return ERROR;
		}		
		return SUCCESS;
	}
	
	
	/**
	 * Returns an empty array on an exception, but null when the folder does not exist, because
	 * File.list returns null then.
	 */
	public String[] photoCount(){
		String[] a = {};
		try{
			String tempdir = (String) getSession().getAttribute("tempdir");
			myProperties = getMyProperties();
			File dir = new File(MyProperties.getFilePath()+tempdir+"/");
			a = dir.list();
		}catch(Exception e){
			System.out.println("photoCount error="+e.toString());
		}
		
		return a;
		
	}
	
	/**
	 * Fills the fields the photo-choice page shows from the session and the visit folder.
	 */
	public String choose(){	
		customer = (Customer) getSession().getAttribute("customer");
		product = (Product) getSession().getAttribute("product");
		photos = photoCount();		
		return SUCCESS;
	}
	
	public List<Size> getSizeListByProduct(){
		product = (Product) getSession().getAttribute("product");
		return getGenericManager().getSizeListByProduct(product);
	}
	
	/**
	 * Product comes from the session and size from the id; both feed the price lookup.
	 */
	public Price getPriceByProduct(Long sizeId){
		System.out.println("getPriceByProduct sizeId="+sizeId);
		product = (Product) getSession().getAttribute("product");
		size = getGenericManager().getSizeById(sizeId);
		return getGenericManager().getPriceByProduct(product, size);
	}
	
	public List<Stytle> getStytleListByProduct(){
		product = (Product) getSession().getAttribute("product");
		return getGenericManager().getStytleListByProduct(product);
	}
	
	public List<Product> getProductListOnLine(){
		return getGenericManager().getProductListOnLine();
	}
	
	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getTempdir() {
		return tempdir;
	}

	public void setTempdir(String tempdir) {
		this.tempdir = tempdir;
	}

	public String[] getPhotos() {
		return photos;
	}

	public void setPhotos(String[] photos) {
		this.photos = photos;
	}

	/**
	 * Paths are read through MyProperties' static accessors; the instance returned here is only
	 * stored in the field.
	 */
	@Override
	public MyProperties getMyProperties() {
		return myProperties;
	}
	
	/**
	 * Creates the bill's photo folder under the photo path, named by bill number; failures are
	 * printed, not thrown.
	 */
	public void makeBillDir(Bill bill){
		try{
			myProperties = getMyProperties();
			File ff = new File(MyProperties.getPhotoPath()+bill.getNo());
			ff.mkdirs();
		}catch(Exception e){
			System.out.println("makeBillDir error="+e.toString());
		}
		
	}

	public void setMyProperties(MyProperties myProperties) {
		this.myProperties = myProperties;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Size getSize() {
		return size;
	}

	public void setSize(Size size) {
		this.size = size;
	}

	public Bill getBill() {
		return bill;
	}

	public void setBill(Bill bill) {
		this.bill = bill;
	}
	
	public int getOrderPictures() {		
		return orderPictures;
	}

	public void setOrderPictures(int orderPictures) {
		this.orderPictures = orderPictures;
	}

	public List<BillInfo> getBillinfo() {
		return billinfo;
	}

	public void setBillinfo(List<BillInfo> billinfo) {
		this.billinfo = billinfo;
	}

	
	/**
	 * Computed on every read rather than returning the stored field: tomorrow at 17:00, keeping
	 * the current seconds and milliseconds, so a read at 10:23:45 gives 17:00:45 the next day.
	 */
	public Date getPickupDate() {
		Calendar c = Calendar.getInstance();
		//明天
		c.add(Calendar.DATE, 1);
		//下午5点
		c.set(Calendar.HOUR_OF_DAY, 17);
		c.set(Calendar.MINUTE, 00);
		
		pickupDate = c.getTime();
		return pickupDate;
	}

	/**
	 * returnValue "1" means created and logged in, "0" that the cellphone is taken, "2" that an
	 * error occurred. The customer is read back by cellphone after saving to get its id. The name
	 * cookie is URL-encoded as UTF-8 so that spaces and non-ASCII characters fit in a cookie
	 * value.
	 */
	public JSONObject registerCustomer() throws JSONException{
		JSONObject p = new JSONObject();
		try{
			System.out.println("cellphone="+customer.getCellphone()+"---email="+customer.getEmail()+"--name="+customer.getName());
			Customer c = getGenericManager().findCustomerByCellphone(customer.getCellphone());
			if(c==null){
				System.out.println("customer==null");
				
				Customer c1 = new Customer();
				System.out.println("customer.getName()==="+customer.getName());
				c1.setName(customer.getName());
				c1.setCellphone(customer.getCellphone());
				c1.setEmail(customer.getEmail());
				c1.setAddress(customer.getAddress());
				c1.setLastModifiedDate(Tools.getCurrentTimestamp());
				c1.setCreatedDate(Tools.getCurrentTimestamp());
				getGenericManager().saveCustomer(c1);
				customer = getGenericManager().findCustomerByCellphone(customer.getCellphone());
				p.accumulate("userId", customer.getId());
				p.accumulate("returnValue", "1");
				Cookie userId = new Cookie("userId",signUserId(customer.getId())); 
				userId.setMaxAge(Integer.MAX_VALUE); //使时间无限  
				getHttpServletResponse().addCookie(userId);
				Cookie customername = new Cookie("customername",URLEncoder.encode(customer.getName(),"UTF-8")); 
				customername.setMaxAge(Integer.MAX_VALUE); //使时间无限  
				getHttpServletResponse().addCookie(customername);
			}else{
				System.out.println("customer!=null");

				p.accumulate("returnValue", "0");	
			}
		}catch(Exception e){
			p.accumulate("returnValue", "2");
			System.out.println("registerCustomer="+e.toString());
		}
		return p;
	}
	
	/**
	 * Logs in by cellphone alone; returnValue "0" covers both an unknown number and an error, and
	 * "1" also sets the signed userId and name cookies.
	 */
	public JSONObject loginCellphone() throws JSONException{
		JSONObject p = new JSONObject();
		try{
			System.out.println("cellphone="+cellphone);
			Customer u = getGenericManager().findCustomerByCellphone(cellphone);
			if(u==null){
				p.accumulate("returnValue", "0");				
			}else{
				p.accumulate("returnValue", "1");
				p.accumulate("userId", u.getId());
				p.accumulate("customername", u.getName());
				Cookie userId = new Cookie("userId",signUserId(u.getId())); 
				userId.setMaxAge(Integer.MAX_VALUE); //使时间无限  
				getHttpServletResponse().addCookie(userId);
				Cookie customername = new Cookie("customername",URLEncoder.encode(u.getName(),"UTF-8")); 
				customername.setMaxAge(Integer.MAX_VALUE); //使时间无限  
				getHttpServletResponse().addCookie(customername);
			}
		}catch(Exception e){
			p.accumulate("returnValue", "0");
			System.out.println("loginCellphone="+e.toString());
		}
		return p;
	}
	
	
	/**
	 * Zips the bill's photo folder into the file path as the bill number plus ".zip"; errors are
	 * printed only.
	 */
	public void billZip(){
		try{
			System.out.println("bill.id="+bill.getId());
			bill = getGenericManager().getBillById(bill.getId());
			myProperties = getMyProperties();			
			String source = MyProperties.getPhotoPath()+bill.getNo();
			String destination = MyProperties.getFilePath()+bill.getNo()+".zip";
			Tools.zip(source, destination, false, "");
		}catch(Exception e){
			
			System.out.println("billZip error="+e.toString());
		}		
	}
	
	/**
	 * The same folder name is created under both the upload path and the thumbnail path, because
	 * rename reads from one and writes thumbnails to the other.
	 */
	public void makeDir(String dir){
		try{
			myProperties = getMyProperties();
			File ff = new File(MyProperties.getFilePath()+dir);
			ff.mkdirs();
			File ff1 = new File(MyProperties.getThumbnailPath()+dir);
			ff1.mkdirs();
			
		}catch(Exception e){
			System.out.println(e.toString());
		}
	}

	public List<Bill> getBillListByCustomer(){
		System.out.println("Cookies userId="+getCookies("userId"));
		// With no valid signed cookie, verifiedUserId gives null and Long.parseLong throws.
		customer = getGenericManager().getCustomerById(Long.parseLong(verifiedUserId()));
		return getGenericManager().getBillListByCustomer(customer);
	}

	/**
	 * The userId cookie's value: the customer's id and its HMAC under cookie.secret, so that a
	 * visitor cannot name another customer's id.
	 */
	private String signUserId(Object id) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(cookieSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			// The hex is zero-padded to 64 digits because BigInteger drops leading zeros; id 42
			// gives "42." followed by 64 hex digits.
			return id + "." + String.format("%064x", new BigInteger(1, mac.doFinal(String.valueOf(id).getBytes(StandardCharsets.UTF_8))));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The customer id of a userId cookie that signUserId made, or null.
	 */
	private String verifiedUserId() {
		String value = getCookies("userId");
		if (value == null || value.indexOf('.') < 0) return null;
		// The id is the text before the first dot; the whole value is re-signed from it and
		// compared with MessageDigest.isEqual, whose running time does not depend on where the
		// bytes first differ.
		String id = value.substring(0, value.indexOf('.'));
		return MessageDigest.isEqual(signUserId(id).getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8)) ? id : null;
	}

	/**
	 * Whether the bill is the one of the customer that index put in the session.
	 */
	private boolean ownBill(Bill bill) {
		Customer owner = (Customer) getSession().getAttribute("customer");
		// False when no customer is in the session or the bill has none; a null bill makes this
		// throw.
		return owner != null && bill.getCustomer() != null && owner.getId().equals(bill.getCustomer().getId());
	}

	public void setCookieSecret(String cookieSecret) {
		this.cookieSecret = cookieSecret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public int getDisabled() {
		return disabled;
	}

	public void setDisabled(int disabled) {
		this.disabled = disabled;
	}

	public Vector<Integer> getDisabledPhoto() {
		return disabledPhoto;
	}

	public void setDisabledPhoto(Vector<Integer> disabledPhoto) {
		this.disabledPhoto = disabledPhoto;
	}

	public List<Picture> getPictures() {
		return pictures;
	}

	public void setPictures(List<Picture> pictures) {
		this.pictures = pictures;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Bill getBill1() {
		return bill1;
	}

	public void setBill1(Bill bill1) {
		this.bill1 = bill1;
	}

	public Customer getCustomer1() {
		return customer1;
	}

	public void setCustomer1(Customer customer1) {
		this.customer1 = customer1;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}

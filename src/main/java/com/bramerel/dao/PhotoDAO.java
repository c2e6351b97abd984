/*
 * Declares the data-access operations for bills, customers, shops, pictures, products, sizes,
 * Stytle entries, prices and bill info, on top of the shared CommonDAO contract. Most entity types
 * get the same group of calls: save, remove by object or by id, find by id, and list. Further
 * lookups tie the entities together, such as a bill's pictures, the sizes and Stytle entries
 * linked to a product, or the price for a product and size pair.
 */
package com.bramerel.dao;

import com.common.dao.CommonDAO;
import com.bramerel.value.Bill;
import com.bramerel.value.BillInfo;
import com.bramerel.value.Customer;
import com.bramerel.value.Picture;
import com.bramerel.value.PictureSize;
import com.bramerel.value.Price;
import com.bramerel.value.Product;
import com.bramerel.value.Shop;
import com.bramerel.value.Size;
import com.bramerel.value.Stytle;

import java.util.List;

public interface PhotoDAO extends CommonDAO {

	// 数据码 Bill 功能
	public void saveBill(Bill item);

	public void removeBill(Bill item);
	
	public void removeBill(Long id);
	
	public Bill findBillById(Long id);
	
	public List<Bill> findAllBill();
	
	/**
	 * Takes no arguments; in PhotoDAOHibernate it counts the bills whose createdDate falls on the
	 * current day.
	 */
	public int getBillCountByDate();
	
	public List<Bill> getBillListByCustomer(Customer cus);
	
	// 数据码 Customer 功能
	public void saveCustomer(Customer item);

	public void removeCustomer(Customer item);
	
	public void removeCustomer(Long id);
	
	public Customer findCustomerById(Long id);
	
	public List<Customer> findAllCustomer();

	public Customer findCustomerByCellphone(String cellphone);
	
	// 数据码 Shop 功能
	public void saveShop(Shop item);

	public void removeShop(Shop item);
	
	public void removeShop(Long id);
	
	public Shop findShopById(Long id);
	
	public List<Shop> findAllShop();
	
	// 数据码 Picture 功能
	public void savePicture(Picture item);

	public void removePicture(Picture item);
	
	public void removePicture(Long id);
	
	public Picture findPictureById(Long id);
	
	public List<Picture> findPictureListByBill(Bill bill);
	
	// 数据码 Product 功能
	public void saveProduct(Product item);

	public void removeProduct(Product item);
	
	public void removeProduct(Long id);
	
	public Product findProductById(Long id);
	
	public List<Product> findAllProduct();
	
	public List<Product> findAllProductListOnLine();
	
	// 数据码 Size 功能
	public void saveSize(Size item);

	public void removeSize(Size item);
	
	public void removeSize(Long id);
	
	public Size findSizeById(Long id);
	
	public List<Size> findAllSize();
	
	/**
	 * Paired with getProductListByIds: this one turns products into an id array, and the other
	 * loads products back from such an array.
	 */
	public Long[] getIdsFromProductList(List<Product> tlist);

	public List<Product> getProductListByIds(Long[] ids);	
	
	public List<Size> getSizeListByProduct(Product product);
	
	/**
	 * Returns one PictureSize for each picture of the bill that has the given sn, carrying its
	 * copies, size, unit price and total.
	 */
	public List<PictureSize> getSizeListByPicture(Bill bill , int sn);
	
	// 数据码 Stytle 功能
	public void saveStytle(Stytle item);

	public void removeStytle(Stytle item);
	
	public void removeStytle(Long id);
	
	public Stytle findStytleById(Long id);
	
	public List<Stytle> findAllStytle();
	
	public List<Stytle> getStytleListByProduct(Product product);
	
	// 数据码 Price 功能
	public List<Price> getPriceByProduct(Product product);
	
	public void savePrice(Price item);
	
	public Price getPriceByProduct(Product product, Size size);
	
	// 数据码 BillInfo 功能
	public List<BillInfo> getBillInfo(Bill bill);
	
	/**
	 * In PhotoDAOHibernate each list element is a distinct sn value of the bill's pictures.
	 */
	public List<Picture> getPictureByBill(Bill bill);
}

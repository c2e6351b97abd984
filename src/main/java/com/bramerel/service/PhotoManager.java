/*
 * Declares the photo-order service: saving, removing and looking up bills, customers, shops,
 * pictures, products, sizes, styles and prices, plus a few queries that link them. Removals come
 * in pairs, one taking the entity and one taking its id. The web actions reach the store only
 * through this interface, and the shown implementation hands every call to a PhotoDAO.
 */
package com.bramerel.service;

import com.common.service.CommonManager;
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

public interface PhotoManager extends CommonManager {
    void saveBill(Bill val);
    void removeBill(Bill val);
    void removeBill(Long id);
    Bill getBillById(Long id);
    List<Bill> getBillList();
    /**
     * Takes no date argument, so any date it counts by is chosen below this interface.
     */
    int getBillCountByDate();
    List<Bill> getBillListByCustomer(Customer customer);

    void saveCustomer(Customer val);
    void removeCustomer(Customer val);
    void removeCustomer(Long id);
    Customer getCustomerById(Long id);
    List<Customer> getCustomerList();
    Customer findCustomerByCellphone(String cellphone);

    void saveShop(Shop val);
    void removeShop(Shop val);
    void removeShop(Long id);
    Shop getShopById(Long id);
    List<Shop> getShopList();

    void savePicture(Picture val);
    void removePicture(Picture val);
    void removePicture(Long id);
    Picture getPictureById(Long id);
    /**
     * Listed apart from getPictureByBill; the implementation sends the two to different DAO
     * methods.
     */
    List<Picture> getPictureListByBill(Bill bill);

    void saveProduct(Product val);
    void removeProduct(Product val);
    void removeProduct(Long id);
    Product getProductById(Long id);
    List<Product> getProductList();
    List<Product> getProductListOnLine();

    void saveSize(Size val);
    void removeSize(Size val);
    void removeSize(Long id);
    Size getSizeById(Long id);
    List<Size> getSizeList();
    
    /**
     * Pairs with getProductListByIds, so a product selection can travel as an id array and be
     * rebuilt as products.
     */
    Long[] getIdsFromProductList(List<Product> lst);
    List<Product> getProductListByIds(Long[] ids);
    
    List<Size> getSizeListByProduct(Product product);
    /**
     * Returns the sizes ordered for one picture of a bill, with the picture picked by its serial
     * number within that bill.
     */
    List<PictureSize> getSizeListByPicture(Bill bill, int sn);

    void saveStytle(Stytle val);
    void removeStytle(Stytle val);
    void removeStytle(Long id);
    Stytle getStytleById(Long id);
    List<Stytle> getStytleList();
    List<Stytle> getStytleListByProduct(Product product);
    
    /**
     * Overloaded: this form gives every price row of a product, and the two-argument form below
     * picks the single row for one size.
     */
    List<Price> getPriceByProduct(Product product);
    void savePrice(Price val);
    Price getPriceByProduct(Product product, Size size);
    
    List<BillInfo> getBillInfo(Bill bill);
    List<Picture> getPictureByBill(Bill bill);
    
}

package com.bramerel.service.impl;

import com.common.service.impl.CommonManagerImpl;
import com.bramerel.dao.PhotoDAO;
import com.bramerel.service.PhotoManager;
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

public class PhotoManagerImpl extends CommonManagerImpl implements PhotoManager{
    /**
     * Narrows the inherited DAO to PhotoDAO; a DAO of any other type set through the superclass
     * would make this cast throw ClassCastException on the first call.
     */
    public PhotoDAO getGenericDAO() {
        return (PhotoDAO) super.getGenericDAO();
    }

    /**
     * Typed to PhotoDAO so that injection by this setter can only supply a DAO that the cast above
     * accepts.
     */
    public void setGenericDAO(PhotoDAO dao) {
        super.setGenericDAO(dao);
    }
    
    public void saveBill(Bill val) {
        getGenericDAO().saveBill(val);
    }

    public void removeBill(Bill val) {
        getGenericDAO().removeBill(val);
    }

    public void removeBill(Long id) {
        getGenericDAO().removeBill(id);
    }

    /**
     * Returns whatever findBillById gives for an unknown id; the BillAction and ProductAction
     * callers use the result without a null check.
     */
    public Bill getBillById(Long id) {
        return getGenericDAO().findBillById(id);

    }

    public List<Bill> getBillList() {
        return getGenericDAO().findAllBill();
    }
    public int getBillCountByDate() {
        return getGenericDAO().getBillCountByDate();
    }
    
    public List<Bill> getBillListByCustomer(Customer customer) {
        return getGenericDAO().getBillListByCustomer(customer);
    }


    public void saveCustomer(Customer val) {
        getGenericDAO().saveCustomer(val);
    }

    public void removeCustomer(Customer val) {
        getGenericDAO().removeCustomer(val);
    }

    public void removeCustomer(Long id) {
        getGenericDAO().removeCustomer(id);
    }

    public Customer getCustomerById(Long id) {
        return getGenericDAO().findCustomerById(id);

    }

    public List<Customer> getCustomerList() {
        return getGenericDAO().findAllCustomer();
    }

    public Customer findCustomerByCellphone(String cellphone) {
        return getGenericDAO().findCustomerByCellphone(cellphone);
    }

    public void saveShop(Shop val) {
        getGenericDAO().saveShop(val);
    }

    public void removeShop(Shop val) {
        getGenericDAO().removeShop(val);
    }

    public void removeShop(Long id) {
        getGenericDAO().removeShop(id);
    }

    public Shop getShopById(Long id) {
        return getGenericDAO().findShopById(id);

    }

    public List<Shop> getShopList() {
        return getGenericDAO().findAllShop();
    }


    public void savePicture(Picture val) {
        getGenericDAO().savePicture(val);
    }

    public void removePicture(Picture val) {
        getGenericDAO().removePicture(val);
    }

    public void removePicture(Long id) {
        getGenericDAO().removePicture(id);
    }

    public Picture getPictureById(Long id) {
        return getGenericDAO().findPictureById(id);

    }

    /**
     * Routed to findPictureListByBill, while getPictureByBill below goes to getPictureByBill on
     * the DAO; the two queries may differ.
     */
    public List<Picture> getPictureListByBill(Bill bill) {
        return getGenericDAO().findPictureListByBill(bill);
    }

    public void saveProduct(Product val) {
        getGenericDAO().saveProduct(val);
    }

    public void removeProduct(Product val) {
        getGenericDAO().removeProduct(val);
    }

    public void removeProduct(Long id) {
        getGenericDAO().removeProduct(id);
    }

    public Product getProductById(Long id) {
        return getGenericDAO().findProductById(id);

    }

    public List<Product> getProductList() {
        return getGenericDAO().findAllProduct();
    }

    /**
     * The online filter lives in the DAO query; nothing here filters getProductList's result.
     */
    public List<Product> getProductListOnLine() {
    	return getGenericDAO().findAllProductListOnLine();
    }

    public void saveSize(Size val) {
        getGenericDAO().saveSize(val);
    }

    public void removeSize(Size val) {
        getGenericDAO().removeSize(val);
    }

    public void removeSize(Long id) {
        getGenericDAO().removeSize(id);
    }

    public Size getSizeById(Long id) {
        return getGenericDAO().findSizeById(id);

    }

    public List<Size> getSizeList() {
        return getGenericDAO().findAllSize();
    }

    /**
     * Both id conversions are done by the DAO, so an empty list or array goes to it as given.
     */
    public Long[] getIdsFromProductList(List<Product> lst) {
    	return getGenericDAO().getIdsFromProductList(lst);
    }
    
    public List<Product> getProductListByIds(Long[] ids) {
    	return getGenericDAO().getProductListByIds(ids);
    }
    public List<Size> getSizeListByProduct(Product product) {
    	return getGenericDAO().getSizeListByProduct(product);
    }
    /**
     * The serial number is passed through as given, so its base and range are whatever the DAO
     * expects.
     */
    public List<PictureSize> getSizeListByPicture(Bill bill, int sn) {
    	return getGenericDAO().getSizeListByPicture(bill, sn);
    }

    public void saveStytle(Stytle val) {
        getGenericDAO().saveStytle(val);
    }

    public void removeStytle(Stytle val) {
        getGenericDAO().removeStytle(val);
    }

    public void removeStytle(Long id) {
        getGenericDAO().removeStytle(id);
    }

    public Stytle getStytleById(Long id) {
        return getGenericDAO().findStytleById(id);

    }

    public List<Stytle> getStytleList() {
        return getGenericDAO().findAllStytle();
    }
    public List<Stytle> getStytleListByProduct(Product product) {
    	return getGenericDAO().getStytleListByProduct(product);
    }

    /**
     * Returns all price rows for the product; ProductAction reads each row's id to find the form
     * field that carries its new price.
     */
    public List<Price> getPriceByProduct(Product product) {
        return getGenericDAO().getPriceByProduct(product);
    }
    
    public void savePrice(Price val) {
        getGenericDAO().savePrice(val);
    }
    
    /**
     * The single-row lookup for one product and one size.
     */
    public Price getPriceByProduct(Product product, Size size) {
        return getGenericDAO().getPriceByProduct(product,size);
    }
    
    /**
     * Passes the bill to a DAO query that returns BillInfo rows rather than Bill entities.
     */
    public List<BillInfo> getBillInfo(Bill bill) {
        return getGenericDAO().getBillInfo(bill);
    }
    public List<Picture> getPictureByBill(Bill bill) {
        return getGenericDAO().getPictureByBill(bill);
    }
    
    
}

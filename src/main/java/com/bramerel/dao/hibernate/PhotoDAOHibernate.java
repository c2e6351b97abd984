/*
 * Implements PhotoDAO with Hibernate, using the template and session inherited from
 * CommonDAOHibernate. Saves, deletes and id lookups go through getHibernateTemplate(), while
 * filtered or ordered queries build Criteria or HQL on getHibernateSession(). Several methods
 * build on others here: removal by id first runs the matching find-by-id, getProductListByIds
 * loads each id through findProductById, and getSizeListByPicture prices each picture with
 * getPriceByProduct(product, size). The full product and size listings also run the dbo.priceIniti
 * stored procedure on the session's JDBC connection before they query.
 */
package com.bramerel.dao.hibernate;

import com.common.dao.hibernate.CommonDAOHibernate;
import com.bramerel.dao.PhotoDAO;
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

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.springframework.orm.ObjectRetrievalFailureException;

public class PhotoDAOHibernate extends CommonDAOHibernate implements PhotoDAO {

	// 数据码 Bill 功能
	public void saveBill(Bill val) {
		// saveOrUpdate lets one method serve both new and existing bills; every save method in
		// this class uses it.
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeBill(Bill val) {
		getHibernateTemplate().delete(val);
	}
	public void removeBill(Long id) {
		// Goes through findBillById, so an unknown id throws ObjectRetrievalFailureException
		// before any delete; the other remove-by-id methods keep the same order.
		Bill obj = findBillById(id);
		getHibernateTemplate().delete(obj);
	}

	public Bill findBillById(Long id) {
		// A null id returns null without querying, while a non-null id with no row throws, so
		// callers face two different outcomes; every find-by-id method here follows this rule.
		if (id == null) return null;
		Bill obj = getHibernateTemplate().get(Bill.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Bill.class, id);
        }
        return obj;
	}
	
	public List<Bill> findAllBill(){
		Criteria c = getHibernateSession().createCriteria(Bill.class);
		// Only bills whose check1 flag is true are listed, newest createdDate first.
		c.add(Expression.eq("check1",true));
		c.addOrder(Order.desc("createdDate"));
		
    	return  c.list();
	}
	
	public int getBillCountByDate(){		
		// Both dates start as the current moment, and the setters then move start to 00:00:00 and
		// end to 23:59:59 of that same day. For example, at 14:20:05 the range becomes 00:00:00 to
		// 23:59:59 of that date.
		Date start = new Date();
		Date end = new Date();
		start.setHours(0);
		start.setMinutes(0);
		start.setSeconds(0);
		end.setHours(23);
		end.setMinutes(59);
		end.setSeconds(59);
		String hsql = "select b from Bill b where createdDate between :s and :e ";
			
		Query query = getHibernateSession().createQuery(hsql);
		query.setParameter("s", start);
    	query.setParameter("e", end);
    	// The count is the size of the loaded result list, so each bill of the day is fetched as
    	// an entity just to be counted.
    	return  query.list().size();
	}
	
	public List<Bill> getBillListByCustomer(Customer cus) {
		Criteria c = getHibernateSession().createCriteria(Bill.class);
		c.add(Expression.eq("customer", cus));
		c.addOrder(Order.desc("createdDate"));
		return c.list();
	}
	
	// 数据码 Customer 功能
	public void saveCustomer(Customer val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeCustomer(Customer val) {
		getHibernateTemplate().delete(val);
	}
	
	public void removeCustomer(Long id) {
		Customer obj = findCustomerById(id);
		getHibernateTemplate().delete(obj);
	}

	public Customer findCustomerById(Long id) {
		if (id == null) return null;
		Customer obj = getHibernateTemplate().get(Customer.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Customer.class, id);
        }
        return obj;
	}
	
	public List<Customer> findAllCustomer() {
		return (List) getHibernateTemplate().find("from Customer");		
	}
	
	public Customer findCustomerByCellphone(String cellphone) {
		Customer user = null;
		try {
			Criteria c = getHibernateSession().createCriteria(Customer.class);
	        c.add(Expression.eq("cellphone", cellphone));
	        // When several customers share the cellphone, only the first row is returned; no match
	        // leaves user null.
	        List result = c.list();
	        if (result.size() > 0){
	            user = (Customer) result.get(0);
	        }
			return user;
        } catch (HibernateException ex) {
            if (logger.isErrorEnabled()) {
                logger.error(ex.getMessage(), ex);
            }
            throw new RuntimeException(ex);
        }
	}
	
	// 数据码 Shop 功能
	public void saveShop(Shop val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeShop(Shop val) {
		getHibernateTemplate().delete(val);
	}
	
	public void removeShop(Long id) {
		Shop obj = findShopById(id);
		getHibernateTemplate().delete(obj);
	}

	public Shop findShopById(Long id) {
		if (id == null) return null;
		Shop obj = getHibernateTemplate().get(Shop.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Shop.class, id);
        }
        return obj;
	}
	
	public List<Shop> findAllShop() {
		return (List) getHibernateTemplate().find("from Shop");		
	}
	
	// 数据码 Picture 功能
	public void savePicture(Picture val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removePicture(Picture val) {
		getHibernateTemplate().delete(val);
	}
	
	public void removePicture(Long id) {
		Picture obj = findPictureById(id);
		getHibernateTemplate().delete(obj);
	}

	public Picture findPictureById(Long id) {
		if (id == null) return null;
		Picture obj = getHibernateTemplate().get(Picture.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Picture.class, id);
        }
        return obj;
	}
	
	public List<Picture> findPictureListByBill(Bill val) {
		Criteria c = getHibernateSession().createCriteria(Picture.class);
        // Matches on the bill association, so the argument is the bill entity itself rather than
        // its id.
        c.add(Expression.eq("bill", val));
        return c.list();
	}
	
	// 数据码 Product 功能
	public void saveProduct(Product val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeProduct(Product val) {
		getHibernateTemplate().delete(val);
	}
	
	public void removeProduct(Long id) {
		Product obj = findProductById(id);
		getHibernateTemplate().delete(obj);
	}

	public Product findProductById(Long id) {
		if (id == null) return null;
		Product obj = getHibernateTemplate().get(Product.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Product.class, id);
        }
        return obj;
	}
	
	public List<Product> findAllProduct() {
		
		try {
			System.out.println("同步 Size Price");
			// Runs dbo.priceIniti on the raw JDBC connection of the current session before
			// listing. Any exception is printed and swallowed, so the product list is still
			// returned when the call fails.
			Connection conn =getHibernateSession().connection();
			CallableStatement cstmt=conn.prepareCall("{call dbo.priceIniti()}");
			cstmt.execute();
			cstmt.close();
			conn.close();
		 }
		 catch(Exception e){
			 System.out.println("priceIniti error="+e.toString());
		 }
		// Products come back in ascending seqNo; findAllProductListOnLine uses the same order but
		// keeps only rows with status=true.
		return (List) getHibernateTemplate().find("from Product order by seqNo asc");		
		
	}	
	
	public List<Product> findAllProductListOnLine() {
		return (List) getHibernateTemplate().find("from Product where status=true order by seqNo asc");
	}	
	
	// 数据码 Size 功能
	public void saveSize(Size val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeSize(Size val) {
		getHibernateTemplate().delete(val);
	}
	
	public void removeSize(Long id) {
		Size obj = findSizeById(id);
		getHibernateTemplate().delete(obj);
	}

	public Size findSizeById(Long id) {
		if (id == null) return null;
		Size obj = getHibernateTemplate().get(Size.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Size.class, id);
        }
        return obj;
	}
	
	public List<Size> findAllSize() {
		 try {
			 System.out.println("同步 Size Price");
				// Same stored-procedure call as in findAllProduct, with the same
				// print-and-continue handling of failures.
				Connection conn =getHibernateSession().connection();
				CallableStatement cstmt=conn.prepareCall("{call dbo.priceIniti()}");
				cstmt.execute();
				cstmt.close();
				conn.close();
			 }
			 catch(Exception e){
				 System.out.println("priceIniti error="+e.toString());
			 }		
		
		return (List) getHibernateTemplate().find("from Size");		
	}
	
	public Long[] getIdsFromProductList(List tlist) {
		// A null list yields an empty array, and null elements are skipped, so the array can be
		// shorter than the list; for example [p1, null, p3] with ids 1 and 3 gives {1, 3}.
		ArrayList<Long> al = new ArrayList<Long>();
		if (tlist != null) {
			for (int i = 0; i < tlist.size(); i++) {
				Product t = (Product) tlist.get(i);
				if (t != null) {
					al.add(t.getId());
				}
			}
		}
		Long[] lng = new Long[al.size()];
		al.toArray(lng);
		return lng;
	}

	public List getProductListByIds(Long[] ids) {
		ArrayList<Product> al = new ArrayList<Product>();
		// A null array gives an empty list. Each id goes through findProductById, so a null entry
		// is dropped by the null check, while an id with no row throws
		// ObjectRetrievalFailureException and ends the whole call.
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				Product t = findProductById(ids[i]);
				if (t != null) {
					al.add(t);
				}
			}
			return al;
		} else {
			return al;
		}
	}
	
	public List<Size> getSizeListByProduct(Product product) {
		List<Size> al = new ArrayList<Size>();
		// Loads every Size and filters in memory: a size is kept when its products list holds any
		// product whose id equals the given product's id. For example, for product id 5, a size
		// linked to products 3 and 5 is kept and one linked only to 3 is dropped.
		Criteria c = getHibernateSession().createCriteria(Size.class);
		List ls = c.list();
		for (int i=0;i < ls.size();i++) {
			Size s = (Size) ls.get(i);
			int ck = 0;
			List ls1 = s.getProducts();
			for (int j=0;j < ls1.size();j++) {
				Product p = (Product)ls1.get(j);
				if (p.getId().longValue() == product.getId().longValue()){
					ck++;
				}
			}
			if (ck != 0){
				al.add(s);
			}
		}
		return al;
	}

	public List<PictureSize> getSizeListByPicture(Bill bill , int sn) {
		List<PictureSize> al = new ArrayList<PictureSize>();
		Criteria c = getHibernateSession().createCriteria(Picture.class);
		c.add(Expression.eq("bill", bill));
		// Selects the bill's pictures that share the given sn; each becomes one PictureSize row.
		c.add(Expression.eq("sn", sn));
		List ls = c.list();
		for (int i=0;i < ls.size();i++) {
			PictureSize ps = new PictureSize();
			Picture p = (Picture)ls.get(i);
			Size size = p.getSize();
			ps.setSn(p.getSn());
			ps.setCopies(p.getCopies());
			ps.setSize(size);
			// The unit price comes from the bill's product and this picture's size, and sum is
			// that price times the copies; a price of 30 with 3 copies gives 90.
			int eachprice = getPriceByProduct(bill.getProduct(),size).getPrice();
			ps.setEachprice(eachprice);
			ps.setSum(eachprice * p.getCopies());
			al.add(ps);
		}
		return al;
	}	
	
	// 数据码 Stytle 功能
	public void saveStytle(Stytle val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeStytle(Stytle val) {
		getHibernateTemplate().delete(val);
	}
	
	public void removeStytle(Long id) {
		Stytle obj = findStytleById(id);
		getHibernateTemplate().delete(obj);
	}

	public Stytle findStytleById(Long id) {
		if (id == null) return null;
		Stytle obj = getHibernateTemplate().get(Stytle.class, id);
		if (obj == null) {
            throw new ObjectRetrievalFailureException(Stytle.class, id);
        }
        return obj;
	}
	
	public List<Stytle> findAllStytle() {
		return (List) getHibernateTemplate().find("from Stytle");		
	}
	
	public List<Stytle> getStytleListByProduct(Product product) {
		List<Stytle> al = new ArrayList<Stytle>();
		// Same in-memory id filter as getSizeListByProduct, applied to each Stytle and its
		// products list.
		Criteria c = getHibernateSession().createCriteria(Stytle.class);
		List ls = c.list();
		for (int i=0;i < ls.size();i++) {
			Stytle s = (Stytle) ls.get(i);
			int ck = 0;
			List ls1 = s.getProducts();
			for (int j=0;j < ls1.size();j++) {
				Product p = (Product)ls1.get(j);
				if (p.getId().longValue() == product.getId().longValue()){
					ck++;
				}
			}
			if (ck != 0){
				al.add(s);
			}
		}
		return al;
	}
	
	// 数据码 Price 功能
	public List<Price> getPriceByProduct(Product product) {
		Criteria c = getHibernateSession().createCriteria(Price.class);
        c.add(Expression.eq("product", product));
        return c.list();
	}
	
	public void savePrice(Price val) {
		getHibernateTemplate().saveOrUpdate(val);
	}	
	
	/**
	 * Returns the first Price that matches both product and size, or null when none exists or a
	 * HibernateException occurs; that exception is only printed, not rethrown.
	 */
	public Price getPriceByProduct(Product product, Size size) {
		Price obj = null;
        try {
			Criteria c = getHibernateSession().createCriteria(Price.class);
	        c.add(Expression.eq("product", product));
	        c.add(Expression.eq("size", size));
	        List result = c.list();
	        if (result.size() > 0){
	        	obj = (Price) result.get(0);
	        }
	        
        } catch (HibernateException ex) {
            System.out.println(ex.toString());
        }
		 return obj;
	}
	
	// 数据码 BillInfo 功能
	public List<BillInfo> getBillInfo(Bill bill) {
		Criteria c = getHibernateSession().createCriteria(BillInfo.class);
		// Lists every BillInfo row linked to the bill, in no set order.
		c.add(Expression.eq("bill", bill));
		return c.list();
	}	

	public List<Picture> getPictureByBill(Bill bill) {
		Criteria c = getHibernateSession().createCriteria(Picture.class);
		c.add(Expression.eq("bill", bill));
		// With the distinct projection on sn, each list element is one distinct sn value among the
		// bill's pictures; pictures with sn 1, 1 and 2 give a list holding 1 and 2.
		ProjectionList projectionList = Projections.projectionList();
        projectionList.add(Projections.property("sn"));
        c.setProjection(Projections.distinct(projectionList));
		return c.list();
	}
}

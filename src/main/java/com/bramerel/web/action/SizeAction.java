package com.bramerel.web.action;

import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.bramerel.service.PhotoManager;
import com.bramerel.value.Product;
import com.bramerel.value.Size;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller class for Size object.
 */
public class SizeAction extends CommonActionSupport {
	
	private static final long serialVersionUID = 1L;
	private final Log log = LogFactory.getLog(SizeAction.class);
	
	//Bean related stuff
	private Size size;
	//Object-Object relation related stuff
	private Long[] productsIds;
	//Object list 
	private Long[] selectedSizeIds;
	
	/**
	 * getFunction - the application function used for the permission check
	 * @return App function
	 */
	@Override
	public Function getFunction() {
		return getGenericManager().getFunctionByKey("SIZE");
    }
	
	public Size getSize() {
		return this.size;
	}
	public void setSize(Size val) {
		this.size = val;
	}
	
	public void setGenericManager(PhotoManager genericManager) {
        super.setGenericManager(genericManager);
    }
    
    @Override
	public PhotoManager getGenericManager() {
        return (PhotoManager) super.getGenericManager();
    }
	
		
	/**
	 * delete the bean <br/>
	 */
	public String delete() {
		getGenericManager().removeSize(size.getId());
		return "delete";
	}

	/**
	 * Prepares a new size, or loads the existing one for editing.
	 */
	public String edit() {
		// Three cases: no bound size gives a blank one, a bound id reloads the stored size over
		// the submitted fields, and a bound size without an id is kept as submitted.
		if (size == null) {
			//When a new size is created 
			this.size = new Size();
		} else if (size.getId() != null) {
			//When we retrive the data
			this.size = getGenericManager().getSizeById(this.size.getId());
		}
		// Needs a non-null size; fills productsIds so the form shows the current product
		// selection.
		beanToForm();
		return "success";
	}
    
	/**
	 * When user wants to make a copy of a size 
	 * Selected size data is displayed
	 */
	public String copy() {
		//check if a size is selected or not
		if (selectedSizeIds !=null && selectedSizeIds.length > 0) {
			Size obj = this.getGenericManager().getSizeById(selectedSizeIds[0]);
			// Only the first selected id is copied; clearing its id leaves the form with a size
			// that has no id, as edit() gives for a new one.
			obj.setId(null);
			this.size = obj;
		} 
		// With nothing selected the bound size is used as is, so it must not be null here.
		beanToForm();
		return "success";
	}
    	
	/**
	 * Only controller forwarding method
	 */
	public String execute() {
		log.info("entering 'execute' method");
		// Delete is checked before formToBean, so a delete request never rebuilds the product
		// relation.
		if (getDelete() != null) {
			return delete();
		}
		// Products are resolved from productsIds before validation so the check sees the final
		// relation.
		formToBean();
		if (!inputValidation(this.size)) {
			return "input";		
		}
		return "success";
	}
	
	/**
	 * Server side Input Validation. <br/>
	 * Currently accepts every object.
	 * @param obj - object to be validate
	 * @return boolean - indicates that whether it is a valid object or not  
	 */
	public boolean inputValidation(Size obj) {
        return true;
	}
	
	/**
	 * To save a bean use this function <br/>
	 */
	public String save() {
		log.info("entering 'save' method");
		// save does not run formToBean; products are stored as already set on the size.
		getGenericManager().saveSize(size);
        return "success";
	}
	
	/**
	 * To display beans 
	 */
	public String list() {
		return "success";
	}

	/**
	 * if the size has sub connected objects then set the sub object id list to a local variable <br/>
	 */
	protected void beanToForm() {
		log.info("enter beanToForm()");
		//get 1..N child's id list (relation) -- productsIds
		
		productsIds =  getGenericManager().getIdsFromProductList(this.size.getProducts());
		
		log.info("exit beanToForm()");
	}
	
	/**
	 * function converting the 1..N child's id list to relation list 
	 */
	protected void formToBean() {
		log.info("enter formToBean()");
		//productsId - 1..N bean attribute
		this.size.setProducts(getGenericManager().getProductListByIds(this.productsIds));
		
		log.info("exit formToBean()");
	}
	
	/**
	 * This method returns the products in the system 
	 * and remove the previously selected products from the list
	 */
	public List<Product> getProductsList() {
		
		// removeAll changes the manager's list in place and matches products by equals.
		List<Product> al = getGenericManager().getProductList();
		if (al != null) {
			if (this.size.getProducts() != null) {
				al.removeAll(this.size.getProducts());
			}
			return al;
		} else {
			return new ArrayList<Product>();
		}
	}

	/**
	 * This method returns the selected 1..N products as a list
	 */
	public List<Product> getObject_productsList() {
		return (this.size.getProducts() == null 
				? new ArrayList<Product>() : this.size.getProducts()) ;
	}
	
	public void setProductsIds(Long[] val) {
		this.productsIds = val;
	}
	public Long[] getProductsIds() {
		return this.productsIds;
	}
   
    /**
	 * This method returns all sizes  
	 */
	public List<Size> getSizeList() {
		return getGenericManager().getSizeList();
	}
	
	public void setSelectedSizeIds(Long[] val) {
		this.selectedSizeIds = val;
	}
	public Long[] getSelectedSizeIds() {
		return this.selectedSizeIds;
	}

	
}

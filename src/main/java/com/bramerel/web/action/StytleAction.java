package com.bramerel.web.action;

import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.bramerel.service.PhotoManager;
import com.bramerel.value.Product;
import com.bramerel.value.Stytle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller class for Stytle object.
 */
public class StytleAction extends CommonActionSupport {
	
	private static final long serialVersionUID = 1L;
	private final Log log = LogFactory.getLog(StytleAction.class);
	
	//Bean related stuff
	private Stytle stytle;
	//Object-Object relation related stuff
	private Long[] productsIds;
	//Object list 
	private Long[] selectedStytleIds;
	
	/**
	 * getFunction - the application function used for the permission check
	 * @return App function
	 */
	@Override
	public Function getFunction() {
		return getGenericManager().getFunctionByKey("STYTLE");
    }
	
	public Stytle getStytle() {
		return this.stytle;
	}
	public void setStytle(Stytle val) {
		this.stytle = val;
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
		// stytle must be bound with its id; a null stytle here throws before anything is removed.
		getGenericManager().removeStytle(stytle.getId());
		return "delete";
	}

	/**
	 * Prepares a new stytle, or loads the existing one for editing.
	 */
	public String edit() {
		// Three cases: no bound stytle gives a blank one, a bound id reloads the stored stytle
		// over the submitted fields, and a bound stytle without an id is kept as submitted.
		if (stytle == null) {
			//When a new stytle is created 
			this.stytle = new Stytle();
		} else if (stytle.getId() != null) {
			//When we retrive the data
			this.stytle = getGenericManager().getStytleById(this.stytle.getId());
		}
		// Needs a non-null stytle; fills productsIds so the form shows the current product
		// selection.
		beanToForm();
		return "success";
	}
    
	/**
	 * When user wants to make a copy of a stytle 
	 * Selected stytle data is displayed
	 */
	public String copy() {
		//check if a stytle is selected or not
		if (selectedStytleIds !=null && selectedStytleIds.length > 0) {
			Stytle obj = this.getGenericManager().getStytleById(selectedStytleIds[0]);
			// Only the first selected id is copied; clearing its id leaves the form with a stytle
			// that has no id, as edit() gives for a new one.
			obj.setId(null);
			this.stytle = obj;
		} 
		// With nothing selected the bound stytle is used as is, so it must not be null here.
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
		if (!inputValidation(this.stytle)) {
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
	public boolean inputValidation(Stytle obj) {
        return true;
	}
	
	/**
	 * To save a bean use this function <br/>
	 */
	public String save() {
		log.info("entering 'save' method");
		// save does not run formToBean; products are stored as already set on the stytle.
		getGenericManager().saveStytle(stytle);
        return "success";
	}
	
	/**
	 * To display beans 
	 */
	public String list() {
		return "success";
	}

	/**
	 * if the stytle has sub connected objects then set the sub object id list to a local variable <br/>
	 */
	protected void beanToForm() {
		log.info("enter beanToForm()");
		//get 1..N child's id list (relation) -- productsIds
		
		productsIds =  getGenericManager().getIdsFromProductList(this.stytle.getProducts());
		
		log.info("exit beanToForm()");
	}
	
	/**
	 * function converting the 1..N child's id list to relation list 
	 */
	protected void formToBean() {
		log.info("enter formToBean()");
		//productsId - 1..N bean attribute
		this.stytle.setProducts(getGenericManager().getProductListByIds(this.productsIds));
		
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
			if (this.stytle.getProducts() != null) {
				al.removeAll(this.stytle.getProducts());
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
		return (this.stytle.getProducts() == null 
				? new ArrayList<Product>() : this.stytle.getProducts()) ;
	}
	
	public void setProductsIds(Long[] val) {
		this.productsIds = val;
	}
	public Long[] getProductsIds() {
		return this.productsIds;
	}
   
    /**
	 * This method returns all stytles  
	 */
	public List<Stytle> getStytleList() {
		return getGenericManager().getStytleList();
	}
	
	public void setSelectedStytleIds(Long[] val) {
		this.selectedStytleIds = val;
	}
	public Long[] getSelectedStytleIds() {
		return this.selectedStytleIds;
	}

	
}

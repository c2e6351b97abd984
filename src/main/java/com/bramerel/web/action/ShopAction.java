/*
 * Handles web requests for shops: edit, copy, delete, and save with created and last-modified
 * times. The shop field holds the bound shop; beanToForm turns its begin and end dates into
 * strings for the form, and formToBean, run by execute, parses them back. A copy clears the id,
 * which makes save give it a new created date.
 */
package com.bramerel.web.action;

import com.base.util.Tools;
import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.bramerel.service.PhotoManager;
import com.bramerel.value.Shop;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ShopAction extends CommonActionSupport {
    private static final long serialVersionUID = 1L;
    private final Log log = LogFactory.getLog(ShopAction.class);

    private Shop shop;
    private String beginDate;
    private String endDate;
    private Long[] selectedShopIds;

    @Override
	public Function getFunction() {
		return getGenericManager().getFunctionByKey("SHOP");
	}

    public Shop getShop() {
        return shop;
    }
    public void setShop(Shop val) {
        this.shop = val;
    }

    public void setGenericManager(PhotoManager manager) {
        super.setGenericManager(manager);
    }

    public PhotoManager getGenericManager() {
        return (PhotoManager) super.getGenericManager();
    }

    public String delete() {
        getGenericManager().removeShop(shop.getId());
        return "delete";
    }

    public String edit() {
        if (shop == null) {
            shop = new Shop();
        } else {
            if (shop.getId() != null) {
                shop = getGenericManager().getShopById(shop.getId());
            }
        }
        beanToForm();
        return SUCCESS;
    }

    public String copy() {
        if (selectedShopIds != null && selectedShopIds.length > 0) {
            Shop obj = getGenericManager().getShopById(selectedShopIds[0]);
            // Without the id, save treats the copy as new and sets its created date.
            obj.setId(null);
            shop = obj;
        }
        beanToForm();
        return SUCCESS;
    }

    public String execute() {
        log.info("entering 'execute' method");

        if (getDelete() != null) {
            return delete();
        }
        // Runs only when no delete is asked; it writes the parsed dates onto the bound shop before
        // validation.
        formToBean();

        if (!inputValidation(this.shop)) {
            return INPUT;
        }
        return SUCCESS;
    }

    public boolean inputValidation(Shop val) {
        return true;
    }

    public String save() {
        log.info("entering 'save' method");
        // One timestamp serves both fields, so a new shop gets equal created and last-modified
        // times.
        Timestamp ts=Tools.getCurrentTimestamp();
        // A shop with an id keeps the created date it was bound with; only a shop without an id
        // gets one here.
        if(shop.getId() == null) shop.setCreatedDate(ts);
        shop.setLastModifiedDate(ts);

        getGenericManager().saveShop(shop);
        return "success";
    }

    public String list() {
        return SUCCESS;
    }

    protected void beanToForm() {
        log.info("enter beanToForm()");
        // The begin and end strings are filled from the shop and parsed back by formToBean with
        // the matching Tools call.
        beginDate=Tools.dateToString(shop.getBeginDate());
        endDate=Tools.dateToString(shop.getEndDate());
        log.info("exit beanToForm()");
    }

    protected void formToBean() {
        log.info("enter formToBean()");
        // A blank or unparsable string is passed to Tools.convertToDate as is, so the stored date
        // is whatever that call returns.
        shop.setBeginDate(Tools.convertToDate(beginDate));
        shop.setEndDate(Tools.convertToDate(endDate));
        log.info("exit formToBean()");
    }

	public void setBeginDate(String val) { this.beginDate = val;}
	public String getBeginDate() { return this.beginDate;}
	public void setEndDate(String val) { this.endDate = val;}
	public String getEndDate() { return this.endDate;}

    public List<Shop> getShopList() {
        return getGenericManager().getShopList();
    }


    public void setSelectedShopIds(Long[] val) {
    	selectedShopIds = val;
    }
    public Long[] getSelectedShopIds() {
		return selectedShopIds;
	}

    
}

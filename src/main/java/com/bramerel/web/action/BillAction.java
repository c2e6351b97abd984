/*
 * Handles web requests for bills, loading, copying, deleting and saving them through PhotoManager.
 * The bill field holds the bill bound from the request; edit and copy fill it and call beanToForm,
 * which turns its note time into the noteTime string, and execute calls formToBean, which parses
 * that string back and looks up the customer and product by id. save1 works on bill1, a fresh copy
 * from the store, so that only the complete flag and the notice fields change there.
 */
package com.bramerel.web.action;

import com.base.util.Tools;
import com.base.value.AppProperty;
import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.bramerel.service.PhotoManager;
import com.bramerel.value.Bill;
import com.bramerel.value.Customer;
import com.bramerel.value.Picture;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BillAction extends CommonActionSupport {
    private static final long serialVersionUID = 1L;
    private final Log log = LogFactory.getLog(BillAction.class);

    private Bill bill;
    /**
     * Holds the stored bill that save1 changes; the bound bill only supplies the id and the
     * complete flag.
     */
    private Bill bill1;
    private String noteTime;
    private Long[] selectedBillIds;

    @Override
	public Function getFunction() {
		return getGenericManager().getFunctionByKey("BILL");
	}

    public Bill getBill() {
        return bill;
    }
    public void setBill(Bill val) {
        this.bill = val;
    }

    public void setGenericManager(PhotoManager manager) {
        super.setGenericManager(manager);
    }

    public PhotoManager getGenericManager() {
        return (PhotoManager) super.getGenericManager();
    }

    /**
     * Needs a bound bill with an id; removal is by id, so the other bound fields are ignored.
     */
    public String delete() {
        getGenericManager().removeBill(bill.getId());
        return "delete";
    }

    /**
     * Three cases: no bill gives a blank one, a bill with an id is swapped for the stored copy,
     * and a bill without an id is kept as bound.
     */
    public String edit() {
        if (bill == null) {
            bill = new Bill();
        } else {
            if (bill.getId() != null) {
                bill = getGenericManager().getBillById(bill.getId());
            }
        }
        beanToForm();
        return SUCCESS;
    }

    /**
     * Uses only the first selected id; with nothing selected, beanToForm reads the bound bill, so
     * one must be bound.
     */
    public String copy() {
        if (selectedBillIds != null && selectedBillIds.length > 0) {
            Bill obj = getGenericManager().getBillById(selectedBillIds[0]);
            obj.setId(null);
            bill = obj;
        }
        beanToForm();
        return SUCCESS;
    }

    public String execute() {
        log.info("entering 'execute' method");

        // Delete is checked before formToBean so a delete request skips the customer and product
        // lookups.
        if (getDelete() != null) {
            return delete();
        }
        formToBean();

        if (!inputValidation(this.bill)) {
            return INPUT;
        }
        return SUCCESS;
    }

    public boolean inputValidation(Bill val) {
        return true;
    }

    public String save1() {
    	bill1=getGenericManager().getBillById(bill.getId());
    	// The notice check below reads complete and note from the submitted bill, not from bill1.
    	bill1.setComplete(bill.getComplete());
        // Notify the customer once, when the bill is first marked complete
        if(bill.getComplete()!=null && bill.getNote()==null) {
        	System.out.println("發送簡訊Email");
        	String content="您訂購的相片";
        	sendEmail("customer@mail.example","沖洗相片通知",content);
        	String msg="您訂購的相片";
        	sendSMS("0900000000",msg);
        	// Marking the note and its time on bill1 records that the notice went out with this
        	// save.
        	bill1.setNote(true);
        	bill1.setNoteTime(Tools.getCurrentTimestamp());
        }
        bill1.setLastModifiedDate(Tools.getCurrentTimestamp());
        getGenericManager().saveBill(bill1);

    	return "success";
    }    

    /**
     * Saves the bound bill as it came from the form; only the last-modified time is set, no
     * created date.
     */
    public String save() {
         System.out.println("save...");
         bill.setLastModifiedDate(Tools.getCurrentTimestamp());
         getGenericManager().saveBill(bill);
        return "success"; 
    }    

    public String list() {
        return SUCCESS;
    }

    protected void beanToForm() {
        log.info("enter beanToForm()");
        noteTime = Tools.dateToString(bill.getNoteTime());
        
        log.info("exit beanToForm()");
    }

    protected void formToBean() {
        log.info("enter formToBean()");
        bill.setNoteTime(Tools.convertToDate(noteTime));
        // Both lookups run on the ids in the bill, and their results replace the customer and
        // product objects it held.
        bill.setCustomer(getGenericManager().getCustomerById(bill.getCustomerId()));
        bill.setProduct(getGenericManager().getProductById(bill.getProductId()));
        log.info("exit formToBean()");
    }

	public void setNoteTime(String val) {
		this.noteTime = val;
	}
	public String getNoteTime() {
		return this.noteTime;
	}

	public List<Picture> getPictureListByBillId(Long id) {
		System.out.println("getPictureListByBillId id="+id);
		// Replaces the bill field with the loaded bill as a side effect before listing its
		// pictures.
		bill=getGenericManager().getBillById(id);
		return  getGenericManager().getPictureListByBill(bill);
	}
	
    public List<Customer> getCustomerList() {
        return getGenericManager().getCustomerList();
    }
    

    /**
     * Choices come from the application properties under the key bill.pickup.
     */
    public List<AppProperty> getPickupList(){
    	return super.getAppPropertyList("bill.pickup");
    }
    
    public List<Bill> getBillList() {
        return getGenericManager().getBillList();
    }
    public Bill getBill1() {
        return bill1;
    }
    public void setBill1(Bill bill1) {
        this.bill1 = bill1;
    }

    public void setSelectedBillIds(Long[] val) {
    	selectedBillIds = val;
    }
    public Long[] getSelectedBillIds() {
		return selectedBillIds;
	}

    
}

/*
 * Handles web requests for products: edit, copy, delete and save, plus the product's attachment
 * and its per-size prices. edit and copy fill the product field, execute runs formToBean unless a
 * delete is asked, and save stores the product before writing the uploaded file. formToBean does
 * two jobs: it picks the attachment from the upload fields, and it reads one request parameter per
 * existing price row and saves each row at once, so the prices are written before save runs.
 */
package com.bramerel.web.action;

import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.bramerel.service.PhotoManager;
import com.bramerel.value.Price;
import com.bramerel.value.Product;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProductAction extends CommonActionSupport {
    private static final long serialVersionUID = 1L;
    private final Log log = LogFactory.getLog(ProductAction.class);

    private Product product;
    //--Attachment--
    private File fileAttachment;
    private String fileAttachmentContentType;
    private String fileAttachmentFileName;
    /**
     * Any non-empty value counts as a removal request; the content is never read.
     */
    private String removeAttachment;
    //--Attachment--
    private Long[] selectedProductIds;

    @Override
	public Function getFunction() {
		return getGenericManager().getFunctionByKey("PRODUCT");
	}

    public Product getProduct() {
        return product;
    }
    public void setProduct(Product val) {
        this.product = val;
    }

    public void setGenericManager(PhotoManager manager) {
        super.setGenericManager(manager);
    }

    public PhotoManager getGenericManager() {
        return (PhotoManager) super.getGenericManager();
    }

    /**
     * Removes by the bound product's id; the attachment file is not touched here.
     */
    public String delete() {
        getGenericManager().removeProduct(product.getId());
        return "delete";
    }

    public String edit() {
        if (product == null) {
            product = new Product();
        } else {
            if (product.getId() != null) {
                product = getGenericManager().getProductById(product.getId());
            }
        }
        beanToForm();
        return SUCCESS;
    }

    public String copy() {
        if (selectedProductIds != null && selectedProductIds.length > 0) {
            Product obj = getGenericManager().getProductById(selectedProductIds[0]);
            // Clearing the id also makes getPricesByProduct return no rows, so the copy shows no
            // prices to edit.
            obj.setId(null);
            product = obj;
        }
        beanToForm();
        return SUCCESS;
    }

    public String execute() {
        log.info("entering 'execute' method");

        // Checked before formToBean so a delete neither handles attachments nor saves prices.
        if (getDelete() != null) {
            return delete();
        }
        formToBean();

        if (!this.inputValidation(this.product)) {
            return INPUT;
        }
        return SUCCESS;
    }

    public boolean inputValidation(Product val) {
        return true;
    }

    public String save() {
        log.info("entering 'save' method");

        // Saved first, so the file below is stored under the id the product holds after saving.
        getGenericManager().saveProduct(this.product);
        
        // The directory comes from the text resource key product.uploadAttachment.dir, the same
        // key formToBean uses when it deletes.
        saveFileToLocal(this.fileAttachmentFileName, this.fileAttachment, getTextWithArgs("product.uploadAttachment.dir"), this.product.getId());
        return "success";
    }

    public String list() {
        return SUCCESS;
    }

    protected void beanToForm() {
        log.info("enter beanToForm()");
        log.info("exit beanToForm()");
    }

    /**
     * Attachment rules: if removal is requested, the new upload takes the place of the old
     * attachment and the old file is deleted from the upload directory, where save() stored it
     * under the product's id. Otherwise an existing
     * attachment id is reloaded. Otherwise any new upload is used.
     */
    protected void formToBean() {
        //--Upload Attached File--
        if (getRemoveAttachment() != null && getRemoveAttachment().length() > 0) {
            this.product.setAttachment(computeUploadedFile(this.fileAttachmentFileName, this.fileAttachment));
            // Deletes by the attachment name still on the product after setAttachment, so which
            // file goes depends on what that getter returns.
            removeUploadedFile(getTextWithArgs("product.uploadAttachment.dir"), product.getId(), product.getAttachmentFileName());
        } else if (product.getAttachmentId() != null) {
            // An existing attachment id wins over any new upload when no removal is asked, so the
            // upload is ignored.
            this.product.setAttachment(getGenericManager().getUploadedFileById(this.product.getAttachmentId()));
        } else {
            this.product.setAttachment(computeUploadedFile(this.fileAttachmentFileName, this.fileAttachment));       
        }
        // Each price is posted as a request parameter named "price<id>"
        List<Price> ls=getPricesByProduct();
        for(int i=0;i<ls.size();i++) {
        	Price p=ls.get(i);
        	// For example, a price row with id 12 is read from the parameter price12.
        	String field="price"+String.valueOf(p.getId());
        	String value=getHttpServletRequest().getParameter(field);
        	System.out.println(field+"---value="+value);
        	// A missing or non-numeric parameter makes Integer.parseInt throw
        	// NumberFormatException, leaving the rows after it unsaved.
        	p.setPrice(Integer.parseInt(value));
        	getGenericManager().savePrice(p);
        }
    }

    public void setFileAttachment(File val) {
        fileAttachment = val;
    }
    public File getFileAttachment() {
        return fileAttachment;
    }
    public void setFileAttachmentContentType(String val) {
        fileAttachmentContentType = val;
    }
    public String getFileAttachmentContentType() {
        return fileAttachmentContentType;
    }
    public void setFileAttachmentFileName(String val) {
        fileAttachmentFileName = val;
    }
    public String getFileAttachmentFileName() {
        return fileAttachmentFileName;
    }

    public void setRemoveAttachment(String val) {
        this.removeAttachment = val;
    }
    public String getRemoveAttachment() {
        return this.removeAttachment;
    }

    public List<Product> getProductList() {
        return getGenericManager().getProductList();
    }

    /**
     * Used by formToBean to find which price parameters to read. It depends on the current product
     * field. A new or copied product, which has no id yet, has no price rows.
     */
    public List<Price> getPricesByProduct() {
    	// Reads the product field, so it must be set before this runs.
    	if (product.getId() == null) return new ArrayList<Price>();
    	return getGenericManager().getPriceByProduct(product); 
    }
    
    public void setSelectedProductIds(Long[] val) {
    	selectedProductIds = val;
    }
    public Long[] getSelectedProductIds() {
		return selectedProductIds;
	}

}

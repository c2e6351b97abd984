/*
 * Adds no rules of its own; each result, including null or an empty list, is whatever the DAO
 * returns.
 */
package com.common.service.impl;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.dao.CommonDAO;
import com.common.service.CommonManager;

import java.util.List;

/**
 * Forwards each call to the DAO that was set.
 */
public class CommonManagerImpl implements CommonManager {
    /**
     * Must be set through setGenericDAO before any getter runs; otherwise each getter throws
     * NullPointerException.
     */
    private CommonDAO genericDAO;

    public CommonDAO getGenericDAO() {
        return genericDAO;
    }

    public void setGenericDAO(CommonDAO dao) {
        this.genericDAO = dao;
    }

    public Function getFunctionByKey(String key) {
        return genericDAO.findFunctionByKey(key);
    }

    public UploadedFile getUploadedFileById(Long id) {
        return genericDAO.findUploadedFileById(id);
    }

    public List<AppProperty> getAppPropertyList(String key) {
        return genericDAO.findAppPropertyList(key);
    }
}

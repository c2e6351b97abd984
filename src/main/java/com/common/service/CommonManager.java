/*
 * The service the web actions use to read functions by key, uploaded-file records by id and
 * property lists by key.
 */
package com.common.service;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;

import java.util.List;

public interface CommonManager {
    Function getFunctionByKey(String key);
    UploadedFile getUploadedFileById(Long id);
    List<AppProperty> getAppPropertyList(String key);
}

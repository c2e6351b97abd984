package com.common.dao;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;

import java.util.List;

/**
 * Data access shared by every module: application functions, application properties and uploaded
 * files.
 */
public interface CommonDAO {

	public Function findFunctionByKey(String key);

	public UploadedFile findUploadedFileById(Long id);

	public List<AppProperty> findAppPropertyList(String key);
}

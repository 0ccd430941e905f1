package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;

import java.util.List;

/**
 * Category tree operations. Identifiers are passed as strings and parsed as long values.
 */
public interface V2SettingCategoryService {
	/**
	 * Get Category
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<CategoryEntity> getCategory(String id) throws Exception;
	
	/**
	 * Add Category
	 * @param categoryName
	 * @param pGroupId
	 * @return
	 * @throws Exception
	 */
	public CategoryEntity addCategory(String categoryName, String pGroupId) throws Exception;
	
	/**
	 * Update Category
	 * @param categoryId
	 * @param categoryName
	 * @return
	 * @throws Exception
	 */
	public CategoryEntity updateCategoryName(String categoryId, String categoryName) throws Exception;
	
	/**
	 * Delete Category
	 * @param id
	 * @throws Exception
	 */
	public void deleteCategory(String id) throws Exception;
}

/*
 * Spring service that reads, adds, renames and deletes categories, with each operation guarded by
 * authority checks. getCategory returns a flat list of top-level categories followed by their
 * descendants, which the recursive getSubCategory collects. When manual categories are enabled it
 * lists the "Common" root's children regardless of id. With an id it returns only that category's
 * direct children. Otherwise it returns organization-scoped roots, and if none exist it first
 * seeds one depth-0 category per device organization group, then re-reads. Top-level categories,
 * those with parent 0, are treated as organizations: renaming and deleting them is rejected.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.NotFoundException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2SettingCategoryService")
@Transactional
public class V2SettingCategoryServiceImpl implements V2SettingCategoryService {

	protected Logger logger = LoggingManagerV2.getLogger(V2SettingCategoryServiceImpl.class);
	private DeviceStatisticsDownloadService downloadService = null;
	
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Server Setup Manage Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public List<CategoryEntity> getCategory(String id) throws Exception {
		// Assumes the security context holds a logged-in user.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		String organization = userContainer.getUser().getOrganization();
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		userGroupInfo.getOrgGroupIdByName(organization);
		String mode = "view";
		List<CategoryEntity> categoryList = null;
		
		// The manual-category check runs before the id is looked at, so in that mode the id
		// parameter has no effect.
		boolean isManualCategoryEnabled = categoryInfo.isManualCategoryEnabled(CommonDataConstants.ROOT_ID);
		if(isManualCategoryEnabled){
			categoryList = categoryInfo.getCategoryWithPgroupId(CommonDataConstants.ROOT_ID.longValue(),"Common");
			// size is captured before the loop, so the descendants appended during the loop are
			// not expanded a second time. For example, roots A and B, with A having child A1 and
			// A1 having child A2, give [A, B, A1, A2].
			int size = categoryList.size();
			for(int i = 0; i < size; i++){
				List<CategoryEntity> tempList = getSubCategory(categoryList.get(i).getGroup_id());
				if (CollectionUtils.isNotEmpty(tempList)){
					categoryList.addAll(tempList);
				}
			}			
			return categoryList;
		}
		
		// A non-numeric id throws NumberFormatException. Only direct children are returned, with
		// no recursion.
		if(id != null && !id.equals("")){
			categoryList = categoryInfo.getCategoryWithPgroupId(Long.valueOf(id));
			return categoryList;
		}
		
		List<CategoryEntity> commonCategory = categoryInfo.getCommonCategory();
		// A root group id of 0 sees the top-level categories of all organizations. Other users see
		// only their own organization's categories plus the common categories.
		if (0L == userContainer.getUser().getRoot_group_id().longValue()) {
			categoryList = categoryInfo.getCategoryWithPgroupId(0L,"ALL");
		} else {
			categoryList = categoryInfo.getCategoryWithPgroupId(0L,organization);
			if ( CollectionUtils.isNotEmpty(commonCategory) ) {
				categoryList.addAll(commonCategory);
			}
		}
		
		// The id test always holds here, because a non-empty id already returned above, so this
		// runs whenever the list is null or empty.
		if((id == null || id.equals("")) && (categoryList == null || categoryList.size() < 1)){
			List<CategoryEntity> originCategoryList = categoryInfo.getCategoryWithPgroupId(0L);
			logger.error("[MagicInfo_Category] init organization! id : {}", userId);
			
			boolean createCategoryGroup;
			
			DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> organizationList = null;
			organizationList = deviceInfo.getOrganizationGroup();
			for (DeviceGroup group:organizationList ) {
				
				createCategoryGroup = true;
				if(CollectionUtils.isNotEmpty(originCategoryList)) {
					for ( CategoryEntity categoryEntity : originCategoryList ) {
						// A category is created only when no existing parent-0 category has
						// exactly the same name as the organization group.
						if ( categoryEntity.getGroup_name().equals(group.getGroup_name())) {
							createCategoryGroup = false;
						}
					}
				} 
				
				if (createCategoryGroup) {
				
					String org = group.getGroup_name();
				
					// The new category takes its id from the sequence and is placed at depth 0
					// under parent 0, which marks it as an organization.
					long group_id = SequenceDB.getNextValue("MI_CATEGORY_INFO_GROUP");
					
					CategoryEntity category = new CategoryEntity();
					category.setGroup_name(org);
					category.setP_group_id(0L);
					category.setGroup_id(group_id);
					category.setGroup_depth(0L);
					category.setDescription("Organization");
					category.setCreator_id("admin");
					category.setCreate_date(new Timestamp(System.currentTimeMillis()));
					
					 categoryInfo.addCategory(category);				 
					 
				}
			}
			// After seeding, only the re-read top-level categories are returned, without common
			// categories or subcategories.
			if(0L == userContainer.getUser().getRoot_group_id().longValue()) {
				categoryList = categoryInfo.getCategoryWithPgroupId(0L,"ALL");
			} else {
				categoryList = categoryInfo.getCategoryWithPgroupId(0L,organization);
			}
		} else {
			int size = categoryList.size();
			for(int i = 0; i < size; i++){
				List<CategoryEntity> tempList = getSubCategory(categoryList.get(i).getGroup_id());
				if (CollectionUtils.isNotEmpty(tempList)){
					categoryList.addAll(tempList);
				}
			}
		}
		
		return categoryList;
	}
	
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public CategoryEntity addCategory(String categoryName,String pGroupId) throws Exception{
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		CategoryEntity category = new CategoryEntity();
		
		CategoryEntity parentNode = categoryInfo.getCategory(Long.valueOf(pGroupId));
		
		// The parent must exist, and the new category sits one level below it; a parent at depth 0
		// gives depth 1. A non-numeric pGroupId throws NumberFormatException.
		category.setGroup_depth(parentNode.getGroup_depth() + 1L);
		category.setP_group_id(parentNode.getGroup_id());
		category.setGroup_name(categoryName);
		category.setCreator_id(userId);

		categoryInfo.addCategory(category);
		
		return category;
	}
	
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public CategoryEntity updateCategoryName(String categoryId, String categoryName) throws Exception {
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		
		CategoryEntity category = categoryInfo.getCategory(Long.valueOf(categoryId));
		
		// Parent id 0 identifies an organization category, which cannot be renamed. The creator id
		// is then overwritten with the renaming user.
		if(category.getP_group_id() == 0) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_EDIT_ORGANIZATION);
        
		category.setGroup_name(categoryName);
		category.setCreator_id(userId);
		
		// A false result from the update becomes a generic exception instead of a returned entity.
		if (categoryInfo.updateCategory(category)) {
			return category;
		} else {
			throw new Exception("Failed to update category.");
		}
	}
	
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void deleteCategory(String categoryId) throws Exception {
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
        String groupId = categoryId;
        
        CategoryEntity entity = categoryInfo.getCategory(Long.valueOf(groupId));
        
        // A missing category maps to NotFoundException, while an organization category maps to
        // BAD_REQUEST_CANNOT_DELETE_ORGANIZATION.
        if(entity == null) throw new NotFoundException("Category is not found");
        if(entity.getP_group_id() == 0) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ORGANIZATION);
        
        if(categoryInfo.deleteCategory(Long.valueOf(groupId)))
        	return;
        else
        	throw new Exception("Failed to delete category.");
	}
	
	/**
	 * Collects descendants depth-first: each child is followed by its whole subtree before the
	 * next sibling is visited.
	 */
	private List<CategoryEntity> getSubCategory(Long categoryId)throws SQLException {
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		List<CategoryEntity> tempList = categoryInfo.getCategoryWithPgroupId(Long.valueOf(categoryId));
		List<CategoryEntity> categoryList = new ArrayList<>();
		for (CategoryEntity category : tempList) {
			categoryList.add(category);
			List<CategoryEntity> rtList = getSubCategory(category.getGroup_id());
			if(rtList != null && rtList.size() != 0){
				categoryList.addAll(rtList);
			}
		}
		return categoryList;
	}
}

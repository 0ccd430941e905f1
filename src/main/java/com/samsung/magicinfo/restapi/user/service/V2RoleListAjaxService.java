/*
 * Deprecated contract for a paged, filtered role list query returning one page of role rows.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryDataResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryFilter;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

@Deprecated
public interface V2RoleListAjaxService {

	public V2PageResource<V2RoleListQueryDataResource> roleListQuery(V2RoleListQueryFilter filter) throws Exception;
	
}

package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSuggestionResource;
import com.samsung.magicinfo.restapi.contents.model.V2AuthorityToMoveContent;
import com.samsung.magicinfo.restapi.contents.model.V2CifsContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementMultiEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApproval;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApprovals;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCheckResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibility;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibilityList;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteFail;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteParam;
import com.samsung.magicinfo.restapi.contents.model.V2ContentEdit;
import com.samsung.magicinfo.restapi.contents.model.V2ContentExpireDate;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentIds;
import com.samsung.magicinfo.restapi.contents.model.V2ContentListFilter;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentShare;
import com.samsung.magicinfo.restapi.contents.model.V2ContentTagAssignment;
import com.samsung.magicinfo.restapi.contents.model.V2ContentThumbnailResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentUse;
import com.samsung.magicinfo.restapi.contents.model.V2ContentVersion;
import com.samsung.magicinfo.restapi.contents.model.V2ContentWebAuthorResource;
import com.samsung.magicinfo.restapi.contents.model.V2FtpContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddData;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddResource;
import com.samsung.magicinfo.restapi.contents.model.V2UrlContentSettingResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Service("V2ContentService")
@Transactional
public interface V2ContentService {

	/**
	 * Takes all paging, sorting and search input through the filter object and returns one page,
	 * not the full list.
	 */
	public V2PageResource<V2ContentResource> getContents(V2ContentListFilter filter) throws Exception;

	/**
	 * 컨텐츠 상세
	 * @param contendId
	 */
	public V2ContentResource getContent(String contendId) throws Exception;
	
	/**
	 * 컨텐츠 공유
	 * @param v2ContentShare
	 */
	public V2CommonResultResource<V2ContentResource, String> shareContents(V2ContentShare v2ContentShare) throws Exception;
	
	/**
	 * 컨텐츠 공유 해제
	 * @param v2ContentShare
	 */
	public V2CommonResultResource<V2ContentResource, String> releaseSharing(V2ContentShare v2ContentShare) throws Exception;

	/**
	 * 컨틴츠 변환 가능여부
	 * @param conId
	 */
	public V2ContentConvertibility checkConvertibility(String conId) throws Exception;

	/**
	 * 컨텐츠 변환 가능여부 다량
	 * @param contentConvertibilityList
	 */
	public V2ContentConvertibilityList checkConvertibility(V2ContentConvertibilityList contentConvertibilityList) throws Exception;

	/**
	 * 비즈니스 템플릿 컨텐츠 변환
	 * @param contId 비즈니스 템플릿 Id
	 * @param groupId 대상그룹Id
	 * @param userId
	 */
	public V2ContentResource convertTemplate(String contId, String groupId, String userId) throws Exception;
	
	/**
	 * [주의] 컨텐츠 삭제
	 */
	public V2CommonResultResource deleteAll() throws Exception;

	/**
	 * 컨텐츠 대기 그룹 관리 컨텐츠 승/거절
	 * @param contId 
	 * @param contentApproval 승인/거부 정보
	 */
	public V2ContentResource approveContent(String contId, V2ContentApproval contentApproval) throws Exception;

	/**
	 * 대기 콘텐츠 승인/거부
	 * @param contentApprovals
	 */
	public List<V2ContentResource> approveContents(V2ContentApprovals contentApprovals) throws Exception;

	/**
	 * CIFS 콘텐츠 생성
	 * @param cifsContent
	 */
	public V2CifsContentSettingResource createCifsContent(V2CifsContentSettingResource cifsContent) throws Exception;

	/**
	 * CIFS 콘텐츠 설정 조회
	 * @param contId
	 */
	public V2CifsContentSettingResource getCifsContentSetting(String contId) throws Exception;

	/**
	 * CIFS 콘텐츠 수정
	 * @param cifsContent
	 */
	public V2CifsContentSettingResource updateCifsContentSetting(String contId, V2CifsContentSettingResource cifsContent) throws Exception;

	/**
	 * FTP 콘텐츠 생성
	 * @param FtpContent
	 */
	public V2FtpContentSettingResource createFtpContent(V2FtpContentSettingResource FtpContent) throws Exception;

	/**
	 * FTP 콘텐츠 조회
	 * @param contId
	 */
	public V2FtpContentSettingResource getFtpContent(String contId) throws Exception;

	/**
	 * FTP 콘텐츠 수정
	 * @param FtpContent
	 */
	public V2FtpContentSettingResource updateFtpContent(String contId, V2FtpContentSettingResource FtpContent) throws Exception;
	
	/**
	 * Ads 콘텐츠 생성
	 * @param adsContent
	 */
	public V2AdsContentSettingResource createAdsContent(V2AdsContentSettingResource adsContent) throws Exception;
	
	/**
	 * Ads 콘텐츠 수정
	 * @param adsContent
	 */
	public V2AdsContentSettingResource updateAdsContent(String contentId, V2AdsContentSettingResource adsContent) throws Exception;
	
	/**
	 * Ads 콘텐츠 가져오기
	 * @param adsContentId
	 */
	public V2AdsContentSettingResource getAdsContent(String adsContentId) throws Exception;

	/**
	 * Ads 콘텐츠 추천정보 가져오기
	 */
	public V2AdsContentSuggestionResource getAdsContentSuggestionInfo() throws Exception;

	/**
	 * Ads 콘텐츠 추천정보 삭제
	 * @param userId
	 * @param contentId
	 */
	public V2CommonResultResource deleteAdsContentSuggestionInfo(String userId, String contentId) throws Exception;

	/**
	 * URL 콘텐츠 생성
	 * @param UrlContent
	 */
	public V2UrlContentSettingResource createUrlContent(V2UrlContentSettingResource UrlContent) throws Exception;
	
	/**
	 * URL 콘텐츠 조회
	 * @param contId
	 */
	public V2UrlContentSettingResource getUrlContent(String contId) throws Exception;

	/**
	 * URL 콘텐츠 수정
	 * @param UrlContent
	 */
	public V2UrlContentSettingResource updateUrlContent(String contId, V2UrlContentSettingResource UrlContent) throws Exception;

	/**
	 * Streaming 콘텐츠 생성
	 * @param UrlContent
	 */
	public V2UrlContentSettingResource createStrmContent(V2UrlContentSettingResource UrlContent) throws Exception;

	/**
	 * Streaming 콘텐츠 조회
	 * @param contId
	 */
	public V2UrlContentSettingResource getStrmContent(String contId) throws Exception;
	
	/**
	 * Streaming 콘텐츠 수정
	 * @param strmContent
	 */
	public V2UrlContentSettingResource updateStrmContent(String contId, V2UrlContentSettingResource strmContent) throws Exception;
	
	/**
	 * 컨텐츠 그룹 변경
	 * @param contentIds
	 * @param groupId
	 */
	public V2CommonResultResource<V2ContentResource, V2ContentResource> changeGroup(V2ContentIds contentIds, String groupId) throws Exception;
	
	/**
	 * 삭제된 컨텐츠 복원
	 */
	public V2CommonResultResource<String, String> contentRestore(V2ContentIds contentIds) throws Exception;

	/**
	 * 콘텐츠 카테고리 변경
	 * @param contentIds
	 */
	public V2CommonResultResource<V2ContentResource, String> updateCategory(V2ContentCategoryResourceRequestWrapper contentIds) throws Exception;

	/**
	 * 콘텐츠 카테고리 변경
	 * @param contentIds
	 * @param categoryId
	 */
	public V2PageResource<V2ContentResource> updateCategory(V2ContentIds contentIds, String categoryId) throws Exception;

	/**
	 * 콘텐츠 권한 체크
	 */
	public List<V2AuthorityToMoveContent> checkAuthorityToMoveContent(V2ContentIds contentIds) throws Exception;
	
	/**
	 * 콘텐츠 파일 업로드
	 */
	public V2ContentFileResource uploadContentFile(MultipartFile[] files, String groupId, String userId, String serachPath, String templeteType,
			String templeteCode, String contentName, String duration, List<String> tagIdList, HttpServletRequest request) throws Exception;

	/**
	 * 콘텐츠 버전리스트
	 */
	public List<V2ContentVersion> getVersionList(String contentId) throws Exception;

	/**
	 * 콘텐츠 사용리스트
	 */
	public List<V2ContentUse> getContentUseList(String contentId) throws Exception;

	/**
	 * 버전 변경
	 */
	public V2ContentResource updateContentVersion(String contentId, String version) throws Exception;

	/**
	 * 콘텐츠 수정
	 */
	public V2ContentResource updateContentDetail(String contentId, V2ContentEdit content) throws Exception;
	
	/**
	 * 콘텐츠 태그 삽입/삭제
	 */
	public V2CommonResultResource<V2ContentResource, String> assignTagToContent(V2ContentTagAssignment param) throws Exception;

	/**
	 * MediaThumbnail 다운로드
	 */
	public V2ContentThumbnailResource downloadThumbnail(String contentId, Integer width, Integer height, String mode, String quality, String base64) throws Exception;

	/**
	 * 휴지통 이동
	 * @param deleteParam
	 */
	public V2CommonResultResource<String, V2ContentDeleteFail> gotoRecyclebin(V2ContentDeleteParam deleteParam) throws Exception;
	
	/**
	 * 컨텐츠 강제삭제
	 * @param deleteParam
	 */
	public V2CommonResultResource<String, V2ContentDeleteFail> forceGotoRecyclebin(V2ContentDeleteParam deleteParam) throws Exception;

	/**
	 * 플레이리스트 영구 삭제
	 * @param deleteParam
	 */
	public V2CommonResultResource<String, V2ContentDeleteFail> permanentlyDeletePlaylist(V2ContentDeleteParam deleteParam) throws Exception;

	/**
	 * 콘텐츠 특정 버전 정보
	 * @param contentId
	 * @param version
	 */
	public V2ContentVersion getContentVersion(String contentId, Long version) throws Exception;

	/**
	 * Id 중복 체크
	 * @param contentIds
	 */
	public V2ContentCheckResource contentIdCheck(V2ContentIds contentIds) throws Exception;

	/**
	 * Returns nothing. The download goes out through the servlet response, so an implementation
	 * must not write to that response after streaming has started. The request is passed in so
	 * headers can be read from it.
	 */
	public void contentDownload(V2ContentIds contentIds, HttpServletRequest request, HttpServletResponse response) throws Exception;

	/**
	 * Looks up the download by media ID, not content ID, and writes the result straight to the
	 * response in the same way as contentDownload.
	 */
	public void mediaContentDownload(String mediaId, HttpServletRequest request, HttpServletResponse response) throws Exception;
	
	/**
	 * 컨텐츠 웹 오서 정보
	 */
	public V2ContentWebAuthorResource contentWebAuthor() throws Exception;

	/**
	 * This overload takes an authentication resource in place of using no argument. Both overloads
	 * return the same resource type.
	 */
	public V2ContentWebAuthorResource contentWebAuthor(V2AuthenticationResource group) throws Exception;

	/**
	 * Returns a ModelAndView, so the export goes through view rendering, and responseType decides
	 * the output. langCode sets the language of the exported text, and the raw response is passed
	 * in for headers.
	 */
	public ModelAndView contentExport(V2ContentListFilter filter, String langCode, HttpServletResponse httpResponse, String responseType) throws Exception;

	/**
	 * FileId로 컨텐츠 조회
	 * @param fileId
	 */
	public V2PageResource<V2ContentResource> getContentsByFileId(String fileId) throws Exception;
	
	/**
	 * 만료일 변경
	 * @param expireDate
	 */
	public V2CommonResultResource<V2ContentResource, String> expireDateToContent(V2ContentExpireDate expireDate) throws Exception;

	/**
	 * 플레이리스트에 추가
	 * @param playlistData
	 */
	public V2PlaylistAddResource playListAddContent(V2PlaylistAddData playlistData) throws Exception;
	/**
	 * 리소스 업로드 완료 처리
	 * @param ids
	 */
	public V2CommonResultResource<String, String> completeUploadContents(V2CommonIds ids) throws Exception;
	
	/**
	 * VAST광고 콘텐츠 정보 반환
	 * @param contentId
	 */
	public V2ContentAdvertisementResource getAdvertisement(String contentId) throws Exception;

	/**
	 * 콘텐츠 VAST광고 설정
	 * @param v2ContentAdvertisementEditResource
	 */
	public V2CommonResultResource<String, String> setAdvertisement(V2ContentAdvertisementEditResource v2ContentAdvertisementEditResource) throws Exception;

	/**
	 * VAST 광고 여러 컨텐츠에 일괄 적용
	 * @param v2ContentAdvertisementMultiEditResource
	 */
	public V2CommonResultResource<String, String> setAdvertisementMulti(V2ContentAdvertisementMultiEditResource v2ContentAdvertisementMultiEditResource);

}

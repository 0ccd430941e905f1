package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.dao.InsightIndexDao;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import java.util.Arrays;
import java.util.List;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	/**
	 * Extensions are matched as written, in lower case without a leading dot; Arrays.asList gives
	 * a fixed-size list, so add() or remove() at runtime throws.
	 */
	private static List<String> imageFexts =
		Arrays.asList("gif","jpeg","jpg","png","bmp","wmf","emf","tif","tiff");
	
	private static List<String> videoFexts =
	Arrays.asList("asf","avi","mpeg","mpg","ts","trp","m2v","m2p","mp4","m1v","m4v",
					   "m4t","vob","m2t","tsp","mov","asx","wmv","tp","flv","ra","mkv",
					   "rm","ram","rmvb","3gp","svi","m2ts","divx","mts","vro");
	private String CONTENTS_HOME = null;
	private String THUMBNAIL_HOME = null;
	private DeviceStatisticsDownloadService downloadService =  null;
	
	@Autowired private InsightIndexDao insightIndexDao;

	
	/**
	 * Setter injection; until it is called downloadService stays null.
	 */
	public void setDownloadService( DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}
}

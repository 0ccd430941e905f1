/*
 * Builds the XML rule metadata file (RuleMetadata.RULE) for a ruleset and converts ruleset parts
 * between JSON, entity objects and maps. createNewRulesetAndFile parses JSON strings into RuleSet,
 * Condition and Result objects. makeRuleMetaFile then builds a DOM with option, conditions,
 * results, contents, default_play and rules children, serializes it, and hands it to
 * createRuleFile, which writes it under a fresh folder in the contents home and registers it
 * through ContentInfo. The results step and the contents step share two ID lists, so results must
 * be built first. editRulesetAndDeleteOldFile stores an edited ruleset and deletes its previous
 * file, and updateContentInRuleset rewrites one content or playlist entry in an existing file.
 * castConditionToFormat and castResultToFormat go the other way, turning stored entities into
 * maps.
 */
package com.samsung.magicinfo.framework.ruleset.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RulesetUtils {

	/**
	 * Shared by every static method; errors in the builders are mostly logged here and turned into
	 * null or partial return values instead of being rethrown.
	 */
	private static Logger logger = LoggingManagerV2.getLogger(RulesetUtils.class);
	
	

	/**
	 * Starts from CommonUtils' map of the condition's properties and adds two derived keys: a
	 * nested "config" for datalink conditions and a "values" list parsed from the
	 * semicolon-separated value string. For example, value "10-20;30" becomes
	 * [{value:{start:"10",end:"20"}},{value:"30"}]. A null value string leaves "values" unset.
	 */
	public static Map castConditionToFormat(Condition condition) {
		Map conditionMap = CommonUtils.ConverObjectToMap(condition);
		// The type test ignores case, so "DataLink" also gets the nested config; a null type skips
		// it.
		if (condition.getType() != null && condition.getType().equalsIgnoreCase("datalink")) {
			Map valueLocationMap = new HashMap();
			// The view is the fixed literal "v" here, while the XML builder writes the condition's
			// datalink view attribute instead.
			valueLocationMap.put("view", "v");
			valueLocationMap.put("text", condition.getValue_location());
			
			Map tagListMap = new HashMap();
			tagListMap.put("match_type", condition.getTag_match_type());
			tagListMap.put("column", condition.getTag_match_column());
			// An empty tags string adds no "tags" key at all, rather than an empty array; "a,b"
			// becomes the array ["a","b"].
			if (condition.getTags() != null && condition.getTags().length() > 0) {
				tagListMap.put("tags", condition.getTags().split(","));
			}

			Map configMap = new HashMap();
			configMap.put("server_address", condition.getServer_address());
			configMap.put("value_location", valueLocationMap);
			configMap.put("polling_interval", condition.getDatalink_polling_interval());
			configMap.put("tag_list", tagListMap);

			conditionMap.put("config", configMap);


		}

		String valueString = condition.getValue();
		if (valueString != null) {
			List<Map> values = new ArrayList<Map>();
			String[] valueArray = valueString.split(";");
			for (String value : valueArray) {
				Map valueMap = new HashMap();
				// Any hyphen makes the entry a range, and only the first two pieces of the split
				// are kept. "1-5" gives start "1", end "5"; "-5" gives start "" and end "5";
				// "1-5-9" drops the "9".
				if (value.indexOf("-")>-1) {
					Map<String, String> range = new HashMap<String, String>();
					String[] split = value.split("-");
					range.put("start", split[0]);
					range.put("end", split[1]);
					valueMap.put("value", range);
				} else {
					valueMap.put("value", value);
				}
				values.add(valueMap);			
			}

			conditionMap.put("values", values);
		}

		return conditionMap;
	}

	/**
	 * Returns null, not an empty list, when the ruleset has no conditions, so callers must check
	 * for null before iterating.
	 */
	public static List<Map> getConditionMapListInRuleset(String rulesetId) throws SQLException {

		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		List<Condition> conditions = rulesetInfo.getConditionsInRuleset(rulesetId);
		List<Map> conditionsMap = null;
		if (conditions != null && !conditions.isEmpty()) {
			conditionsMap = new ArrayList<Map>();
			for (Condition condition : conditions) {
				conditionsMap.add(castConditionToFormat(condition));
			}
		}

		return conditionsMap;
	}

	/**
	 * Same contract as the condition variant: null when the ruleset has no results, otherwise one
	 * formatted map per result in DAO order.
	 */
	public static List<Map> getResultMapListInRuleset(String rulesetId) throws SQLException {

		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		List<Result> results = rulesetInfo.getResultsInRuleset(rulesetId);
		List<Map> resultsMap = null;
		if (results != null && !results.isEmpty()) {
			resultsMap = new ArrayList<Map>();
			for (Result result : results) {
				resultsMap.add(castResultToFormat(result));
			}
		}
		return resultsMap;
	}

	/**
	 * Looks only at direct children, not deeper descendants, and compares tag names exactly, so
	 * "Result" would not match "result". Text and comment nodes are skipped by the Element check.
	 */
	public static List<Element> getXmlChildrenElement(Element element, String tagName) {

		List<Element> resultList = new ArrayList<Element>();
		NodeList nodeList = element.getChildNodes();
		for (int i=0; i<nodeList.getLength(); i++) {
			Node node = nodeList.item(i);

			if(node instanceof Element) {
				Element e = (Element) node;
				if (e.getTagName().equals(tagName)) {
					resultList.add(e);
				}
			}
		}
		return resultList;
	}

	/**
	 * Starts from the reflective map of the result and overrides or adds client keys:
	 * contents_type lower-cased, an "option" map holding default_duration as a string (empty map
	 * when unset), and description and device fields. Static results get a "contents" list
	 * resolved to names, and dynamic results get a "filter" map. An SQLException during a name
	 * lookup is logged and the map built so far is returned.
	 */
	public static Map castResultToFormat(Result result) {
		Map resultMap = CommonUtils.ConverObjectToMap(result);
		result.getResult_name();
		String contentsType = result.getContents_type();
		String resultType = result.getType();
		// contents_type is stored upper-case by castJSONtoResults, so this lower-casing restores
		// the form clients send, e.g. "CONTENT" to "content".
		resultMap.put("contents_type", contentsType.toLowerCase());
		Map<String, String> defaultDuration = new HashMap<String, String>();
		if(result.getDefault_duration() != null)
			defaultDuration.put("default_duration", result.getDefault_duration().toString());
		resultMap.put("option", defaultDuration);		
		resultMap.put("description", result.getDescription());
		resultMap.put("device_type", result.getDevice_type());
		resultMap.put("device_type_version", result.getDevice_type_version());
		try {
		if (resultType != null && resultType.equalsIgnoreCase("static")) {

			// A null ID list leaves "contents" out of the map entirely; an empty list yields an
			// empty "contents" array.
			List<String> contentsIds = result.getContentsIDList();
			if (contentsIds != null) {
				List<Map> contents = new ArrayList<Map>();

				for (int i=0; i< contentsIds.size(); i++) {
					Map<String, String> content = new HashMap<String, String>();
					// Each ID is looked up one at a time through the DAO. A contents type other
					// than content or playlist still adds an empty map for every ID.
					if (contentsType.equalsIgnoreCase("content")) {
						ContentInfo contentDao = ContentInfoImpl.getInstance();
						content.put("content_id", contentsIds.get(i));
						content.put("name", contentDao.getContentName(contentsIds.get(i)));
					} else if (contentsType.equalsIgnoreCase("playlist")) {
						PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
						content.put("playlist_id", contentsIds.get(i));
						content.put("name", playlistDao.getPlaylistName(contentsIds.get(i)));
					}
					contents.add(content);
				}
				resultMap.put("contents", contents);
			}
		} else if (resultType != null && resultType.equalsIgnoreCase("dynamic")){		
			// Four fixed slots mirror filter_value_1..4. Only non-null slots are listed, and
			// "order" keeps the slot position, so values 1 and 3 alone produce entries with order
			// "0" and "2".
			Map<String,Object> filter = new HashMap<String,Object>();
			List<Map> filterValueList = new ArrayList<Map>();
			Map<String, String> filterValueItem1 = new HashMap<String, String>();
			Map<String, String> filterValueItem2 = new HashMap<String, String>();
			Map<String, String> filterValueItem3 = new HashMap<String, String>();
			Map<String, String> filterValueItem4 = new HashMap<String, String>();
			String filterValue1 = result.getFilter_value_1();
			String filterValue2 = result.getFilter_value_2();
			String filterValue3= result.getFilter_value_3();
			String filterValue4 = result.getFilter_value_4();
			
		     if (filterValue1 != null) {
		    	filterValueItem1.put("value", filterValue1);
				filterValueItem1.put("order", "0");
	            filterValueList.add(filterValueItem1);
	        }
		     if (filterValue2 != null) {
		    	filterValueItem2.put("value", filterValue2);			
				filterValueItem2.put("order", "1");
				filterValueList.add(filterValueItem2);	
		     }
		     if (filterValue3 != null) {
		    	filterValueItem3.put("value", filterValue3);			
				filterValueItem3.put("order", "2");		
				filterValueList.add(filterValueItem3);	
		     }
		     if (filterValue4 != null) {
		    	filterValueItem4.put("value", filterValue4);		
				filterValueItem4.put("order", "3");				
				filterValueList.add(filterValueItem4);	
		     }
			 // These keys use the names castJSONtoResults reads back ("sign", "expression",
			 // "filter_value_list" and so on), so the map can be round-tripped into a Result.
			 filter.put("sign", result.getFilter_sign());
			 filter.put("expression", result.getFilter_expression());
			 filter.put("dst_type", result.getFilter_dst_type());
			 filter.put("src_type", result.getFilter_src_type());
			 filter.put("separator", result.getFilter_separator());
			 filter.put("expression_type", result.getFilter_expression_type());
			 filter.put("filter_value_list", filterValueList);
			 resultMap.put("filter", filter);	 
		 } 
		} catch (SQLException e) {
			logger.error("", e);
		}
		return resultMap;
	}

	/**
	 * Child elements are appended in a fixed order: option, conditions, results, contents,
	 * default_play, rules. The results step must run before the contents step because dynamic
	 * results add matched IDs to contentsIDList and playlistIDList, which the contents step merges
	 * and emits. Returns null when the file cannot be written or registered; XML and SQL failures
	 * while building propagate.
	 */
	public static ContentFile makeRuleMetaFile(RuleSet rulesetObject, List<Condition> conditionList, List<Result> resultList, JSONArray contentsJson, JSONArray rulesJson) throws SQLException, ParserConfigurationException, TransformerException {
		DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		// Standalone suppresses the standalone="no" attribute in the XML declaration written by
		// the transformer.
		doc.setXmlStandalone(true);



		Element rulesetEl = doc.createElement("ruleset");
		rulesetEl.setAttribute("id", rulesetObject.getRuleset_id());
		// A missing version becomes an empty attribute rather than omitting it.
		rulesetEl.setAttribute("version", rulesetObject.getVersion() != null ? rulesetObject.getVersion().toString() : "");
		doc.appendChild(rulesetEl);

		makeOptionTagInRulesetXML(doc,rulesetObject,rulesetEl);
		makeConditionsTagInRulesetXML(conditionList, doc, rulesetEl);
		ArrayList<String> contentsIDList = new ArrayList<String>();
		ArrayList<String> playlistIDList = new ArrayList<String>();
		makeResultsTaginRulesetXML(resultList, doc, rulesetEl, contentsIDList, playlistIDList);
		makeContentsTagInRulesetXML(contentsJson, doc, rulesetEl, contentsIDList, playlistIDList);
		makeDefaultPlayTagInRulesetXML(doc, rulesetObject, rulesetEl);
		makeRulesTaginRulesetXML(rulesJson, doc, rulesetEl);

		TransformerFactory transformerFactory = DocumentUtils.getTransformerFactoryInstance();
		Transformer transformer = transformerFactory.newTransformer();
		// Vendor-specific output key that sets two-space indentation; the standard INDENT flag
		// below only switches indenting on.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "yes");

		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(doc), new StreamResult(writer));
		// The whole document is held in memory as one string before being written to disk by
		// createRuleFile.
		String output = writer.getBuffer().toString(); //converting xml to string
		ContentFile ruleMetaFile;
		try {
			// The ruleset ID is passed along, but the folder and file ID are a newly generated
			// UUID chosen inside createRuleFile.
			ruleMetaFile = createRuleFile(output, rulesetObject
					.getRuleset_id());
		} catch (Exception e) {
			logger.error("[createRuleFolder] failed to create Rule Meta file." + e.getMessage());
			return null;
		}
		return ruleMetaFile;

	}

	/**
	 * The default_play element is always appended, and it stays empty when the ruleset has no
	 * default content ID. When one is set, the content's active version, thumbnail and file are
	 * looked up and written in the same shape as entries under contents. The start_date and
	 * expired_date elements are always left empty here.
	 */
	private static void makeDefaultPlayTagInRulesetXML(Document doc, RuleSet rulesetObject, Element rulesetEl) throws SQLException {
		// Contents Info
		ContentInfo contentDao = ContentInfoImpl.getInstance();
		String defaultContentID =  rulesetObject.getDefault_play();
		Element defaultPlayEl = doc.createElement("default_play");


		if (defaultContentID != null && !defaultContentID.equals("")){

			// Unlike the contents builder, there is no null check on the content or file here, so
			// a default content without active-version info or any file raises an exception out of
			// makeRuleMetaFile.
			Content content = contentDao.getContentActiveVerInfo(defaultContentID);
			Content contentThumb = contentDao.getThumbInfoOfActiveVersion(defaultContentID);
			ContentFile contentFile = contentDao.getSfiFileInfo(defaultContentID);

			// The SFI file is preferred, and the main file is used only when no SFI file exists;
			// the same fallback is repeated in each builder below.
			if (contentFile==null)
				contentFile = contentDao.getMainFileInfo(defaultContentID);

			Element contentEl = doc.createElement("content");
			defaultPlayEl.appendChild(contentEl);

			Element defaultContentIdEl = doc.createElement("content_id");
			contentEl.appendChild(defaultContentIdEl);
			defaultContentIdEl.appendChild(doc.createTextNode(defaultContentID));

			Element defaultContentDurationEl = doc.createElement("duration");
			Element defaultContentStartDateEl = doc.createElement("start_date");
			Element defaultContentExpiredDateEl = doc.createElement("expired_date");
			if (content.getPlay_time() != null && !content.getPlay_time().equals("")) {
				// The duration text is the play-time string from ContentUtils, with the
				// millisecond field appended after a dot when present; a millisecond value "500"
				// adds ".500".
				String duration = String.valueOf(ContentUtils.getPlayTimeStr(content.getPlay_time()));
				if (content.getPlay_time_milli() != null && !content.getPlay_time_milli().equals("")) {
					duration += "."+content.getPlay_time_milli();
				}

				defaultContentDurationEl.appendChild(doc.createTextNode(duration));
			}
			contentEl.appendChild(defaultContentDurationEl);
			contentEl.appendChild(defaultContentStartDateEl);
			contentEl.appendChild(defaultContentExpiredDateEl);

			Element fileEl = doc.createElement("file");
			Element fileIdEl = doc.createElement("id");
			fileIdEl.appendChild(doc.createTextNode(contentFile.getFile_id()));

			Element fileNameEl = doc.createElement("name");
			fileNameEl.appendChild(doc.createTextNode(contentFile.getFile_name()));
			Element fileSizeEl = doc.createElement("size");
			fileSizeEl.appendChild(doc.createTextNode(contentFile.getFile_size().toString()));
			Element fileHashEl = doc.createElement("hash");
			fileHashEl.appendChild(doc.createTextNode(contentFile.getHash_code()));
			Element fileThumbIdEl = doc.createElement("thumb_id");
			if (contentThumb!=null && contentThumb.getThumb_file_id() != null)
				fileThumbIdEl.appendChild(doc.createTextNode(contentThumb.getThumb_file_id()));

			fileEl.appendChild(fileIdEl);
			fileEl.appendChild(fileNameEl);
			fileEl.appendChild(fileSizeEl);
			fileEl.appendChild(fileHashEl);
			fileEl.appendChild(fileThumbIdEl);

			contentEl.appendChild(fileEl);
		}
		rulesetEl.appendChild(defaultPlayEl);
	}

	/**
	 * Merges content and playlist IDs from the request JSON into the lists already filled by
	 * dynamic results, removes duplicates, and emits one entry per distinct ID. Content entries
	 * are skipped when either the active-version info or any file is missing. Playlist entries are
	 * skipped when no active version exists. The returned DAO is not used by makeRuleMetaFile.
	 */
	private static ContentInfo makeContentsTagInRulesetXML(JSONArray contentsJson, Document doc, Element rulesetEl, ArrayList<String> contentsIDList, ArrayList<String> playlistIDList) throws SQLException {
		// Contents Info
		ContentInfo contentDao = ContentInfoImpl.getInstance();

		// contents ID
		if(contentsJson != null) {
			for (int i=0; i< contentsJson.length(); i++){
				JSONObject contentItem = contentsJson.getJSONObject(i);
				// Each JSON item needs contents_type and contents_id, or getString throws a
				// JSONException; items with any other contents_type are ignored.
				if(contentItem.getString("contents_type").equalsIgnoreCase("content"))
					contentsIDList.add(contentItem.getString("contents_id"));
				else if(contentItem.getString("contents_type").equalsIgnoreCase("playlist"))
					playlistIDList.add(contentItem.getString("contents_id"));
			}
		}
		// Deduplication goes through HashSets, so ["A","B","A"] yields two entries, and the output
		// order follows set iteration rather than request order.
		HashSet<String> contentHash = new HashSet<String>(contentsIDList);
		HashSet<String> playlistHash = new HashSet<String>(playlistIDList);
		// Clearing empties the caller's lists, and the locals are then rebound to new lists, so
		// the caller sees both lists empty after this method returns.
		contentsIDList.clear();
		playlistIDList.clear();
		contentsIDList = new ArrayList<String>(contentHash);
		playlistIDList = new ArrayList<String>(playlistHash);

		Element contentsEl = doc.createElement("contents");


		// Adding each Content Tag
		for (int i=0; i<contentsIDList.size(); i++){
			String contentID = contentsIDList.get(i);
			// The active-version info supplies the name and duration, and the thumbnail query
			// supplies only the thumb file ID.
			Content content = contentDao.getContentActiveVerInfo(contentID);
			Content contentThumb = contentDao.getThumbInfoOfActiveVersion(contentID);
			ContentFile contentFile = contentDao.getSfiFileInfo(contentID);
			if (contentFile==null)
				contentFile = contentDao.getMainFileInfo(contentID);
			if(contentFile!= null && content!=null) {
				Element contentEl = doc.createElement("content");
				contentEl.setAttribute("id", contentID);
				contentEl.setAttribute("content_name", content.getContent_name());

				Element contentIdEl = doc.createElement("content_id");
				contentIdEl.appendChild(doc.createTextNode(contentID));

				Element contentDurationEl = doc.createElement("duration");
				if (content.getPlay_time() != null && !content.getPlay_time().equals("")) {
					String duration = String.valueOf(ContentUtils.getPlayTimeStr(content.getPlay_time()));
					if (content.getPlay_time_milli() != null && !content.getPlay_time_milli().equals("")) {
						duration += "."+content.getPlay_time_milli();
					}
					contentDurationEl.appendChild(doc.createTextNode(duration));
				}

				Element startDateEl = doc.createElement("start_date");
				Element expiredDateEl = doc.createElement("expired_date");

				Element fileEl = doc.createElement("file");

				contentEl.appendChild(contentIdEl);
				contentEl.appendChild(contentDurationEl);
				contentEl.appendChild(startDateEl);
				contentEl.appendChild(expiredDateEl);

				Element fileIdEl = doc.createElement("id");
				fileIdEl.appendChild(doc.createTextNode(contentFile.getFile_id()));
				Element fileNameEl = doc.createElement("name");
				fileNameEl.appendChild(doc.createTextNode(contentFile.getFile_name()));
				Element fileSizeEl = doc.createElement("size");
				fileSizeEl.appendChild(doc.createTextNode(contentFile.getFile_size().toString()));
				Element fileHashEl = doc.createElement("hash");
				fileHashEl.appendChild(doc.createTextNode(contentFile.getHash_code()));
				// thumb_id is always present but left empty when the content has no thumbnail.
				Element fileThumbIdEl = doc.createElement("thumb_id");
				if (contentThumb!=null && contentThumb.getThumb_file_id() != null)
					fileThumbIdEl.appendChild(doc.createTextNode(contentThumb.getThumb_file_id()));

				fileEl.appendChild(fileIdEl);
				fileEl.appendChild(fileNameEl);
				fileEl.appendChild(fileSizeEl);
				fileEl.appendChild(fileHashEl);
				fileEl.appendChild(fileThumbIdEl);

				contentEl.appendChild(fileEl);

				contentsEl.appendChild(contentEl);
			}
		}

		for (int i=0; i<playlistIDList.size(); i++){
			String playlistID = playlistIDList.get(i);
			// Each playlist is written with its shuffle flag and then its items, fetched from the
			// active version's item list.
			PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
			Playlist playlist = playlistDao.getPlaylistActiveVerInfo(playlistID);
			List<PlaylistContent> contentList = playlistDao.getActiveVerContentList(playlistID);

			if (playlist != null) {
				Element playlistEl = doc.createElement("playlist");

				playlistEl.setAttribute("id", playlistID);
				playlistEl.setAttribute("playlist_name", playlist.getPlaylist_name());

				Element shuffleEl = doc.createElement("shuffle");
				shuffleEl.appendChild(doc.createTextNode(playlist.getIs_shuffle()));

				playlistEl.appendChild(shuffleEl);

				// Sub-playlists are flattened one level: their items are inlined into this
				// playlist element and the sub-playlist itself gets no element. Items of a
				// sub-playlist's own sub-playlists are written as ordinary content entries.
				for(int j=0; j < contentList.size(); j++) {
					PlaylistContent pContent = contentList.get(j);
					if (pContent.getIs_sub_playlist()) {
						List<PlaylistContent> subContentList = playlistDao.getActiveVerContentList(pContent.getContent_id());

						if( subContentList != null && subContentList.size() > 0 ) {
							for(PlaylistContent subContent : subContentList) {
								makePlaylistContentXml(subContent,doc,playlistEl);
							}
						}
					} else {
						makePlaylistContentXml(pContent,doc,playlistEl);
					}
				}
				contentsEl.appendChild(playlistEl);
			}
		}

		rulesetEl.appendChild(contentsEl);
		return contentDao;
	}

	/**
	 * Each rule object must carry rule_id (long), multi_result (boolean), rule_name and rule_tree,
	 * or org.json throws JSONException; a null array raises a NullPointerException. The rule
	 * element is attached before ruleTreeTraversal fills it, so the tree ends up nested under its
	 * rule.
	 */
	private static void makeRulesTaginRulesetXML(JSONArray rulesJson, Document doc, Element rulesetEl) {
		Element rulesElement = doc.createElement("rules");
		rulesetEl.appendChild(rulesElement);

		for (int i =0 ; i< rulesJson.length(); i++ ) {
			JSONObject ruleJSON = rulesJson.getJSONObject(i);
			Element ruleElement = doc.createElement("rule");

			Long ruleId = 0L;
			Boolean multiResult = true;
			ruleId =  ruleJSON.getLong("rule_id");	
			ruleElement.setAttribute("rule_id", ruleId.toString());

			multiResult = ruleJSON.getBoolean("multi_result");		
			ruleElement.setAttribute("rule_name", ruleJSON.getString("rule_name"));
			ruleElement.setAttribute("multi_result", multiResult.toString());

            rulesElement.appendChild(ruleElement);

			JSONArray ruleTreeArray =  ruleJSON.getJSONArray("rule_tree");
			Element parentElement = ruleElement;
			ruleTreeTraversal(doc, parentElement, ruleTreeArray);
		}
	}

	/**
	 * Public results are skipped and never appear in the file. Each other result becomes a result
	 * element with type (lower-cased contents type), source (static or dynamic) and an
	 * option/default_duration. Static results list their IDs. Dynamic results get a filter
	 * element, and the IDs whose names match the filter are appended to the shared lists for the
	 * contents step.
	 */
	private static void makeResultsTaginRulesetXML(List<Result> resultList, Document doc, Element rulesetEl, ArrayList<String> contentsIDList, ArrayList<String> playlistIDList) throws SQLException {
		Element resultsEl = doc.createElement("results");

		for(Result result : resultList){
			//ignore public result
			if(result.getIs_public())
				continue;
			
            
			Element resultEl = doc.createElement("result");
			resultEl.setAttribute("id", result.getResult_id());
			resultEl.setAttribute("type", result.getContents_type().toLowerCase());
			resultEl.setAttribute("source", result.getType());

			Element resultOptionEl = doc.createElement("option");

			Element defaultDurationEl = doc.createElement("default_duration");

			// Only content results get a duration value, and it must be non-null here; playlist
			// results get an empty default_duration element.
			if (result.getContents_type().equalsIgnoreCase("content"))
			defaultDurationEl.appendChild(doc.createTextNode(result.getDefault_duration().toString()));

			resultOptionEl.appendChild(defaultDurationEl);

			resultEl.appendChild(resultOptionEl);

			if (result.getType().equalsIgnoreCase("static")) {
				Element contentsEl = doc.createElement("contents");
				// IDs are written in stored order without deduplication; they are not added to the
				// shared lists, so static entries rely on the request's contents JSON to appear
				// under contents.
				for (int i=0; i < result.getContentsIDList().size(); i++){
					List<String> contentIDList = result.getContentsIDList();
					String contentID = contentIDList.get(i);
					Element idEl = doc.createElement("id");
					idEl.appendChild(doc.createTextNode(contentID));
					contentsEl.appendChild(idEl);
				}
				resultEl.appendChild(contentsEl);
			} else if (result.getType().equalsIgnoreCase("dynamic")) {
				Element filterEl = doc.createElement("filter");
				filterEl.setAttribute("value_type", result.getFilter_expression_type());
				filterEl.setAttribute("sign", result.getFilter_sign());
				filterEl.setAttribute("separator", result.getFilter_separator());
				filterEl.setAttribute("src_type", result.getFilter_src_type());
				filterEl.setAttribute("dst_type", result.getFilter_dst_type());

	            // Two parallel collections: bundleList keeps each raw semicolon-separated string
	            // for the XML, while bundleMapList keeps the split array with its slot order for
	            // regex matching. Empty or null slots are dropped from both.
	            List<String>bundleList = new ArrayList<String>();
	            List<Map>bundleMapList = new ArrayList<Map>();
	            if(result.getFilter_value_1() != null && !result.getFilter_value_1().isEmpty() ) {
	                Map<String,Object>filterMap = new LinkedHashMap<String,Object>();
	                filterMap.put("order", 0);
	                String values = result.getFilter_value_1();
	        		String[] valueArray = values.split(";");
	        		filterMap.put("value", valueArray);
					bundleMapList.add(filterMap);
					bundleList.add(values);
	            }
	            if(result.getFilter_value_2() != null && !result.getFilter_value_2().isEmpty() ) {
	                Map<String,Object>filterMap = new LinkedHashMap<String,Object>();
					filterMap.put("order", 1);
	                String values = result.getFilter_value_2();
	        		String[] valueArray = values.split(";");
	        		filterMap.put("value", valueArray);
					bundleMapList.add(filterMap);
					bundleList.add(values);

	            }
	            if(result.getFilter_value_3() != null && !result.getFilter_value_3().isEmpty() ) {
	                Map<String,Object>filterMap = new LinkedHashMap<String,Object>();
	                 filterMap.put("order", 2);
	                String values = result.getFilter_value_3();
	         		String[] valueArray = values.split(";");
	                 filterMap.put("value", valueArray);
					 bundleMapList.add(filterMap);
					 bundleList.add(values);

	            }
	            if(result.getFilter_value_4() != null && !result.getFilter_value_4().isEmpty() ) {
	                Map<String,Object>filterMap = new LinkedHashMap<String,Object>();
                	filterMap.put("order", 3);
	                String values = result.getFilter_value_4();
	         		String[] valueArray = values.split(";");
	                 filterMap.put("value", valueArray);
					 bundleMapList.add(filterMap);
					 bundleList.add(values);

	            }
		 			
				// The bundle index is the position in bundleList, not the slot order: if only
				// filter values 2 and 4 are set, they are written as index 0 and 1 while their
				// maps keep order 1 and 3.
				for(int i=0;i<bundleList.size();i++) {
					Element bundleEl = doc.createElement("bundle");
					bundleEl.setAttribute("index", Integer.toString(i));
					bundleEl.appendChild(doc.createTextNode(bundleList.get(i)));
					filterEl.appendChild(bundleEl);
				}

				Element valueEl = doc.createElement("value");
				valueEl.appendChild(doc.createTextNode(result.getFilter_expression()));

				filterEl.appendChild(valueEl);
				resultEl.appendChild(filterEl);
		 		
				// The dynamic match is keyed on the result's contents type and searches by
				// "content_name" or "playlist_name"; the IDs it returns are added to the lists later
				// emitted under contents.
				if(result.getContents_type().equalsIgnoreCase("content"))
					contentsIDList.addAll(getDynamicResultContentUsingRegex("content_name",result.getFilter_expression(),bundleMapList));				
				else if (result.getContents_type().equalsIgnoreCase("playlist")) 
					playlistIDList.addAll(getDynamicResultContentUsingRegex("playlist_name",result.getFilter_expression(),bundleMapList));				
			}

			resultsEl.appendChild(resultEl);
		}
		rulesetEl.appendChild(resultsEl);
	}

	/**
	 * Public conditions are skipped. invert is written only when set, and repeat only for
	 * curr_date conditions. External-source conditions get a config block. Each
	 * semicolon-separated value becomes a value element, holding start/end children for range sign
	 * "rg" and plain text otherwise.
	 */
	private static void makeConditionsTagInRulesetXML(List<Condition> conditionList, Document doc, Element rulesetEl) {
		Element conditionsEl = doc.createElement("conditions");
		rulesetEl.appendChild(conditionsEl);
		for (Condition condition : conditionList ){
			//ignore public condition
			if(condition.getIs_public())
				continue;
			
			Element conditionEl = doc.createElement("condition");
			conditionEl.setAttribute("id", condition.getCondition_id());
			String source = condition.getSource();
			conditionEl.setAttribute("source", source);
			String type =condition.getType();
			conditionEl.setAttribute("type", type);
			conditionEl.setAttribute("value_type", condition.getValue_type());
			conditionEl.setAttribute("sign", condition.getSign());
			if(condition.getIs_invert() != null)
				conditionEl.setAttribute("invert", condition.getIs_invert().toString());
			if (type != null && type.equalsIgnoreCase("curr_date"))
				conditionEl.setAttribute("repeat", condition.getRepeat_type());

			if (source != null && source.equalsIgnoreCase("external")) {
				Element configEl = doc.createElement("config");

				// Only the last path segment of the server address is kept: "host/api/feed" is
				// written as "feed", and an address without "/" is kept whole.
				String[] serverAddress = condition.getServer_address().split("/");
				Element serverAddressEl = doc.createElement("server_address");
				serverAddressEl.appendChild( doc.createTextNode(serverAddress[serverAddress.length-1]));
				Element valueLocationEl = doc.createElement("value_location");
				valueLocationEl.setAttribute("view", condition.getDatalink_view());
				valueLocationEl.appendChild(doc.createTextNode(condition.getValue_location()));
				Element pollingInterval = doc.createElement("polling_interval");
				// The polling interval must be non-null for external conditions, since toString is
				// called on it directly.
				pollingInterval.appendChild(doc.createTextNode(condition.getDatalink_polling_interval().toString()));
				Element tagListEl = doc.createElement("tag_list");
				tagListEl.setAttribute("match_type", condition.getTag_match_type());
				if (condition.getTag_match_column() != null)
				tagListEl.setAttribute("column", condition.getTag_match_column());

				// Tags are split on commas with no trimming, so "a, b" produces the tags "a" and "
				// b".
				if (condition.getTags() != null) {
					String tags = condition.getTags();
					String[] tagList = tags.split(",");
					for (String tag : tagList) {
						Element tagEl = doc.createElement("tag");
						tagEl.appendChild(doc.createTextNode(tag));
						tagListEl.appendChild(tagEl);
					}
				}

				configEl.appendChild(serverAddressEl);
				configEl.appendChild(valueLocationEl);
				configEl.appendChild(pollingInterval);
				configEl.appendChild(tagListEl);

				conditionEl.appendChild(configEl);
			}

			// The value string must be non-null; each piece between semicolons becomes one value
			// element, in order.
			String values = condition.getValue();
			String[] valueList = values.split(";");
			for (String value : valueList) {
				Element valueEl = doc.createElement("value");
				// For a range value without a hyphen, the value element is still appended but
				// stays empty.
				if (condition.getSign().equalsIgnoreCase("rg")) {
					if (value.indexOf("-") > -1 ) {
						String start = value.split("-")[0];
						String end = value.split("-")[1];
						// For curr_date ranges the dots in each bound become hyphens after
						// splitting on the range hyphen, so "1.2-3.4" gives start "1-2" and end
						// "3-4".
						if (type.equalsIgnoreCase("curr_date")) {
							start = start.replace(".", "-");
							end = end.replace(".", "-");						
						}
						Element startEl = doc.createElement("start");
						startEl.appendChild(doc.createTextNode(start));
						Element endEl = doc.createElement("end");
						endEl.appendChild(doc.createTextNode(end));
						valueEl.appendChild(startEl);
						valueEl.appendChild(endEl);
					}
				} else {
					valueEl.appendChild(doc.createTextNode(value));
				}
				conditionEl.appendChild(valueEl);
			}
			conditionsEl.appendChild(conditionEl);

		}
		rulesetEl.appendChild(conditionsEl);
	}

	/**
	 * multi_rule must be non-null because its toString is written directly. When a sync duration
	 * is set, a sync/duration child is added before multi_rule, so element order depends on
	 * whether sync is present.
	 */
	private static void makeOptionTagInRulesetXML(Document doc, RuleSet rulesetObject, Element rulesetEl) {
		Element optionEl = doc.createElement("option");

		Element multiRuleEl = doc.createElement("multi_rule");
		multiRuleEl.appendChild(doc.createTextNode(rulesetObject.getMulti_rule().toString()));
        
        if(rulesetObject.getSync_duration() != null ){
			Element syncEl = doc.createElement("sync");

	        Element durationEl = doc.createElement("duration");
	        durationEl.appendChild(doc.createTextNode(rulesetObject.getSync_duration().toString()));
	        syncEl.appendChild(durationEl);
	        optionEl.appendChild(syncEl);
	        }
		
		optionEl.appendChild(multiRuleEl);

		rulesetEl.appendChild(optionEl);

	}

	/**
	 * Parses the five JSON strings (malformed text throws JSONException before anything is
	 * written), converts them to objects, and writes and registers a new rule file. On success it
	 * returns the ruleset carrying the conditions, results, new file ID and the raw rules string
	 * as its rule tree. It returns null when no file was produced. Nothing is stored in the
	 * ruleset tables here.
	 */
	public static RuleSet createNewRulesetAndFile(String ruleset,
			String conditions, String contents, String rules, String results) throws Exception {
		// convert String to JSON
        JSONArray conditionsJson = new JSONArray(conditions);
		JSONArray contentsJson = new JSONArray(contents);
		JSONArray rulesJson = new JSONArray(rules);
		JSONArray resultsJson = new JSONArray(results);
		// The ruleset JSON is read as one object, while the other four inputs must be arrays.
		JSONObject rulesetJson = new JSONObject(ruleset);
		// cast JSON to object
        RuleSet rulesetObject = castJSONtoRuleset(rulesetJson);
		List<Condition> conditionList = castJSONtoConditions(conditionsJson);
		List<Result> resultList = castJSONtoResults(resultsJson);
		
		// make RULE file
		ContentFile ruleMetaFile =	makeRuleMetaFile(rulesetObject, conditionList,
				resultList, contentsJson, rulesJson);
        // rule file should be removed if an error occurs from here
		if (ruleMetaFile != null) {
			try {
				rulesetObject.setConditions(conditionList);
				rulesetObject.setResults(resultList);
				rulesetObject.setFile_id(ruleMetaFile
						.getFile_id());
				rulesetObject.setRule_tree(rules);
                return rulesetObject;				
			} catch (Exception e) {
				// Deletes the file just registered by createRuleFile, then signals failure to the
				// caller with null.
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				contentInfo.deleteFile(ruleMetaFile.getFile_id());
				logger.error(e);
				return null;			
			}
		}

		return null;
	}

	/**
	 * Copies the request fields onto a new RuleSet and stamps creator and organization from the
	 * current login session. multi_rule is true only for a case-insensitive "true" text. The
	 * presence of "sync" enables sync with its duration parsed as a long. Any missing key or bad
	 * number is logged and makes the whole result null.
	 */
	private static RuleSet castJSONtoRuleset(JSONObject rulesetJson) {
		RuleSet ruleset = new RuleSet();
	    RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();

        try {
			// getJSONObject throws JSONException when "option" is missing rather than returning
			// null, so a ruleset without options fails as a whole through the catch below.
			JSONObject rulesetOptionJson = rulesetJson.getJSONObject("option");	 
			if(rulesetOptionJson != null) {
				String multiRule = rulesetOptionJson.get("multi_rule").toString();
				if( multiRule.equalsIgnoreCase("true") ) {
					ruleset.setMulti_rule(true);
				} else {
					ruleset.setMulti_rule(false);
				} 
			    if (rulesetOptionJson.has("sync")) {
					JSONObject rulesetSyncJson = rulesetOptionJson.getJSONObject("sync");
					String duration = rulesetSyncJson.get("duration").toString();
					ruleset.setSync_enable(true);
					ruleset.setSync_duration(Long.valueOf(duration));	
				} else {
					ruleset.setSync_enable(false);

				}
			}
			ruleset.setRuleset_id( rulesetJson.getString("ruleset_id"));
			ruleset.setName (rulesetJson.getString("name"));
		    ruleset.setGroup_id(rulesetJson.getLong("group_id"));
		 	ruleset.setCreator(SecurityUtils.getLoginUserId());
			ruleset.setDefault_play( rulesetJson.getString("default_content"));
			ruleset.setDevice_type(rulesetJson.getString("device_type"));
			// device_type_version is read as an int and then widened to float.
			ruleset.setDevice_type_version((float) rulesetJson.getInt("device_type_version"));
			// The organization ID is looked up by the login user's organization name, one DAO call
			// per ruleset.
			Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
			ruleset.setOrganization_id(organizationId);
	

        } catch (Exception e) {
			logger.error("[castJSONtoRuleset] failed to parse Ruleset JSON.");
			ruleset=null;
        }

		return ruleset;
	}


	/**
	 * Builds the rule tree depth-first. Each node with a non-empty "children" array becomes a
	 * condition element whose ref is its id, and the method recurses into it. Any other node
	 * becomes a leaf result element. For example, [{id:"c1",children:[{id:"r1"}]}] becomes a
	 * condition ref="c1" holding a result ref="r1". Every node needs an "id" string.
	 */
	public static void ruleTreeTraversal(Document doc, Element rootElement, JSONArray childrenList) {
		
		for (int i=0; i<childrenList.length(); i++) {
			JSONObject children = (JSONObject)childrenList.get(i);
			
			if (children.has("children") && children.getJSONArray("children").length() > 0) {
				Element conditionEl = doc.createElement("condition");
				// An id matching "default" in any case is written as lower-case "default"; other
				// ids keep their case.
				if(children.getString("id").equalsIgnoreCase("default")) {
					conditionEl.setAttribute("ref", "default");
				} else {
				    conditionEl.setAttribute("ref", children.getString("id"));
				}
				rootElement.appendChild(conditionEl);
				ruleTreeTraversal(doc, conditionEl, children.getJSONArray("children"));

			} else {
				Element resultNode = doc.createElement("result");
				rootElement.appendChild(resultNode);
				resultNode.setAttribute("ref", children.getString("id"));
				
				if (i == childrenList.length()-1)
					return;
			}
		}
	}


	/**
	 * Writes the XML text as UTF-8 to CONTENTS_HOME/contents_home/<UUID>/RuleMetadata.RULE, where
	 * the UUID is new and upper-cased and becomes the file ID. It then hashes the file, builds a
	 * ContentFile of type RULE and registers it through ContentInfo.addFile. The rulesetId
	 * argument is not used. Returns null on a config error, a hashing error or a registration
	 * failure.
	 */
	private static ContentFile createRuleFile(String ruleFileContent,
			String rulesetId) {
		
		String CONTENTS_HOME = null;
		try {
			// Forward slashes in the configured home are turned into the platform separator before
			// the fixed "contents_home" folder is appended.
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
		} catch (ConfigException e) {
			logger.error(e);
			return null;
		}
		ContentFile rulFile = null;
		// Create Rule File
		String newRuleFileId = UUID.randomUUID().toString().toUpperCase();
		String newRuleFilePath = CONTENTS_HOME + File.separator + newRuleFileId
				+ File.separator + "RuleMetadata.RULE";

		// create rule folder
		File ruleFolder = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + newRuleFileId);
		if(!ruleFolder.exists())
		{
			// mkdir creates only the last level, so the contents_home folder must already exist
			// for the rule folder to be made.
			ruleFolder.mkdir();
			logger.info("[MagicInfo_RuleBasedSchedule] createRuleFolder " +  newRuleFileId);
		}
		// create Rule File Object
		File ruleFile = SecurityUtils.getSafeFile(CONTENTS_HOME	+ File.separator + newRuleFileId+ File.separator + "RuleMetadata.RULE");

		// create Rule File (RuleMetadata.RULE)
		try {
			if (!ruleFile.exists()) {
				ruleFile.createNewFile();
			}

			// PrintWriter truncates and rewrites the file, so the earlier createNewFile only
			// matters for the exists check.
			PrintWriter print = new PrintWriter(ruleFile, "UTF-8");
			print.write(ruleFileContent);
			print.close();
		} catch (Exception e) {
			// A write failure deletes the partial file but does not return; execution continues to
			// the hashing step below.
			logger.error(e);
			try {
				File delFile = SecurityUtils.getSafeFile(CONTENTS_HOME	+ File.separator + newRuleFileId+ File.separator + "RuleMetadata.RULE");
				if (delFile != null && delFile.exists()) {
					delFile.delete();
				}
			} catch (Exception e2) {
				logger.error(e2);
			}
		}

		try {
			// The stored hash and size are computed from the file on disk after writing, so they
			// describe exactly what was written.
			String ruleFileHashCode = FileUtils.getHash(ruleFile);

			ContentFile contentRuleFile = new ContentFile();

			contentRuleFile.setFile_id(newRuleFileId);
			contentRuleFile.setFile_path(newRuleFilePath);
			contentRuleFile.setFile_name("RuleMetadata.RULE");
			contentRuleFile.setCreator_id(SecurityUtils.getLoginUserId());
			contentRuleFile.setHash_code(ruleFileHashCode);
			contentRuleFile.setFile_type("RULE");
			contentRuleFile.setFile_size(SecurityUtils.getSafeFile(newRuleFilePath).length());

			rulFile = contentRuleFile;

			try {
				ContentInfo contentDao = ContentInfoImpl.getInstance();

				// Registration makes the file known to the content tables; if it fails, the method
				// returns null.
				contentDao.addFile(rulFile);

			} catch (Exception e) {
				logger.error(e);
				return null;
			}
		} catch (Exception e) {
			logger.error(e);
			try {
				File delFile = SecurityUtils.getSafeFile(CONTENTS_HOME	+ File.separator + newRuleFileId+ File.separator + "RuleMetadata.RULE");
				if (delFile != null && delFile.exists()) {
					delFile.delete();
				}
			} catch (Exception e2) {
				logger.error(e2);
			}
			return null;
		}	
		return rulFile;
	}


	/**
	 * Returns null for null input and also when any element fails to parse, and an empty list for
	 * empty input. Every condition is stamped with the login user's organization and ID.
	 */
	public static List<Condition> castJSONtoConditions(JSONArray conditionsJSON){
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();

		if (conditionsJSON==null)
			return null;
		if (conditionsJSON.length()==0)
			return new ArrayList<Condition>();

		Gson gson = new Gson();

		List<Condition> conditions = new ArrayList<Condition>();
		try {
			Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
			for (int i=0; i< conditionsJSON.length(); i++) {
				JSONObject conditionJSON = conditionsJSON.getJSONObject(i);
				// Gson maps JSON fields onto Condition fields by name. setValue(getValues())
				// copies what the entity's getValues produces into the value field used by the XML
				// builder. Datalink conditions also have their datalink settings filled by
				// setDatalinkConfig.
				Condition condition = gson.fromJson(conditionJSON.toString(), Condition.class);
				condition.setOrganization_id(organizationId);
				condition.setCreator(SecurityUtils.getLoginUserId());
				condition.setValue(condition.getValues());
	
				// A condition without a type raises a NullPointerException here, which the catch
				// turns into a null result for the whole list.
				if (condition.getType().equalsIgnoreCase("datalink")){
					condition.setDatalinkConfig();
				}
				conditions.add(condition);
			}
		} catch (Exception e) {
			logger.error("", e);
			conditions = null;
		}

		return conditions;
	}
	/**
	 * Turns a dynamic filter into one regex and asks the DAO for matching IDs. Each filter map's
	 * string array is joined with "|" into slot 0..3 by its order, and each %{n} in the expression
	 * becomes "(slot)". Example: expression "%{0}_%{1}*" with slot 0 ["a","b"] and slot 1 ["x"]
	 * becomes "(a|b)_(x)*", then "^(a|b)_(x)" after the trailing star is dropped. A placeholder
	 * whose slot was never set becomes "(null)" through string concatenation.
	 */
	public static List<String> getDynamicResultContentUsingRegex(String contentsType,String expression,List<Map> filterValueList) {

		List<String> contentsIDList = new ArrayList<String>();		
		String [] values = new String[4];

		for(int i=0; i < filterValueList.size() ; i++) {
 			String[] value = null;		
			int index = 0;
			// Orders outside 0..3 leave value null and index 0, so such entries are ignored; a
			// later entry with the same order overwrites an earlier one.
			if (filterValueList.get(i).get("order").toString().equalsIgnoreCase("0")) {
				value =(String[]) filterValueList.get(i).get("value");
				index = 0;
			} else if (filterValueList.get(i).get("order").toString().equalsIgnoreCase("1")) {
				value =(String[]) filterValueList.get(i).get("value");
				index = 1;
			} else if (filterValueList.get(i).get("order").toString().equalsIgnoreCase("2")) {
				value =(String[]) filterValueList.get(i).get("value");
				index = 2;
			} else if (filterValueList.get(i).get("order").toString().equalsIgnoreCase("3")) {
				value =(String[]) filterValueList.get(i).get("value");
				index = 3;
			}		
			if(value != null && value.length > 0 )
				values[index] = String.join("|",value);
		}
		
	   for(int i=0; i < values.length ; i++) {
			expression = expression.replace("%{"+i+"}","("+values[i]+")");
		}
		String regex = "";
		// The star is only a marker: a trailing star removes the end anchor, and a star at both
		// ends removes both anchors and both stars. Without a trailing star the pattern is
		// anchored at both ends, e.g. "abc" becomes "^abc$".
		if(expression.charAt(expression.length() - 1) == '*') {
			if(expression.charAt(0) == '*')
				regex = expression.substring(1, expression.length() - 1);
			else
				regex = "^"+expression.substring(0, expression.length() - 1);
		} else {
			regex = "^"+expression+"$";
		}

		ContentInfo contentInfo =  ContentInfoImpl.getInstance();
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		try {

			// Only "content_name" and "playlist_name" trigger a lookup; any other value returns
			// the empty list. An SQLException is logged and the empty list returned.
			if (contentsType.equalsIgnoreCase("content_name")) 
				contentsIDList = contentInfo.getContentIdListByRegex(regex);
			else if (contentsType.equalsIgnoreCase("playlist_name")) 
				contentsIDList = playlistInfo.getPlaylistIdListByRegex(regex);

		} catch (SQLException e) {
			logger.error("", e);
		}
		return contentsIDList;
		
	}

	/**
	 * Returns null for null input and an empty list for empty input. Parsing stops at the first bad
	 * element and the results parsed so far are returned without any error.
	 */
	public static List<Result> castJSONtoResults(JSONArray resultsJSON) throws SQLException{
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();

		if (resultsJSON==null)
			return null;
		if (resultsJSON.length()==0)
			return new ArrayList<Result>();

        List<Result> results = new ArrayList<Result>();

        try{
        	
		Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
		for (int i=0; i< resultsJSON.length(); i++) {
	
			JSONObject resultJSON = resultsJSON.getJSONObject(i);
			Result result = new Result();
			// contents_type is stored upper-cased, so "content" becomes "CONTENT";
			// castResultToFormat lower-cases it again for clients.
			String contentsType =  resultJSON.get("contents_type").toString();
			String type =  resultJSON.getString("type").toString();
			result.setResult_id(resultJSON.get("result_id").toString());
			result.setContents_type(contentsType.toUpperCase());			
			result.setResult_name(resultJSON.get("result_name").toString());
			result.setDevice_type(resultJSON.get("device_type").toString());
			result.setDevice_type_version((float) resultJSON.getInt("device_type_version"));
			result.setOrganization_id(organizationId);
			result.setCreator(SecurityUtils.getLoginUserId());
			result.setType(type);
			result.setIs_public(resultJSON.getBoolean("is_public"));

			if (resultJSON.has("description") && !resultJSON.isNull("description")) {
				result.setDescription(resultJSON.getString("description"));
			}

			// default_duration is set only when both "option" and its key are present, which
			// leaves it null for results that omit them.
			if (resultJSON.has("option")) {
				JSONObject optionJSON = resultJSON.getJSONObject("option");

				if (optionJSON.has("default_duration")) {
					Long defaultDuration =  optionJSON.getLong("default_duration");
				    result.setDefault_duration(defaultDuration);
				}													
			}

			// Any type other than "static" is treated as a filter result and must carry a "filter"
			// object. Static items supply content_id or playlist_id depending on contents_type,
			// and other contents types contribute no IDs.
			if (type.equalsIgnoreCase("static")) {
				JSONArray contentsList = resultJSON.getJSONArray("contents"); 
	
	            ArrayList<String> contentsIdList = new ArrayList<String>();
				for (int j=0; j < contentsList.length(); j++) {
					JSONObject contentItem = (JSONObject)contentsList.get(j);
					if (contentsType.equalsIgnoreCase("content"))
						contentsIdList.add(contentItem.getString("content_id"));
					else if (contentsType.equalsIgnoreCase("playlist"))
						contentsIdList.add(contentItem.getString("playlist_id"));
				}
				result.setContentsIDList(contentsIdList);

			} else {
                                JSONObject filterJson = resultJSON.getJSONObject("filter");

				result.setFilter_sign(filterJson.getString("sign"));
				result.setFilter_separator(filterJson.getString("separator"));
				result.setFilter_expression(filterJson.getString("expression"));
				result.setFilter_expression_type(filterJson.getString("expression_type"));
				result.setFilter_src_type(filterJson.getString("src_type"));
				result.setFilter_dst_type(filterJson.getString("dst_type"));
                JSONArray filterValueList = filterJson.getJSONArray("filter_value_list");
                
                // Filter items map order 0..3 onto filter_value_1..4; other orders are ignored,
                // and a repeated order overwrites the earlier value.
                for(int j=0;j<filterValueList.length();j++){
                	JSONObject filterValueItem = (JSONObject)filterValueList.get(j);
	                if (filterValueItem.getInt("order")==0) {
	                    result.setFilter_value_1(filterValueItem.getString("value"));                    	
	                } else if (filterValueItem.getInt("order")==1) {
	                    result.setFilter_value_2(filterValueItem.getString("value"));
	                } else if (filterValueItem.getInt("order") ==2) {
	                    result.setFilter_value_3(filterValueItem.getString("value"));
	                } else if (filterValueItem.getInt("order")==3) {
	                    result.setFilter_value_4(filterValueItem.getString("value"));
	                }
				}
			}
			results.add(result);
		  }
        }catch (Exception e) {
			
		}

		return results;
	}
	/**
	 * Round-trips the ruleset through Gson into a plain map. It then adds "option" holding
	 * multi_rule and "default_content" copied from default_play, the keys castJSONtoRuleset reads
	 * back, while all original keys are kept. Because Gson reads untyped numbers as doubles, a
	 * numeric field such as 5 is written back as 5.0.
	 */
	public static String rulesetObjectToJsonString(RuleSet ruleset) {
		Gson gson = new Gson();
		String jsonString = gson.toJson(ruleset);
		new JsonParser();
		Map map = gson.fromJson(jsonString, Map.class);
		Map<String, Object> option = new LinkedHashMap<String, Object>();
		option.put("multi_rule", map.get("multi_rule"));
		map.put("option", option);
		map.put("default_content", map.get("default_play"));
		return gson.toJson(map);
	}

	/**
	 * Copies entries one by one into a new JSONObject; with org.json a null value removes the key,
	 * so null entries produce no key at all.
	 */
	public static JSONObject getJsonObjectFromMap(Map<String, Object> map) {
		JSONObject jsonObject = new JSONObject();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			jsonObject.put(key, value);
		}
		return jsonObject;
	}

	/**
	 * Appends one content element for a playlist item to playlistEl. The duration is the item's
	 * duration plus ".millis" when set, the dates are formatted by DateUtils when present, and a
	 * file block is added only when an SFI or main file exists. On any exception the error is
	 * logged and no element is appended, because the append is the last step. The returned buffer
	 * is always empty and both callers ignore it.
	 */
	private static StringBuffer makePlaylistContentXml(PlaylistContent pContent,Document doc,Element playlistEl) {

        StringBuffer stringBuffer = new StringBuffer("");
		try {
			ContentInfo contentDao = ContentInfoImpl.getInstance();

			Element contentEl = doc.createElement("content");
			Element contentIdEl = doc.createElement("content_id");
			contentIdEl.appendChild(doc.createTextNode(pContent.getContent_id()));
			contentEl.appendChild(contentIdEl);

			// The item's content duration must be non-null, or the exception path drops this item.
			String duration = pContent.getContent_duration().toString();
			Element durationEl = doc.createElement("duration");
			if (pContent.getContent_duration_milli() != null && !pContent.getContent_duration_milli().equals("")) {
				duration += "."+pContent.getContent_duration_milli();
			}
			durationEl.appendChild(doc.createTextNode(duration));
			contentEl.appendChild(durationEl);

			Element startDateEl = doc.createElement("start_date");
			if(pContent.getStart_date() != null) {
				String str_start_date = DateUtils.timestamp2StringDate(pContent.getStart_date());
				startDateEl.appendChild(doc.createTextNode(str_start_date));
			}
			contentEl.appendChild(startDateEl);

			Element expiredDateEl = doc.createElement("expired_date");
			if(pContent.getExpired_date() != null) {
				String str_expired_date = DateUtils.timestamp2StringDate(pContent.getExpired_date());
				expiredDateEl.appendChild(doc.createTextNode(str_expired_date));
			}
			contentEl.appendChild(expiredDateEl);

			ContentFile cfile = contentDao.getSfiFileInfo(pContent.getContent_id());

			if (cfile==null) {
				cfile = contentDao.getMainFileInfo(pContent.getContent_id());
			}

			// The thumbnail is looked up even when no file is found, but it is only used inside
			// the file block.
			Content c = contentDao.getThumbInfoOfActiveVersion(pContent.getContent_id());

			if (cfile != null) {
				Element fileEl = doc.createElement("file");

				Element fileIdEl = doc.createElement("id");
				fileIdEl.appendChild(doc.createTextNode(cfile.getFile_id()));

				Element fileNameEl = doc.createElement("name");
				fileNameEl.appendChild(doc.createTextNode(cfile.getFile_name()));
				Element fileSizeEl = doc.createElement("size");
				fileSizeEl.appendChild(doc.createTextNode(cfile.getFile_size().toString()));
				Element fileHashEl = doc.createElement("hash");
				fileHashEl.appendChild(doc.createTextNode(cfile.getHash_code()));
				Element fileThumbIdEl = doc.createElement("thumb_id");

				if (c!=null && c.getThumb_file_id() != null)
					fileThumbIdEl.appendChild(doc.createTextNode(c.getThumb_file_id()));


				fileEl.appendChild(fileIdEl);
				fileEl.appendChild(fileNameEl);
				fileEl.appendChild(fileSizeEl);
				fileEl.appendChild(fileHashEl);
				fileEl.appendChild(fileThumbIdEl);
				contentEl.appendChild(fileEl);
                        }
			playlistEl.appendChild(contentEl);
        } catch (Exception e) {
            logger.error("", e);
        }
        return stringBuffer;
    }

    /**
     * Loads the ruleset's existing rule file and removes the contents entry of the given type
     * whose id matches. It rebuilds that entry from the current active version, appends it at the
     * end of contents, and writes the result as a brand-new rule file with a new file ID. The
     * ruleset record is not updated here; the caller gets the new ContentFile. Any failure,
     * including no matching entry, is logged and null returned.
     */
    public static ContentFile updateContentInRuleset(String rulesetId, String contentId, String type) {
		ContentInfo contentInfo =  ContentInfoImpl.getInstance();
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		// The type is lower-cased and inserted directly into the XPath path, so it must be
		// "content" or "playlist" to match an element name in the file.
		type = type.toLowerCase();
        try {
            // Load the input XML document, parse it and return an instance of the
            // Document class.
			RuleSet ruleset = rulesetInfo.getRuleset(rulesetId);
			// Rebuilds the path createRuleFile uses: the configured home, the contents_home
			// folder, the ruleset's current file ID and the fixed file name.
			String rulesetFilePath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home" +
				File.separator +ruleset.getFile_id() +
				File.separator +"RuleMetadata.RULE";
			
			DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
			factory.setIgnoringElementContentWhitespace(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(rulesetFilePath);


			XPath xPath = XPathFactory.newInstance().newXPath();
			// the id is bound as an XPath variable instead of being concatenated into the expression
			xPath.setXPathVariableResolver(variableName -> contentId);
			String expression = "/ruleset/contents/"+type+"[@id=$contentId]";
			Node contentNode = (Node) xPath.compile(expression).evaluate(document,XPathConstants.NODE);
			Node contentsNode = contentNode.getParentNode(); 
			// The old entry is removed before the lookup, so if the content has no active version
			// or file, the entry simply disappears from the new file.
			contentsNode.removeChild(contentNode);

			if(type.equals("content")) {
				Content content = contentInfo.getContentActiveVerInfo(contentId);
				Content contentThumb = contentInfo.getThumbInfoOfActiveVersion(contentId);
				ContentFile contentFile = contentInfo.getSfiFileInfo(contentId);

				if (contentFile==null) {
					contentFile = contentInfo.getMainFileInfo(contentId);
				}

				if (contentFile != null && content != null) {
					Element contentEl = document.createElement("content");
					contentEl.setAttribute("id", contentId);
					contentEl.setAttribute("content_name", content.getContent_name());

					Element contentIdEl = document.createElement("content_id");
					contentIdEl.appendChild(document.createTextNode(contentId));

					Element contentDurationEl = document.createElement("duration");
					if (content.getPlay_time() != null && !content.getPlay_time().equals("")) {
						String duration = String.valueOf(ContentUtils.getPlayTimeStr(content.getPlay_time()));
						if (content.getPlay_time_milli() != null && !content.getPlay_time_milli().equals("")) {
							duration += "."+content.getPlay_time_milli();
						}
						contentDurationEl.appendChild(document.createTextNode(duration));
					}

					Element startDateEl = document.createElement("start_date");
					Element expiredDateEl = document.createElement("expired_date");
					Element fileEl = document.createElement("file");
					contentEl.appendChild(contentIdEl);
					contentEl.appendChild(contentDurationEl);
					contentEl.appendChild(startDateEl);
					contentEl.appendChild(expiredDateEl);
					Element fileIdEl = document.createElement("id");
					fileIdEl.appendChild(document.createTextNode(contentFile.getFile_id()));
					Element fileNameEl = document.createElement("name");
					fileNameEl.appendChild(document.createTextNode(contentFile.getFile_name()));
					Element fileSizeEl = document.createElement("size");
					fileSizeEl.appendChild(document.createTextNode(contentFile.getFile_size().toString()));
					Element fileHashEl = document.createElement("hash");
					fileHashEl.appendChild(document.createTextNode(contentFile.getHash_code()));
					Element fileThumbIdEl = document.createElement("thumb_id");
					if (contentThumb!=null && contentThumb.getThumb_file_id() != null)
						fileThumbIdEl.appendChild(document.createTextNode(contentThumb.getThumb_file_id()));

					fileEl.appendChild(fileIdEl);
					fileEl.appendChild(fileNameEl);
					fileEl.appendChild(fileSizeEl);
					fileEl.appendChild(fileHashEl);
					fileEl.appendChild(fileThumbIdEl);

					contentEl.appendChild(fileEl);


					
					contentsNode.appendChild(contentEl);
				}
			} else if (type.equals("playlist")) {
				PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
				Playlist playlist = playlistDao.getPlaylistActiveVerInfo(contentId);
				List<PlaylistContent> contentList = playlistDao.getActiveVerContentList(contentId);

				if (playlist != null) {
					Element playlistEl = document.createElement("playlist");

					playlistEl.setAttribute("id", contentId);
					playlistEl.setAttribute("playlist_name", playlist.getPlaylist_name());

					Element shuffleEl = document.createElement("shuffle");
					shuffleEl.appendChild(document.createTextNode(playlist.getIs_shuffle()));

					playlistEl.appendChild(shuffleEl);

					// Sub-playlists are flattened one level, in the same way as in the contents
					// builder.
					for(int j=0; j < contentList.size(); j++) {
						PlaylistContent pContent = contentList.get(j);
						if (pContent.getIs_sub_playlist()) {
							List<PlaylistContent> subContentList = playlistDao.getActiveVerContentList(pContent.getContent_id());

							if( subContentList != null && subContentList.size() > 0 ) {
								for(PlaylistContent subContent : subContentList) {
									makePlaylistContentXml(subContent,document,playlistEl);
								}
							}
						} else {
							makePlaylistContentXml(pContent,document,playlistEl);
						}
					}
					contentsNode.appendChild(playlistEl);
				}
			}
			TransformerFactory tf = DocumentUtils.getTransformerFactoryInstance();
			Transformer transformer = tf.newTransformer();
			// This output omits the XML declaration and has no indentation, unlike the files built
			// by makeRuleMetaFile.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");

			StringWriter writer = new StringWriter();
		    transformer.transform(new DOMSource(document), new StreamResult(writer));
			String output = writer.getBuffer().toString();

			return createRuleFile(output,rulesetId);
        } catch (Exception e) {
			logger.error(e);
        }
        return null;
    } 

	/**
	 * Builds a new rule file and ruleset object from the JSON, then stores it and deletes the
	 * previous file. Returns the ruleset ID on success and "" otherwise. Exceptions from
	 * createNewRulesetAndFile, such as malformed JSON, propagate because that call sits outside
	 * the try.
	 */
	public static String editRulesetByJsonString(String ruleset,
			String conditions, String contents, String rules, String results, boolean isTriggering) throws Exception {
		
		RuleSet rulesetObject = createNewRulesetAndFile(ruleset, conditions, contents, rules, results); 
		try {
		if (!editRulesetAndDeleteOldFile(isTriggering, rulesetObject)) {
			return "";
		} else {
			return rulesetObject.getRuleset_id();
		}
		} catch (Exception e) {
			logger.error("", e);
			return "";
		}
	}

	/**
	 * Replaces the stored ruleset with rulesetObject. When triggering, the original creator is
	 * kept instead of the login user set during parsing. On a successful edit the old file is
	 * deleted (a blank ID skips this, and errors are only logged) and true is returned. An
	 * exception deletes the new file instead. A false edit result or a null object returns false
	 * and leaves both files in place.
	 */
	public static Boolean editRulesetAndDeleteOldFile(boolean isTriggering,
			RuleSet rulesetObject) {
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance(); 
		if(rulesetObject!=null) {
	
				String oldFileId = "";
				try {
					RuleSet originalRuleset = rulesetInfo.getRuleset(rulesetObject.getRuleset_id());
					if(isTriggering) {
                        rulesetObject.setCreator(originalRuleset.getCreator());
					}
					// The old file ID must be read before editRuleset, because the edit stores the
					// new file ID on the same ruleset.
					oldFileId = originalRuleset.getFile_id();
					if( rulesetInfo.editRuleset(rulesetObject)) {
						try {
							if (StringUtils.isNotBlank(oldFileId)) {
								ContentInfo contentInfo = ContentInfoImpl.getInstance();
								contentInfo.deleteFile(oldFileId);
							}
						} catch (Exception e) {
							logger.error(e);
						}
						return true;
					}
				} catch (Exception e){
			
					try {
						if (StringUtils.isNotBlank(rulesetObject.getFile_id())) {
							ContentInfo contentInfo = ContentInfoImpl.getInstance();
							contentInfo.deleteFile(rulesetObject.getFile_id());

						}
					} catch (Exception e2) {
						logger.error(e2);
					}
					
				}
		}
			return false;

	}

	/**
	 * Sums sizes for the IDs stored on the result. For content, each ID's SFI file size is used,
	 * falling back to the main file. For playlists, the active version's total size is used. Any
	 * other contents type yields 0. An SQLException is logged and the partial sum returned.
	 */
	public static Long getContentSizeByResultId(Result result) {
		Long contentTotalSize = 0L;
        try {
			RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
			List <String> contentIdList = rulesetInfo.getContentIdsInResult(result.getResult_id());
			if(result.getContents_type().equalsIgnoreCase("content")) {
				ContentInfo contentInfo =  ContentInfoImpl.getInstance(); 
				for( String contentId : contentIdList){		
						ContentFile contentFile  = contentInfo.getSfiFileInfo(contentId);
						if (contentFile==null) {
						  contentFile = contentInfo.getMainFileInfo(contentId);
	
						}
						// Getting File Size 
						contentTotalSize += contentFile.getFile_size();
			
				}
			} else if (result.getContents_type().equalsIgnoreCase("playlist")) {
				PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
				for(String playlistId : contentIdList) {
					Playlist playlist = playlistDao.getPlaylistActiveVerInfo(playlistId);
					contentTotalSize += playlist.getTotal_size();
				}
			}
       } catch (SQLException e) {
			logger.error("", e);
	    }
			return contentTotalSize;

	}
	

	/**
	 * Builds one row map per ruleset, in list order, with fixed keys for a listing. "check" is
	 * always an empty string, and the modify date is passed through as stored.
	 */
	public static List<HashMap<String, Object>> makeRulesetMapList(List<RuleSet> rulesetList) {
 
        List<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();

        // make the record object array
        for (int i =0; i< rulesetList.size(); i++) { 
            HashMap<String, Object> data = new HashMap<String, Object>();
       
			RuleSet ruleset = rulesetList.get(i);
			data.put("check", "");
			
			data.put("ruleset_id", ruleset.getRuleset_id());
			data.put("name", ruleset.getName());
			data.put("creator", ruleset.getCreator());
			data.put("device_type", ruleset.getDevice_type());
			data.put("device_type_version", ruleset.getDevice_type_version());
			data.put("modify_date", ruleset.getModify_date());

			records.add(data);
        }

        return records;
    }
}

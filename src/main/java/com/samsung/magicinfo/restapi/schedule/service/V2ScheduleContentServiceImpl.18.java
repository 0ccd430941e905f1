package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DisplayResolution;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionFrameInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionLineInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

	private TTV2FrameTemplateResource parseFrameTemplateEntity(FrameTemplateEntity e) {
		TTV2FrameTemplateResource resource = new TTV2FrameTemplateResource();
		resource.setTemplateId(e.getTemplate_id());
		resource.setTemplateName(e.getTemplate_name());
		// Any other template type leaves templateType unset.
		if (e.getTemplate_type().equals("custom")) {
			resource.setTemplateType("CUSTOM");
		} else if (e.getTemplate_type().equals("customFixed")) {
			resource.setTemplateType("CUSTOM_FIXED");
		} else if (e.getTemplate_type().equals("fixed")) {
			resource.setTemplateType("FIXED");
		}
		
		if(!e.getResolution().isEmpty()) {
			// Resolution is stored as "W*H", and the "*" must be escaped because split takes a
			// regex. An empty resolution leaves the resource without one.
			String[] resolutionStr = e.getResolution().split("\\*");
			double resolutionW =  Double.parseDouble(resolutionStr[0]);
			double resolutionH =  Double.parseDouble(resolutionStr[1]);
			TTV2DisplayResolution resolution = new TTV2DisplayResolution();
			resolution.setWidth(resolutionW);
			resolution.setHeight(resolutionH);
			resource.setResolution(resolution);
		}
		
		// TEMPLATE DATA
		String templateData = e.getTemplate_data();
		if (e.getTemplate_type().equals("custom")) {
			String[] strBlocks = templateData.split("\\|");
			List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();
			// Starts at 1 so the block before the first "|" is skipped. Fields 3 to 6 are x, y,
			// width and height. The frame name is the part after "%%%" in field 7.
			for (int i = 1; i < strBlocks.length; i++) {
				TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();
				String frameBlock = strBlocks[i];
				String frameBlockSplit[] = frameBlock.split("_");
				frameInfo.setIndex(Integer.parseInt(frameBlockSplit[0]));
				frameInfo.setX(Double.parseDouble(frameBlockSplit[3]));
				frameInfo.setY(Double.parseDouble(frameBlockSplit[4]));
				frameInfo.setWidth(Double.parseDouble(frameBlockSplit[5]));
				frameInfo.setHeight(Double.parseDouble(frameBlockSplit[6]));
				frameInfo.setFrameType("CUSTOM");
				frameInfo.setFrameName(frameBlockSplit[7].split("%%%")[1]);
				frameInfos.add(frameInfo);
			}
			if (!frameInfos.isEmpty()) {
				resource.setFrameInfos(frameInfos);
			}
		}else {
			String[] templateDataSet = templateData.split("\\*\\$\\*");
			// Data without a "*$*" separator yields no lines or frames.
			if(templateDataSet.length > 1) {
				String[] lineDataSet = templateDataSet[0].split("~");
				String[] frameDataSet = templateDataSet[1].split("\\*@\\*");
				Long templateId = e.getTemplate_id();
				String resolutionStr = e.getResolution();
				List<TTV2LayoutDivisionLineInfo> lineInfos = new ArrayList<>();
				ArrayList<LinkedHashMap<String, Object>> customFrame =  new ArrayList<LinkedHashMap<String, Object>>();
				// Seeds the split with one frame covering the whole 0,0 to 100,100 area, which the
				// later lines subdivide.
				customFrame.add(createFrameMap(templateId, "", "customFixed", resolutionStr, 0f, 0f, 100f, 100f));
				int lineCount = 1;
				for(String lineData : lineDataSet ) {
					String coordSet[] = lineData.split(",");
					// Entries with fewer than five comma fields are skipped and do not advance
					// lineCount.
					if(coordSet.length > 4) {
						float[] pointS ={ Float.valueOf(coordSet[0]),  Float.valueOf(coordSet[1])};
						float[] pointE ={ Float.valueOf(coordSet[2]),  Float.valueOf(coordSet[3])};
						// "0" means horizontal, and any other value is treated as vertical. The
						// same test is used for the orientation type on line 126.
						String orientation = coordSet[4].equals("0") ? "horizontal" : "vertical";
						// Work from a copy so the loop can read the previous frames while
						// customFrame is refilled. A line splits each frame it fully crosses into
						// two; frames it misses carry over unchanged.
						ArrayList<LinkedHashMap<String, Object>> frameDataMaps = (ArrayList<LinkedHashMap<String, Object>>)customFrame.clone();
						customFrame.clear();
						int frameCount = 1;
						for(LinkedHashMap<String, Object> map : frameDataMaps) {
							float x = (float)map.get("x");
							float y = (float)map.get("y");
							float w = (float)map.get("width");
							float h = (float)map.get("height");
							// A result of -1 in any slot means the line does not fully cross this
							// frame, so the frame is kept whole.
							float position[] = returnFramePostion(x, y, w, h, orientation, pointS, pointE);
							if(position[0] != -1 && position[1] != -1 && position[2] != -1 && position[3] != -1) {
								if(orientation.equals("horizontal")) {
									// top
									String frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, position[1] - y));
									frameCount++;
									// bottom
									frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, position[1],  w,  h - (position[1] - y)));
									frameCount++;
								} else {
									// left
									String frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, position[0] - x, h));
									frameCount++;
									// right
									frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, position[0], y, w - (position[0] - x), h));
									frameCount++;
								}
							} else {
								String frameName = frameDataSet[frameCount-1].split(",")[0];
								frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
								customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, h));
								frameCount++;
							}
						}
						//line area info add
						TTV2LayoutDivisionLineInfo lineInfo = new  TTV2LayoutDivisionLineInfo();
						lineInfo.setIndex(lineCount++);
						lineInfo.setStartX(Double.parseDouble(coordSet[0]));
						lineInfo.setStartY(Double.parseDouble(coordSet[1]));
						lineInfo.setEndX(Double.parseDouble(coordSet[2]));
						lineInfo.setEndY(Double.parseDouble(coordSet[3]));
						lineInfo.setOrientationType(coordSet[4].equals("0") ? "HORIZONTAL" : "VERTICAL");
						lineInfos.add(lineInfo);
					}
				}
				if (!lineInfos.isEmpty()) {
					resource.setLineInfos(lineInfos);
				}
				if (!customFrame.isEmpty()) {
					List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();
					for(int i = 0; i < customFrame.size(); i++) {
						LinkedHashMap<String, Object> map = customFrame.get(i);
						TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();
						// The index is the frame's position in the final split list, starting at
						// 0.
						frameInfo.setIndex(i);
						frameInfo.setX((float)map.get("x"));
						frameInfo.setY((float)map.get("y"));
						frameInfo.setWidth((float)map.get("width"));
						frameInfo.setHeight((float)map.get("height"));
						String templateType = (String)map.get("templateType");
						if (templateType.equals("custom")) {
							frameInfo.setFrameType("CUSTOM");
						} else if (templateType.equals("customFixed")) {
							frameInfo.setFrameType("CUSTOM_FIXED");
						} else if (templateType.equals("fixed")) {
							frameInfo.setFrameType("FIXED");
						}else {
							frameInfo.setFrameType("FIXED");
						}
						frameInfo.setFrameName((String) map.get("frameName"));
						frameInfos.add(frameInfo);
					}
					if (!frameInfos.isEmpty()) {
						resource.setFrameInfos(frameInfos);
					}
				}
			}
		}
		return resource;
	}


	/**
	 * Returns {startX, startY, endX, endY} where the line meets the frame's edges, or -1 in every
	 * unset slot. The line's fixed coordinate must lie strictly inside the frame. The line must
	 * start at or before one edge and reach the other, in either direction. The end point is set
	 * only when the start point was set.
	 */
	private float[] returnFramePostion(float x, float y, float width, float height, String type, float[] sp, float[] ep) {
		float[] rtn = new float[4];
		float startix = -1;
		float startiy = -1;
		float endix = -1;
		float endiy  = -1;
		if (type.equals("horizontal")) {
			if (sp[0] < ep[0]) {
				if (sp[0] <= x && ep[0] > x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				float x2 = x + width;
				if (ep[0] >= x2 && startix != -1) {
					endix = x2;
					endiy = sp[1];
				}
			} else {
				if (sp[0] > x && ep[0] <= x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				float x2 = x + width;
				if (sp[0] >= x2 && startix != -1) {
					endix = x2;
					endiy = sp[1];
				}
			}
		} else if (type.equals("vertical")) {
			if (sp[1] < ep[1]) {
				if (sp[1] <= y && ep[1] > y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				float y2 = y + height;
				if (ep[1] >= y2 && startix != -1) {
					endix = sp[0];
					endiy = y2;
				}
			} else {
				if (sp[1] > y && ep[1] <= y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				float y2 = y + height;
				if (sp[1] >= y2 && startix != -1) {
					endix = sp[0];
					endiy = y2;
				}
			}
		}
		rtn[0] = startix;
		rtn[1] = startiy;
		rtn[2] = endix;
		rtn[3] = endiy;
		return rtn;				
	}

	/**
	 * Cycles through the palette. For example, index 7 wraps to 7 % 6 = 1. The index must not be
	 * negative.
	 */
	private String getColor(int index) {
		String colors[] = new String[] { "#80cbff", "#6ee6a9", "#ff92b1", "#b22222", "#ff8c00", "#7B68EE" };
		if (index >= colors.length) {
			index = index % colors.length;
		}
		return colors[index];
	}

	/**
	 * Maps an input source code to its name. Unrecognised codes return an empty string.
	 */
	private String getInputSource(String inputsource) {
		switch (inputsource) {
		case "20":
			return "PC";
		case "30":
			return "BNC";
		case "24":
			return "DVI";
		case "12":
			return "AV";
		case "4":
			return "S-VIDEO";
		case "8":
			return "COMPONENT";
		case "32":
			return "MAGICINFO";
		case "96":
			return "MAGICINFO-LITE";
		case "80":
			return "PLUGIN_MODULE";
		case "33":
			return "HDMI1";
		case "35":
			return "HDMI2";
		case "49":
			return "HDMI3";
		case "51":
			return "HDMI4";
		case "34":
			return "HDMI1_PC";
		case "36":
			return "HDMI2_PC";
		case "50":
			return "HDMI3_PC";
		case "52":
			return "HDMI4_PC";
		case "37":
			return "DISPLAY_PORT";
		case "38":
			return "DISPLAY_PORT2";
		case "64":
			return "DTV";
		case "31":
			return "DVI_VIDEO";
		case "13":
			return "AV2";
		case "14":
			return "EXT";
		case "85":
			return "HD_BASE_T";
		case "97":
			return "WIFI";
		case "48":
			return "ATV";
		case "101":
			return "WEB_BROWSER";
		case "102":
			return "SAMSUNG_WORKSPACE";
		case "99":
			return "URL_LAUNCHER";
		case "1000":
			return "PANEL_OFF";
		}
		return "";
	}

	/**
	 * True only for the input source names listed here.
	 */
	private boolean checkInputSource(String inputsource) {
		switch (inputsource) {
		case "PC":
		case "BNC":
		case "DVI":
		case "AV":
		case "S-VIDEO":
		case "COMPONENT":
		case "MAGICINFO":
		case "MAGICINFO-LITE":
		case "PLUGIN_MODULE":
		case "HDMI1":
		case "HDMI2":
		case "HDMI3":
		case "HDMI4":
		case "HDMI1_PC":
		case "HDMI2_PC":
		case "HDMI3_PC":
		case "HDMI4_PC":
		case "DISPLAY_PORT":
		case "DISPLAY_PORT2":
		case "DTV":
		case "DVI_VIDEO":
		case "AV2":
		case "EXT":
		case "HD_BASE_T":
		case "WIDI":
		case "ATV":
		case "WEB_BROWSER":
		case "SAMSUNG_WORKSPACE":
		case "URL_LAUNCHER":
		case "PANEL_OFF":
			return true;
		default:
			return false;
		}
	}

}

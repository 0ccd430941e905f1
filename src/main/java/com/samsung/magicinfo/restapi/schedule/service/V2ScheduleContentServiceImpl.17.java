package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DisplayResolution;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionFrameInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionLineInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

    protected final Logger logger = LoggingManagerV2.getLogger(getClass());

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public TTV2FrameTemplateResource getUserDefinedFrameTemplate(long templateId) throws Exception {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        FrameTemplateEntity entity = scheduleInfo.getTemplateEntity(templateId);

        if (entity == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_TEMPLATE_ID_MATCH_USER_ID_IN_SCHEDULE);
        }

        return parseFrameTemplateEntity(entity);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public TTV2FrameTemplateResource updateUserDefinedFrameTemplate(long templateId, TTV2FrameTemplateResource resource) throws Exception {

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        FrameTemplateEntity entity = composeFrameTemplateEntity(resource);
        entity.setTemplate_id(templateId);

        boolean result = scheduleInfo.updateTemplate(entity);

        if(!result) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_UPDATE);
        }

        FrameTemplateEntity modifiedEntity = scheduleInfo.getTemplateEntity(templateId);

        if(modifiedEntity == null) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_NOT_FOUND);
        }

        return parseFrameTemplateEntity(modifiedEntity);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonDeleteResult deleteUserDefinedFrameTemplate(long templateId) {
        V2CommonDeleteResult result = new V2CommonDeleteResult();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        List<String> deletedIds = new ArrayList<>();
        List<V2CommonDeleteFail> deleteFails = new ArrayList<>();

        V2CommonDeleteFail deleteFail = new V2CommonDeleteFail();
        try {
            if (scheduleInfo.deleteFrameTemplate(templateId)) {
                deletedIds.add(String.valueOf(templateId));
                result.setDeletedSuccessList(deletedIds);
            } else {
                deleteFail.setId(String.valueOf(templateId));
                deleteFail.setReason("Fail to delete frame template.");
                deleteFails.add(deleteFail);
                result.setDeletedFailList(deleteFails);
            }
        } catch(Exception e) {
            logger.error(e);
        }

        return result;
    }

    private FrameTemplateEntity composeFrameTemplateEntity(TTV2FrameTemplateResource resource) {

        UserContainer userContainer = SecurityUtils.getUserContainer();
        MessageSourceManagerImpl.getInstance();
        ScheduleInfoImpl.getInstance();

        TTV2DisplayResolution resolution = resource.getResolution();
        String resolutionStr;
        String templateType = resource.getTemplateType();
        String templateName = resource.getTemplateName();
        StringBuilder templateData = new StringBuilder();

        if (templateType.equals("CUSTOM")) {
            int customLineCnt = 0;

            String resolutionW = String.valueOf(resolution.getWidth());
            String resolutionH = String.valueOf(resolution.getHeight());

            templateData.append(customLineCnt).append("_").append("true").append("_")
                                            .append("0").append("_")
                                            .append("0").append("_")
                                            .append("0").append("_")
                                            .append(resolutionW).append("_")
                                            .append(resolutionH)
                                            .append("_CustomLayout%%%")
                                            .append("Frame")
                                            .append(" 0|");

            List<TTV2LayoutDivisionFrameInfo> frameInfos = resource.getFrameInfos();

            if (frameInfos == null || (frameInfos != null && frameInfos.isEmpty())) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FRAME_INFO_LIST_REQUIRED);
            }

            for (int i = 0; i < frameInfos.size(); i++) {
                TTV2LayoutDivisionFrameInfo frameInfo = frameInfos.get(i);
                String index = String.valueOf(frameInfo.getIndex());
                String x = String.valueOf(frameInfo.getX());
                String y = String.valueOf(frameInfo.getY());
                String width = String.valueOf(frameInfo.getWidth());
                String height = String.valueOf(frameInfo.getHeight());
                String frameName = frameInfo.getFrameName().isEmpty() ? "Frame " + index : frameInfo.getFrameName();

                templateData.append(index).append("_")
                            .append("false").append("_")
                            .append(index).append("_")
                            .append(x).append("_")
                            .append(y).append("_")
                            .append(width).append("_")
                            .append(height)
                            .append("_CustomLayout%%%")
                            .append(frameName);

                if( i < frameInfos.size() - 1 ) {
                    templateData.append("|");
                }
            }

        } else {
            List<TTV2LayoutDivisionLineInfo> lineInfos = resource.getLineInfos();
            List<TTV2LayoutDivisionFrameInfo> frameInfos = resource.getFrameInfos();

            if (lineInfos == null) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FIXED_TYPE_LINE_INFO_REQUIRED);
            }

            if (lineInfos.size() > 3) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FIXED_TYPE_LINE_INFO_ITEM_COUNT_EXCEEDED);
            }

            int lineCount = lineInfos.size();

            for (int i = 0; i < lineCount; i++) {
                TTV2LayoutDivisionLineInfo lineInfo = lineInfos.get(i);
                String orientationType = lineInfo.getOrientationType();

                if (orientationType == null || orientationType.isEmpty()) {
                    continue;
                } else if ("HORIZONTAL".equals(orientationType)) {
                    double sY = lineInfo.getStartY();
                    double eY = lineInfo.getEndY();

                    if (sY != eY) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_HORIZONTAL_LINE_INFO, String.valueOf(i));
                    }
                } else if ("VERTICAL".equals(orientationType)) {
                    double sX = lineInfo.getStartX();
                    double eX = lineInfo.getEndX();

                    if (sX != eX) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_VERTICAL_LINE_INFO, String.valueOf(i));
                    }
                } else {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_ORIENTATION_TYPE, String.valueOf(i));
                }
            }

            for (int i = 0; i < lineCount; i++) {
                TTV2LayoutDivisionLineInfo lineInfo = lineInfos.get(i);
                String sp_x = String.valueOf(lineInfo.getStartX());
                String sp_y = String.valueOf(lineInfo.getStartY());
                String ep_x = String.valueOf(lineInfo.getEndX());
                String ep_y = String.valueOf(lineInfo.getEndY());
                String orientationType = lineInfo.getOrientationType().equals("HORIZONTAL") ? "0" : "1";

                templateData.append(sp_x).append(",")
                            .append(sp_y).append(",")
                            .append(ep_x).append(",")
                            .append(ep_y).append(",")
                            .append(orientationType);
                
                if( i < lineCount - 1 ) {
                    templateData.append("~");
                }
            }

            templateData.append("*$*");

            if (frameInfos == null || frameInfos.isEmpty()) {
            	resolutionStr = getFormattedResolution(resolution.getWidth(), resolution.getHeight());
                frameInfos = createFrameInfosByLineInfos(resolutionStr, lineInfos);
            }

            int frameCount = frameInfos.size();

            for (int i = 0; i < frameCount; i++) {
                TTV2LayoutDivisionFrameInfo frameInfo = frameInfos.get(i);
                String frameName = frameInfo.getFrameName().isEmpty() ? "Frame " + (i + 1) : frameInfo.getFrameName();

                templateData.append(frameName);
                templateData.append((i == 0) ? ",true" : ",false");

                if( i < frameCount - 1 ) {
                    templateData.append("*@*");
                }
            }
        }
        
        FrameTemplateEntity entity = new FrameTemplateEntity();

        if (templateType.equals("CUSTOM")) {
            entity.setTemplate_type("custom");
        } else if (templateType.equals("CUSTOM_FIXED")) {
            entity.setTemplate_type("customFixed");
        } else if (templateType.equals("FIXED")) {
            entity.setTemplate_type("fixed");
        }

        entity.setTemplate_name(templateName);
        entity.setTemplate_data(templateData.toString());
        entity.setResolution(getFormattedResolution(resolution.getWidth(), resolution.getHeight()));
        entity.setOrganization(userContainer.getUser().getOrganization());
        entity.setCreate_user_id(userContainer.getUser().getUser_id());

        return entity;
    }

    private List<TTV2LayoutDivisionFrameInfo> createFrameInfosByLineInfos(String resolutionStr, List<TTV2LayoutDivisionLineInfo> lineInfos) {
        ArrayList<LinkedHashMap<String, Object>> customFrame = new ArrayList<LinkedHashMap<String, Object>>();
        long templateId = Long.MIN_VALUE;
        customFrame.add(createFrameMap(templateId, "", "customFixed", resolutionStr, 0.0F, 0.0F, 100.0F, 100.0F));

        for(int i = 0; i < lineInfos.size(); i++) {
            TTV2LayoutDivisionLineInfo lineInfo = lineInfos.get(i);
            
            float[] pointS = new float[] { (float) lineInfo.getStartX(), (float) lineInfo.getStartY() };
            float[] pointE = new float[] { (float) lineInfo.getEndX(), (float) lineInfo.getEndY() };
            String orientation = "HORIZONTAL".equals(lineInfo.getOrientationType()) ? "horizontal" : "vertical";
            ArrayList<LinkedHashMap<String, Object>> frameDataMaps = (ArrayList<LinkedHashMap<String, Object>>) customFrame.clone();

            customFrame.clear();
            
            int frameCount = 1;
            for (LinkedHashMap<String, Object> map : frameDataMaps) {
                float x = (Float) map.get("x");
                float y = (Float) map.get("y");
                float w = (Float) map.get("width");
                float h = (Float) map.get("height");

                float[] position = returnFramePostion(x, y, w, h, orientation, pointS, pointE);

                if (position[0] != -1 && position[1] != -1 && position[2] != -1 && position[3] != -1) {

                    if (orientation.equals("horizontal")) {
                        String frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, h - (position[1] - y)));
                        frameCount++;
                        
                        frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, position[1], w, h - (position[1] - y)));
                        frameCount++;
                    } else {
                    	String frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, (w - (position[0] - x)), h));
                        frameCount++;
                        
                        frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, position[0], y, (w - (position[0] - x)), h));
                        frameCount++;
                    }

                } else {
                    String frameName = "Frame " + frameCount;
                    customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, h));
                    frameCount++;
                }
            }
        }

        if(!customFrame.isEmpty()) {
            List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();

            for(int i = 0; i < customFrame.size(); i++) {
                LinkedHashMap<String, Object> map = customFrame.get(i);
                TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();

                frameInfo.setIndex(i);
                frameInfo.setX(((Float) map.get("x")).floatValue());
                frameInfo.setY(((Float) map.get("y")).floatValue());
                frameInfo.setWidth(((Float) map.get("width")).floatValue());
                frameInfo.setHeight(((Float) map.get("height")).floatValue());

                String templateType = (String) map.get("templateType");
                
                if (templateType.equals("custom")) {
                    frameInfo.setFrameType("CUSTOM");
                } else if (templateType.equals("customFixed")) {
                    frameInfo.setFrameType("CUSTOM_FIXED");
                } else if (templateType.equals("fixed")) {
                    frameInfo.setFrameType("FIXED");
                } else {
                    frameInfo.setFrameType("FIXED");
                }
                
                frameInfo.setFrameName(((String) (map.get("frameName"))));

                frameInfos.add(frameInfo);
            }

            return frameInfos;
        }

        return null;
    }

    private String getFormattedResolution(double width, double height) {
        return getFormattedResolution((int) width, (int) height);
    }
}

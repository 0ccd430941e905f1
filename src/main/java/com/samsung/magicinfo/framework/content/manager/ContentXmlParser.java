/*
 * Delegates template parsing of a native file path to the ContentXmlParserInfo given at
 * construction and returns its Template as is.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.framework.content.entity.Template;

public class ContentXmlParser {
    private ContentXmlParserInfo contentXmlParserInfo;

    public ContentXmlParser(ContentXmlParserInfo contentXmlParserInfo) {
        this.contentXmlParserInfo = contentXmlParserInfo;
    }

    public Template getTemplateParsing(String nativeFilePath) {
        return contentXmlParserInfo.getTemplateParsing(nativeFilePath);
    }
}

/*
 * Contract for parsing a native file path into a Template; ContentXmlParser calls it.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.framework.content.entity.Template;

public interface ContentXmlParserInfo {
    
    public Template getTemplateParsing(String nativeFilePath);
    
}

/*
 * Spring controller bean that holds a static logger from LoggingManagerV2 and exposes a setter
 * taking an ExcelDownloadService.
 */
package com.samsung.common.excel;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;

@Controller
public class ExcelDownloadController {
    static Logger logger = LoggingManagerV2.getLogger(ExcelDownloadController.class);

    public void setDownloadService(ExcelDownloadService downloadService) {
    }
}

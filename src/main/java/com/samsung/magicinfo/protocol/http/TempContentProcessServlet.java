/*
 * Purges temporary content records and their main files once, when the servlet is initialised.
 * Each content item in the temporary list is deleted completely by id. Its main file is deleted
 * only if the content manager reports that the file is deletable for that content. A database
 * error stops the loop and is logged; it is not rethrown.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

/**
 * TempContentProcessServlet
 * */
public class TempContentProcessServlet extends HttpServlet{
	
	private static final long serialVersionUID = 3808186457721798693L;

	private static Logger logger = LoggingManagerV2.getLogger(TempContentProcessServlet.class);
	
	/**
	 * Servlet init
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init();
		try{
			ContentInfo contentInfo  = ContentInfoImpl.getInstance();
			List<Content> tempContentList = contentInfo.getTempContentList();
			
			if(tempContentList != null) {
				int resultContent;
				int resultFile;
				for(Content content : tempContentList){
					// The content row is deleted before the file check, so isDeletableFile sees
					// the state left after this content is gone.
					resultContent = contentInfo.deleteTempContentCompletely(content.getContent_id());
					resultFile = 0;
					// The file is removed only when the manager allows it, so a main file that the
					// check rejects is kept on disk.
					if(contentInfo.isDeletableFile(content.getMain_file_id(),content.getContent_id())){
						contentInfo.deleteFile(content.getMain_file_id());
					}

					if(resultContent > 0 && resultFile > 0){
						logger.debug("[success] delete TempConent - " + content.getContent_id());
					}
				}
			}
		}catch(SQLException e){
			logger.error(e.toString(), e);
		}
		
	}
	
}

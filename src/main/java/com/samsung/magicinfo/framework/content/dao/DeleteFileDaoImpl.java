/*
 * Tries to delete files right away and records in the database, through DeleteFileDaoMapper, only
 * the paths whose deletion failed; the other methods forward to the mapper to read and update
 * those records. A single shared instance is created lazily by getInstance. The single-path and
 * list inserts delete the named files themselves, while deleteMTLSCertificateFiles removes the
 * whole parent directory of the given path through the recursive deleteDirectory helper.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeleteFileDaoImpl extends SqlSessionBaseDao<DeleteFileDaoMapper> implements DeleteFileDao {
	private static DeleteFileDao instance = null;
	
	/**
	 * Creates the shared instance on first call; the second null check inside the lock keeps two
	 * threads that both passed the first check from each creating one.
	 */
	public static DeleteFileDao getInstance() {
		if( instance == null ) {
			synchronized( DeleteFileDaoImpl.class ) {
				if( instance == null ) {
					instance = new DeleteFileDaoImpl();
				}
			}
		}
		return instance;
	}
	
	@Override
	public int insert(String filePath) throws SQLException {
		boolean ret = false;
		try {
			File target = new File(filePath);
			ret = target.delete();
		} catch (Exception e) {
			ret = false;
		}
		
		if(ret == false) {//Fail to delete file
			List<String> files = new ArrayList<String>();
			files.add(filePath);
			return getMapper().insert(files);
		}
		
		return 1;
	}
	
	
	
	@Override
	public int deleteMTLSCertificateFiles(String filePath) throws SQLException {
		boolean ret = false;
		try {
			File target = new File(filePath);
			File parentDir = target.getParentFile();
			if (parentDir != null) {
				ret = deleteDirectory(parentDir);
			}
		} catch (Exception e) {
			ret = false;
		}
		
		if(ret == false) {//Fail to delete file
			List<String> files = new ArrayList<String>();
			files.add(filePath);
			return getMapper().insert(files);
		}
		
		return 1;
	}
	
	/**
	 * Depth first: children are deleted before their directory, and the first child that cannot be
	 * deleted stops the walk and returns false, leaving the rest in place. When listFiles returns
	 * null, deleting the directory itself is still attempted.
	 */
	public static boolean deleteDirectory(File directoryToBeDeleted) {
	    if (directoryToBeDeleted.isDirectory()) {
	        File[] allContents = directoryToBeDeleted.listFiles();
	        if (allContents != null) {
	            for (File file : allContents) {
	            	if( !deleteDirectory(file)) {//try delete files in the directory
	            		return false;
	            	}
	            }
	        }
	    }
	    
	    return directoryToBeDeleted.delete();
	}

	
	
	/**
	 * A null list returns 0 without touching the database. Each path is tried once, failures are
	 * collected and stored in one mapper call, and 1 is returned when nothing failed, including
	 * for an empty list.
	 */
	public int insert(List<String> files) throws SQLException {
		
		if(files == null) {
			return 0;
		}
		
		List<String> targets = new ArrayList<String>();
		
		for( String path : files ) {
			boolean ret = false;
			try {
				File target = new File(path);
				ret = target.delete();
			} catch (Exception e) {
				ret = false;
			}
			
			if(ret == false) {//Fail to delete file
				targets.add(path);
			}
		}
		
		if(targets.size() > 0) {
			return getMapper().insert(targets);
		}
		
		return 1;
	}
	
	@Override
	public List<String> findNotDeleted(int count) throws SQLException {
		return getMapper().findNotDeleted(count);

	}
	
	@Override
	public int updateFileDeleted(String filePath) throws SQLException {
		return getMapper().updateFileDeleted(filePath);
	}
	
	@Override
	public int removeOldFiles(int history) throws SQLException {
		return getMapper().removeOldFiles(history);
	}
	
	@Override
	public int increaseTriedCount(String filePath) throws SQLException {
		return getMapper().increaseTriedCount(filePath);
	}
}

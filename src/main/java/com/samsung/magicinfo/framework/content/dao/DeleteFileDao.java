/*
 * Contract for deleting files from disk while recording in the database each path that could not
 * be deleted, so pending paths can later be listed, marked deleted, retried or purged.
 */
package com.samsung.magicinfo.framework.content.dao;

import java.sql.SQLException;
import java.util.List;

public interface DeleteFileDao {
	public int insert(String files) throws SQLException;
	public int deleteMTLSCertificateFiles(String directoryPath) throws SQLException;
	public int insert(List<String> files) throws SQLException;
	public List<String> findNotDeleted(int count) throws SQLException;
	public int updateFileDeleted(String filePath) throws SQLException;
	public int removeOldFiles(int history) throws SQLException;
	public int increaseTriedCount(String filePath) throws SQLException;
}

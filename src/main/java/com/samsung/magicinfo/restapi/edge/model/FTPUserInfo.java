/*
 * Package-private holder pairing an FTP user ID with its password.
 */
package com.samsung.magicinfo.restapi.edge.model;

public class FTPUserInfo {
	String userId;
	String rawPassword;
}

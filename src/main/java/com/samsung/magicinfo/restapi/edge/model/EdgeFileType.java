/*
 * Plain edge file kinds; constants carry no value beyond name.
 */
package com.samsung.magicinfo.restapi.edge.model;

public enum EdgeFileType {
	IMAGE,
	MOVIE,
	SOFTWARE,
	CIFS,
	FTP,
	WEBURL,
	WEBCONTENTS,
	CONTENT;
}

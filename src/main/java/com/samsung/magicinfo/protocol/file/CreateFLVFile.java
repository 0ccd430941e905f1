/*
 * Provides one shared instance, created lazily by double-checked locking on a volatile field.
 * createFlvFile is synchronized, so calls on that instance run one at a time.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;

public class CreateFLVFile
{
	private Logger		logger		= LoggingManagerV2.getLogger( CreateFLVFile.class );
	private static volatile CreateFLVFile	instance;

	public static CreateFLVFile getInstance()
	{
		if ( instance == null )
		{
			synchronized ( CreateFLVFile.class )
			{
				if ( instance == null )
				{
					instance = new CreateFLVFile();
				}
			}
		}
		return instance;
	}

	public synchronized void createFlvFile( String sourceFile, String destFile, int width, int height )
	{
	}
}

/*
 * A Runnable that captures source, destination and target size in its constructor and, when run,
 * hands them to the shared CreateFLVFile instance.
 */
package com.samsung.magicinfo.protocol.file;

public class CreateFLVFileThread implements Runnable
{
	String sourceFile	= null;
	String destFile		= null;
	int width = 0;
	int height = 0;

	public CreateFLVFileThread( String sourceFile, String destFile, int width, int height )
	{
		this.sourceFile = sourceFile;
		this.destFile = destFile;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run()
	{
		CreateFLVFile cFlvFile = CreateFLVFile.getInstance();
		cFlvFile.createFlvFile( sourceFile, destFile, width, height );
	}
}

/*
 * Serves a stored thumbnail image to the client as a PNG, scaled to optional width and height
 * bounds. When a content id is given, the directory and file name come from the active version of
 * that content, and a playlist id is first mapped to its main content. Otherwise they come
 * straight from the request. The page_no parameter chooses the base directory: the thumbnail home,
 * the capture directory, or a per-page file under the contents directory. After the response is
 * closed, a plain thumbnail whose name has LFT as its second-to-last dot part is also copied
 * beside itself under the DLK name.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

import sun.awt.image.ToolkitImage;

public class ContentsThumbnailServlet extends HttpServlet
{
	private static final long	serialVersionUID	= 2848151692751611124L;
	private Logger				logger				= LoggingManagerV2.getLogger( ContentsThumbnailServlet.class );

	protected void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException,
			IOException
	{
		// The content type is set before the output stream is taken, so it applies to the image
		// bytes written later.
		response.setContentType( "image/png" );
		ServletOutputStream out = response.getOutputStream();
		String thumb_id = request.getParameter( "thumb_id" );
		String thumb_filename = request.getParameter( "thumb_filename" );
		String page_no = request.getParameter( "page_no" );
		String content_id = StrUtils.nvl( request.getParameter( "content_id" ) );
		String size = StrUtils.nvl( request.getParameter( "size" ) );
		String getWidth = request.getParameter( "width" );
		String getHeight = request.getParameter( "height" );
		boolean captureImage = false;

		// A usable content id replaces any thumb_id and thumb_filename sent in the request with
		// the values stored for the content's active version.
		if ( content_id != null && !content_id.equals( "" ) && !content_id.equals( "undefined" ) )
		{
			String content_type = StrUtils.nvl( request.getParameter( "content_type" ) );
			if ( content_type != null && content_type.equalsIgnoreCase( "PLAYLIST" ) )
			{
				PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
				try
				{
					String main_content_id = pInfo.getMainContentId( content_id );
					if ( main_content_id != null )
					{
						content_id = main_content_id;
					}
				}
				catch ( SQLException e1 )
				{
					logger.error( e1.toString() );
					response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error" );
				}
			}

			// when active content information
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			Content content = null;

			try
			{
				content = cInfo.getContentActiveVerInfo( content_id );
			}
			catch ( SQLException e )
			{
				logger.error( e.toString() );
				response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error" );
				return;
			}

			if ( content == null )
			{
				// An unknown content id ends the request with 404 before any file path is built.
				response.sendError( HttpServletResponse.SC_NOT_FOUND, "Not Found" );
				return;
			}

			thumb_id = content.getThumb_file_id();
			thumb_filename = content.getThumb_file_name();

			// The size suffix is appended to the stored base name, so "abc" with size=small
			// becomes "abc_SMALL.PNG". Any other size value keeps the stored name unchanged.
			if ( size != null && size.equalsIgnoreCase( "small" ) )
			{
				thumb_filename += "_SMALL.PNG";
			}
			else if ( size != null && size.equalsIgnoreCase( "medium" ) )
			{
				thumb_filename += "_MEDIUM.PNG";
			}
		}

		String THUMBNAIL_HOME = null;

		try
		{
			// If reading the config fails, the exception is swallowed and THUMBNAIL_HOME stays
			// null, so the path later starts with "null".
			if ( page_no == null )
			{
				THUMBNAIL_HOME = CommonConfig.get( "THUMBNAIL_HOME" ).replace( '/', File.separatorChar );
			}
			else
			{
				if ( page_no.equals( "CAPTURE" ) )
				{
					THUMBNAIL_HOME = CommonConfig.get( "UPLOAD_HOME" ) + File.separator + CommonConfig.get( "CAPTURE_DIR" );
					captureImage = true;
				}
				else
				{
					THUMBNAIL_HOME = CommonConfig.get( "CONTENTS_HOME" ).replace( '/', File.separatorChar )
							+ File.separator + CommonConfig.get( "CONTENTS_DIR" );
					// A numeric page is appended as its own part, so name "abc" with page_no=3
					// becomes "abc.3.PNG".
					thumb_filename += "." + page_no + ".PNG";
				}
			}
		}
		catch ( ConfigException e )
		{
		}
		
		// Both the file name and the id pass through directoryTraversalChecker, with the client
		// address, before they are joined into a filesystem path.
		thumb_filename = com.samsung.common.utils.SecurityUtils.directoryTraversalChecker(thumb_filename, request.getRemoteAddr());
		if ( thumb_id != null )
		{
			thumb_id = com.samsung.common.utils.SecurityUtils.directoryTraversalChecker(thumb_id, request.getRemoteAddr());
		}

		InputStream inputStream = null;

		try
		{
			// Capture images lie directly in the capture directory. Other thumbnails lie in a
			// subdirectory named by thumb_id.
			if ( captureImage )
			{
				Path path = Paths.get( THUMBNAIL_HOME + File.separator + thumb_filename );
				inputStream = Files.newInputStream( path );
			}
			else
			{
				Path path = Paths.get( THUMBNAIL_HOME + File.separator + thumb_id + File.separator + thumb_filename );
				inputStream = Files.newInputStream( path );
			}

			ImageIO.setUseCache( false );

			// The suffix after the last dot chooses an ImageIO reader, so "abc.3.PNG" gives "PNG".
			// If no reader is registered for the suffix, nothing is written and the response body
			// is empty.
			String extensionName = thumb_filename.substring( thumb_filename.lastIndexOf( '.' ) + 1 );

			Iterator readers = ImageIO.getImageReadersBySuffix( extensionName );
			if ( readers.hasNext() )
			{
				ImageReader imageReader = (ImageReader) readers.next();
				// Decoding goes through ImageIO.read on the stream. The looked-up reader is only
				// disposed afterwards.
				BufferedImage sourceImage = ImageIO.read( inputStream );
				int originalWidth = sourceImage.getWidth();
				int originalHeight = sourceImage.getHeight();

				// Each bound defaults to the original size when its parameter is absent or empty.
				// A non-numeric value throws, and the outer catch turns that into a 500.
				int boundaryWidth = originalWidth;
				if ( getWidth != null )
				{
					if ( !getWidth.equals( "" ) )
					{
						boundaryWidth = Integer.valueOf( getWidth ).intValue();
					}
				}
				int boundaryHeight = originalHeight;
				if ( getHeight != null )
				{
					if ( !getHeight.equals( "" ) )
					{
						boundaryHeight = Integer.valueOf( getHeight ).intValue();
					}
				}

				int newWidth = originalWidth;
				int newHeight = originalHeight;

				// Width is fitted first and keeps the aspect ratio. For an 800x600 image with
				// 400x400 bounds, the width becomes 400 and the height 400*600/800 = 300. A
				// smaller original is widened to the bound without changing its height.
				if ( originalWidth > boundaryWidth )
				{
					newWidth = boundaryWidth;
					newHeight = newWidth * originalHeight / originalWidth;
				}
				else if ( originalWidth < boundaryWidth )
				{
					newWidth = boundaryWidth;
				}

				// Height is fitted second. For a 600x800 image with 400x400 bounds, the first pass
				// gives 400x533, and this pass gives height 400 and width 400*600/800 = 300. If
				// the original height is below the bound, only the height is stretched: 100x50
				// with 200x200 bounds ends as 200x200.
				if ( newHeight > boundaryHeight )
				{
					newHeight = boundaryHeight;
					newWidth = newHeight * originalWidth / originalHeight;
					if ( newWidth > boundaryWidth )
					{
						// If the recomputed width still exceeds the bound, the height is divided
						// by the integer ratio of the two sides, and the width is then clamped to
						// the bound.
						if ( newWidth > newHeight )
							newHeight = newHeight / ( newWidth / newHeight );
						else
							newHeight = newHeight / ( newHeight / newWidth );
						newWidth = boundaryWidth;
					}
				}
				else if ( originalHeight < boundaryHeight )
				{
					newHeight = boundaryHeight;
				}

				ToolkitImage image = (ToolkitImage) sourceImage.getScaledInstance( newWidth, newHeight, Image.SCALE_SMOOTH );
				// starts production of the scaled image
				image.getWidth();
				// getBufferedImage relies on the image production started just above. The result
				// is always encoded as PNG, whatever the source format was.
				BufferedImage buffered = image.getBufferedImage();
				try
				{
					ImageIO.write( buffered, "png", out );
				}
				catch ( Exception e )
				{
					e.toString();
				}
				finally
				{
					imageReader.dispose();
				}
			}
		}
		catch ( Exception e )
		{
			// Any failure opening, decoding or scaling the file is logged, and the client gets a
			// 500.
			logger.error( e.toString() );
			response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error" );
		}
		finally
		{
			// The output stream is closed here, so nothing more reaches the client after this
			// point.
			if ( inputStream != null )
			{
				inputStream.close();
			}

			if ( out != null )
			{
				out.close();
			}
		}

		// This step runs after the response whether or not serving succeeded. For example,
		// "a.LFT.PNG" splits into [a, LFT, PNG] and is copied as "a.DLK.PNG" into the same
		// thumb_id directory.
		if ( page_no == null )
		{
			if ( thumb_filename != null )
			{
				String[] thumb_filenameArr = thumb_filename.split( "\\." );
				if ( thumb_filenameArr != null )
				{
					int length = thumb_filenameArr.length;
					if ( ( length > 2 ) && ( thumb_filenameArr[length - 2].equalsIgnoreCase( "LFT" ) )  )
					{
						// copy the .LFT. thumbnail to a file named .DLK.
						thumb_filenameArr[length - 2] = "DLK";
						String thumb_filename_dlk = "";
						for ( int i = 0; i < thumb_filenameArr.length; i++ )
						{
							if ( i != 0 )
								thumb_filename_dlk += ".";
							thumb_filename_dlk += thumb_filenameArr[i];
						}
						
						thumb_filename_dlk = com.samsung.common.utils.SecurityUtils.directoryTraversalChecker(thumb_filename_dlk, request.getRemoteAddr());
						copyFile( THUMBNAIL_HOME + File.separator + thumb_id + File.separator + thumb_filename,
								THUMBNAIL_HOME + File.separator + thumb_id + File.separator + thumb_filename_dlk );
					}
				}
			}
		}
	}

	protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException,
			IOException
	{
		doGet( request, response );
	}

	/**
	 * Copies srcPath to dstPath and overwrites any existing destination. The source path is
	 * checked by directoryTraversalChecker with no client address. Failures are only logged and
	 * never reach the caller.
	 */
	private void copyFile( String srcPath, String dstPath )
	{
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try
		{
			fis = new FileInputStream( com.samsung.common.utils.SecurityUtils.directoryTraversalChecker(srcPath, null));
			fos = new FileOutputStream( dstPath );
			int data = 0;
			// The loop copies one byte per read until read returns -1 at end of file.
			while ( ( data = fis.read() ) != -1 )
			{
				fos.write( data );
			}
		}
		catch ( Exception e )
		{
			logger.error( e.toString() );
		}
		finally
		{
			if ( fis != null )
			{
				try
				{
					fis.close();
				}
				catch ( Exception e )
				{
				}
			}
			if ( fos != null )
			{
				try
				{
					fos.close();
				}
				catch ( Exception e )
				{
				}
			}
		}
	}

}

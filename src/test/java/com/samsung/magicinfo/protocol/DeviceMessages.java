package com.samsung.magicinfo.protocol;

import com.samsung.magicinfo.protocol.http.client.WSReverseClientServlet;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import javax.servlet.http.HttpServlet;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Test support for the device protocol: the web application's WEB-INF/conf as the war lays it out (descriptors,
 * WSDLs and the schemas they import), servlets initialised on it, and SOAP messages as a device sends them.
 */
public final class DeviceMessages {
	/**
	 * WS-Addressing Action values passed to envelope() as the action of a device message.
	 */
	public static final String NOTIFY_ACTION = "http://samsung.com/sec/ws/2005/05/rm/Server/Notify";
	public static final String COMMAND_ACTION = "http://samsung.com/sec/ws/2005/05/rm/Server/Command";

	/**
	 * Created once on first use and shared by every servlet initialised here.
	 */
	private static MockServletContext context;

	private DeviceMessages() {
	}

	/**
	 * synchronized so that concurrent first calls create only one temporary copy.
	 */
	public static synchronized MockServletContext webapp() throws Exception {
		if (context == null) {
			Path root = Files.createTempDirectory("webapp");
			Path conf = Files.createDirectories(root.resolve("WEB-INF/conf"));
			for (File file : new File("src/main/webapp/WEB-INF/conf").listFiles()) {
				Files.copy(file.toPath(), conf.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
			}
			// The XSDs go into the same directory as the WSDLs so that the schemas they import
			// resolve beside them. REPLACE_EXISTING lets these overwrite a file of the same name
			// copied from conf.
			for (String xsd : new String[] {"wsrm-operation.xsd", "ws-eventing.xsd", "ws-addressing.xsd"}) {
				Files.copy(new File("src/main/xsd", xsd).toPath(), conf.resolve(xsd), StandardCopyOption.REPLACE_EXISTING);
			}
			// The "file:" base makes the context's resources and real paths resolve against the
			// temporary root.
			context = new MockServletContext("file:" + root.toAbsolutePath());
		}
		return context;
	}

	/**
	 * The class loader of the web application as Tomcat gives it: a class path name that steps out of
	 * WEB-INF/classes ("../msg-queue-schedule-config.xml") names a file of WEB-INF.
	 */
	public static ClassLoader webappClassLoader() {
		// Only names starting with "../" that exist under src/main/webapp/WEB-INF are redirected
		// there, with substring(3) removing the "../". Every other name goes to the parent, the
		// current context loader.
		return new ClassLoader(Thread.currentThread().getContextClassLoader()) {
			@Override
			public URL getResource(String name) {
				File file = new File("src/main/webapp/WEB-INF", name.substring(3));
				if (name.startsWith("../") && file.exists()) {
					try {
						return file.toURI().toURL();
					} catch (MalformedURLException e) {
						throw new IllegalStateException(e);
					}
				}
				return super.getResource(name);
			}
		};
	}

	/** Initialises a servlet as web.xml declares it. */
	public static <T extends HttpServlet> T init(T servlet, String... initParams) throws Exception {
		MockServletConfig config = new MockServletConfig(webapp());
		// initParams are name/value pairs. An odd count fails on the last name, which has no
		// value.
		for (int i = 0; i < initParams.length; i += 2) {
			config.addInitParameter(initParams[i], initParams[i + 1]);
		}
		servlet.init(config);
		return servlet;
	}

	/** The reverse (polling) channel of the devices, initialised as web.xml starts it with the server. */
	public static WSReverseClientServlet reverseServlet() throws Exception {
		// CONF_PATH is relative to the context root created by webapp().
		return init(new WSReverseClientServlet(), "CONF_PATH", "/WEB-INF/conf", "CLIENT_DESCRIPTOR", "samsung-wsf-client-descriptor.xml");
	}

	/** A SOAP envelope from the device, with its addressing and username-token headers. */
	public static String envelope(String deviceId, String action, String body) {
		return envelope(deviceId, action, null, body);
	}

	/** A SOAP envelope from the device answering the server's message relatesTo. */
	public static String envelope(String deviceId, String action, String relatesTo, String body) {
		// A null relatesTo leaves out the RelatesTo header. Each call gets a fresh MessageID, and
		// the device id goes in the UsernameToken.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\""
				+ " xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\""
				+ " xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\""
				+ " xmlns:srm=\"http://www.samsung.com/wsrm/operationMsg\"><env:Header>"
				+ "<wsa:To>http://127.0.0.1:8080/WSRMService</wsa:To>"
				+ "<wsa:Action>" + action + "</wsa:Action>"
				+ "<wsa:MessageID>uuid:" + UUID.randomUUID() + "</wsa:MessageID>"
				+ (relatesTo == null ? "" : "<wsa:RelatesTo>" + relatesTo + "</wsa:RelatesTo>")
				+ "<wsa:From><wsa:Address>http://127.0.0.1:7001/WSRMDevice</wsa:Address></wsa:From>"
				+ "<wsa:ReplyTo><wsa:Address>http://127.0.0.1:7001/WSRMDevice</wsa:Address></wsa:ReplyTo>"
				+ "<wsse:Security><wsse:UsernameToken><wsse:Username>" + deviceId + "</wsse:Username></wsse:UsernameToken></wsse:Security>"
				+ "</env:Header><env:Body>" + body + "</env:Body></env:Envelope>";
	}

	/** An MO with its value, as it stands in an MO_SEQUENCE. */
	public static String mo(String path, String value) {
		// path and value are inserted as they are, so any XML special characters must already be
		// escaped.
		return "<srm:MO><srm:MO_PATH>" + path + "</srm:MO_PATH><srm:MO_VALUE>" + value + "</srm:MO_VALUE></srm:MO>";
	}

	/** A device's poll of the reverse channel: the request the server queued for it, if any. */
	public static MockHttpServletResponse poll(HttpServlet reverseServlet, String deviceId) throws Exception {
		// The SWS header and DEV_SN make this a reverse-channel poll for that device. An empty
		// body means no request is queued for it.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/WSRMReverse");
		request.setServletPath("/WSRMReverse");
		request.addHeader("Host", "127.0.0.1:8080");
		request.addHeader("SWS", "ver=\"urn:sws:reverse:http:binding:2006-03\"");
		request.setParameter("DEV_SN", deviceId);
		MockHttpServletResponse response = new MockHttpServletResponse();
		reverseServlet.service(request, response);
		return response;
	}

	/** Posts a SOAP message to a servlet at its servlet path, as a device does. */
	public static MockHttpServletResponse post(HttpServlet servlet, String servletPath, String message) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", servletPath);
		request.setServletPath(servletPath);
		request.addHeader("Host", "127.0.0.1:8080");
		request.setContentType("application/soap+xml; charset=utf-8");
		// Encoded as UTF-8 to match the charset declared in the content type.
		request.setContent(message.getBytes("UTF-8"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}
}

/*
 * Reports whether the server's internal and external dependencies are reachable. Two dispatchers
 * map an integer selector to a private probe. Internal probes return "SUCCESS" or "FAIL". External
 * probes return a ResultList of "ip;true" or "ip;false" entries, and its total count is the list
 * size. The database probe opens and closes a JDBC connection from configured settings, and the
 * WSRM probe looks up the "Default" MO tree. The data link probe reads each server's response
 * body, and the remote management probe requests each server's status over HTTP or HTTPS and reads
 * a code attribute from the XML reply.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.framework.content.manager.DataLinkOpenApiManager;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServer;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.compiler.MOTree;
import com.samsung.magicinfo.protocol.repository.MORepository;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Prototype scope makes the container create a new instance for each lookup or injection, so a
 * token set on one instance is not seen by another.
 */
@Service("openApiServerStatusService")
@Scope(value = "prototype")
public class ServerStatusService {

    static Logger logger = LoggingManagerV2.getLogger(PremiumClientService.class);
    /**
     * Token supplied by the caller through setToken; it starts as null.
     */
    String token = null;

    public ServerStatusService() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Selector 0 runs the database probe and 1 runs the WSRM probe; any other value runs neither
     * and returns the empty string.
     */
    public String checkInternalConn(int val)
            throws OpenApiServiceException, Exception {
        String result = "";
        if (val == 0) {
            result = checkDBStatus();
        } else if (val == 1) {
            result = checkWSRMStatus();
        }
        logger.error("\n " + " [checkInternalConn] VAlUE : " + val+", result : "+result.toString());
        return result;
    }

    /**
     * Selector 0 probes data link servers, 1 calls the download server probe and 2 probes remote
     * management servers; any other value returns the empty ResultList created first.
     */
    public ResultList checkExternalConn(int val) throws Exception {
        ResultList resultList = new ResultList();
        if (val == 0) {
            resultList = checkDatalinkServer();
        } else if (val == 1) {
            resultList = checkDownloadServer();
        } else if (val == 2) {
            resultList = checkS2RemoteServer();
        }
        logger.error("\n " + " [checkExternalConn] VAlUE : " + val+", resultList : "+resultList);        
       return resultList;
    }

    public String getNetworkTraffic() throws InterruptedException {
        return null;
    }

    /**
     * Returns "SUCCESS" only if a connection opens with the configured wsrm driver, URL, user name
     * and password. Any exception while loading the driver, reading the settings or connecting
     * yields "FAIL" instead of propagating.
     */
    private String checkDBStatus() throws OpenApiServiceException,
                                          ConfigException {
        Connection conn = null;
        String result = "SUCCESS";

        try {
            // Loading the driver class by name lets it register with DriverManager, so the
            // following getConnection can find a driver for the URL.
            Class.forName(CommonConfig.get("wsrm.driver").trim());

            String url = CommonConfig.get("wsrm.url").trim();
            String user_name = CommonConfig.get("wsrm.username").trim();
            String password = CommonConfig.get("wsrm.password").trim();

            conn = DriverManager.getConnection(url, user_name, password);
            if (conn == null) {
                result = "FAIL";
            }
            // The connection serves only as a reachability test, so it is closed right after it
            // opens.
            conn.close();
        } catch (ClassNotFoundException e) {
            result = "FAIL";
        } catch (Exception e) {
            result = "FAIL";
        }
        return result;
    }

    /**
     * Succeeds when the MO repository singleton holds a tree named "Default" and fails when the
     * lookup returns null; exceptions from the lookup propagate to the caller.
     */
    private String checkWSRMStatus() throws OpenApiServiceException, Exception {
        String result = "SUCCESS";
        MOTree moTree = MORepository.getInstance().getMOTree("Default");
        if (moTree == null) {
            result = "FAIL";
        }
        return result;
    }

    /**
     * For each configured data link server, builds its URL from IP, port and SSL flag, opens a
     * reader and reads the whole body. A server is marked true only when the body holds
     * non-whitespace text, and a null reader or a blank body gives false. An exception ends the
     * loop and is logged, and the entries gathered so far are still returned: with three servers
     * where the second throws, the list holds one entry and the count is 1.
     */
    private ResultList checkDatalinkServer() throws OpenApiServiceException {
        ResultList resultList = new ResultList();
        List<String> result = new ArrayList<String>();
        DataLinkOpenApiManager dataLinkOpenApiManager = new DataLinkOpenApiManager();

        DatalinkServer datalinkServerInfo = DatalinkServerImpl.getInstance();
        InputStreamReader isr = null;

        try {
            List<DatalinkServerEntity> ipList = datalinkServerInfo.getDatalinkServerList();
            Iterator<DatalinkServerEntity> itServerNameList = ipList.iterator();

            while (itServerNameList.hasNext()) {
                DatalinkServerEntity dataLinkServer = itServerNameList.next();

                String serverIp = dataLinkServer.getIp_address();
                String serverPort = dataLinkServer.getPort().toString();
                Boolean serverSsl = dataLinkServer.getUse_ssl();

                String tableListUrl = dataLinkOpenApiManager
                        .makeUrl(serverIp, serverPort, serverSsl);

                URL url = new URL(tableListUrl);
                isr = dataLinkOpenApiManager.getConnectionReader(url,
                        serverSsl);

                // Characters are read one at a time into the buffer only to test whether the reply
                // is non-empty; the content itself is not inspected.
                StringBuffer sb = new StringBuffer();
                int c;

                if (isr != null) {
                    while ((c = isr.read()) != -1) {
                        sb.append((char) c);
                    }
                } else {
                    result.add(serverIp + ";" + false);
                    // continue skips the close below, since there is no reader to close.
                    continue;
                }

                isr.close();

                if (sb.toString().trim().length() < 1)
                    result.add(serverIp + ";" + false);
                else
                    result.add(serverIp + ";" + true);
            }
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            // isr holds the reader of the last server reached, so this closes one left open by an
            // exception; closing a reader already closed above has no effect.
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }
        resultList.setResultList(result);
        resultList.setTotalCount(result.size());

        return resultList;
    }

    private ResultList checkDownloadServer() throws OpenApiServiceException,
                                            Exception {
        return null;

    }

    /**
     * Probes each remote management server listed by RmServerDao with a status request for
     * deviceId 0. It records "ip;true" when the first response element of the XML reply has code
     * "0", and "ip;false" otherwise. HTTPS servers go through HttpsURLConnection with a custom
     * trust manager and a 10 second connect timeout. Plain HTTP servers go through a fresh Apache
     * HttpClient with a 3 second connect timeout. A null server list raises the RM001 open API
     * error instead of returning an empty result.
     */
    private ResultList checkS2RemoteServer() throws Exception {
        ResultList resultList = new ResultList();
        // One document builder serves both branches and is reused to parse every server's reply.
        javax.xml.parsers.DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
        javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
        List<RmServerEntity> lists = null;
        RmServerDao rmserverDao = new RmServerDao();
        lists = rmserverDao.getRmserverInfoList();

        List<String> result = new ArrayList<String>();

        String rmServer = null;
        HttpClient httpclient = null;
        String return_code = null;

        if (lists == null) {

            throw new OpenApiServiceException(OpenApiExceptionCode.RM001[0],
                    OpenApiExceptionCode.RM001[1]);

        }

        if (lists != null) {

            // In each plain HTTP iteration this client is replaced by a new one that carries the
            // timeout settings.
            httpclient = new DefaultHttpClient();

            for (int i = 0; i < lists.size(); i++) {

                if (lists.get(i).getUse_ssl() == true)
                    rmServer = "https://";
                else
                    rmServer = "http://";

                rmServer = rmServer + lists.get(i).getIp_address() + ":"
                        + lists.get(i).getPort()
                        + "/RMServer/openapi/open?service=RMService.status&deviceId=0";

                if (lists.get(i).getUse_ssl() == true) {

                    URL url = new URL(rmServer);

                    HttpsURLConnection conn = (HttpsURLConnection) url
                            .openConnection();

                    // Hostname checks are delegated to the JVM's default hostname verifier.
                    conn.setHostnameVerifier(new HostnameVerifier() {
                        public boolean verify(String hostname,
                                SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier()
                                    .verify(hostname, session);
                        }
                    });

                    SSLContext context = SSLContext.getInstance("TLS");

                    // The TLS context gets no key managers, so no client certificate is offered,
                    // and a single trust manager decides whether the server is trusted.
                    context.init(null, new TrustManager[] { new X509TrustManager() {

                        public void checkClientTrusted(
                                X509Certificate[] chain, String authType)
                                throws CertificateException {
                        }

                        // On each check, reloads the JKS file named below from the working
                        // directory, unlocked with the keystore.identity.password setting. It
                        // builds a default-algorithm trust manager from that store and hands the
                        // chain to its first trust manager. A missing file, a wrong password or an
                        // untrusted chain surfaces as a CertificateException, which fails the
                        // handshake.
                        public void checkServerTrusted(
                                X509Certificate[] chain, String authType)
                                throws CertificateException {

                            FileInputStream fis = null;

                            try {
                                KeyStore trustStore = KeyStore.getInstance("JKS");

                                fis = new FileInputStream("MagicInfoIdentity.jks");

                                trustStore.load(
                                        fis,
                                        CommonConfig.get("keystore.identity.password")
                                                .trim().toCharArray());

                                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                                        .getDefaultAlgorithm());

                                tmf.init(trustStore);

                                TrustManager[] tms = tmf.getTrustManagers();

                                ((X509TrustManager) tms[0]).checkServerTrusted(
                                        chain, authType);

                                fis.close();
                            } catch (ConfigException e) {
                                logger.error(e);
                                throw new CertificateException(e.getMessage(), e);
                            } catch (KeyStoreException e) {
                                logger.error("", e);
                                throw new CertificateException(e.getMessage(), e);
                            } catch (NoSuchAlgorithmException e) {
                                logger.error("", e);
                                throw new CertificateException(e.getMessage(), e);
                            } catch (IOException e) {
                                throw new CertificateException(e.getMessage(), e);
                            } finally {
                                if (fis != null) {
                                    try {
                                        fis.close();
                                    } catch (IOException e) {
                                        logger.error("", e);
                                    }
                                }
                            }
                        }

                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }

                    } }, null);

                    conn.setSSLSocketFactory(context.getSocketFactory());

                    // Limits connection setup to 10000 ms; reads keep the default timeout.
                    conn.setConnectTimeout(10000);

                    try {
                        conn.connect();
                        conn.setInstanceFollowRedirects(true);
                        InputStream in = conn.getInputStream();

                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(in));

                        String line = null;

                        String resultXml = new String();

                        // readLine drops line terminators, so the lines are joined into one XML
                        // string before parsing.
                        while ((line = reader.readLine()) != null) {
                            resultXml += line;

                        }

                        Document doc = builder.parse(new InputSource(
                                new StringReader(resultXml)));
                        doc.getDocumentElement().normalize();
                        NodeList headNodeList = doc
                                .getElementsByTagName("response");
                        Element subItem;

                        // Only the first response element is read; if there is none, item(0) is
                        // null and the resulting exception is caught below, marking the server
                        // false.
                        subItem = (Element) headNodeList.item(0);
                        return_code = subItem.getAttribute("code");

                        // For example, <response code="0"> gives "ip;true", while code "1" or a
                        // missing code attribute (getAttribute returns "") gives "ip;false".
                        if (return_code.equals("0"))
                            result.add(lists.get(i).getIp_address() + ";"
                                    + true);
                        else
                            result.add(lists.get(i).getIp_address() + ";"
                                    + false);

                    } catch (Exception e) {

                        // Every failure from connect onward lands here, so each HTTPS server that
                        // reaches connect adds exactly one entry.
                        result.add(lists.get(i).getIp_address() + ";" + false);
                        logger.info("[checkS2RemoteServer]Openapi SSL time out! : "
                                + lists.get(i).getIp_address());
                    }
                } else {
                    HttpResponse Rmserver_response = null;
                    HttpGet httpget = null;
                    BufferedReader rd = null;
                    InputStreamReader inputStreamReader = null;

                    try {
                        httpget = new HttpGet(rmServer);
                        HttpParams httpParams = new BasicHttpParams();
                        HttpConnectionParams
                                .setConnectionTimeout(httpParams, 3000);

                        // A new client per server carries the 3000 ms connection timeout; the
                        // client from before the loop is discarded.
                        httpclient = new DefaultHttpClient(httpParams);

                        Rmserver_response = httpclient.execute(httpget);

                        HttpEntity entity = Rmserver_response.getEntity();
                        // With no entity, no entry is added for this server, so the total count
                        // can be smaller than the number of servers.
                        if (entity != null) {

                            inputStreamReader = new InputStreamReader(
                                    Rmserver_response.getEntity().getContent());

                            rd = new BufferedReader(inputStreamReader);

                            String line = null;

                            String resultXml = new String();

                            while ((line = rd.readLine()) != null) {
                                resultXml += line;
                            }

                            Document doc = builder.parse(new InputSource(
                                    new StringReader(resultXml)));
                            doc.getDocumentElement().normalize();
                            NodeList headNodeList = doc
                                    .getElementsByTagName("response");
                            Element subItem;

                            subItem = (Element) headNodeList.item(0);
                            return_code = subItem.getAttribute("code");

                            // getAttribute returns an empty string rather than null for a missing
                            // attribute, so that case records false.
                            if (return_code != null) {

                                if (return_code.equals("0"))
                                    result.add(lists.get(i).getIp_address()
                                            + ";" + true);
                                else
                                    result.add(lists.get(i).getIp_address()
                                            + ";" + false);
                            }

                        }

                        // Aborting the request releases its connection before finally shuts the
                        // client down.
                        httpget.abort();

                    } catch (Exception e) {

                        result.add(lists.get(i).getIp_address() + ";" + false);

                    } finally {
                        // Shuts down this iteration's client connection manager whether or not the
                        // request succeeded.
                        httpclient.getConnectionManager().shutdown();
                        try {
                            if (rd != null) {
                                rd.close();
                                rd = null;
                            }
                        } catch (Exception e) {
                            logger.error("", e);
                        }
                        try {
                            if (inputStreamReader != null) {
                                inputStreamReader.close();
                                inputStreamReader = null;
                            }
                        } catch (Exception e) {
                            logger.error("", e);
                        }
                    }
                }
            }

        }
        resultList.setResultList(result);
        resultList.setTotalCount(result.size());

        return resultList;

    }

}

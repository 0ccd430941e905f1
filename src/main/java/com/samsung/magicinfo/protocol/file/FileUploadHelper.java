/*
 * Copies uploaded byte streams into folders under two configured roots and reads content
 * descriptor XML. The roots are the CONTENTS_HOME setting with a "contents_home" folder appended,
 * and the UPLOAD_HOME setting with its User, Product and noticeFile subfolders. Each save method
 * builds a target path, rejects it with isWithinBase when its canonical form leaves the root,
 * creates missing folders, streams the bytes and returns the absolute name, or null on any
 * failure. readLfd gathers FilePath texts from page elements, and readCSD turns one descriptor
 * into a Hashtable of content properties plus a list of ContentFile records. Both roots are static
 * and set once when the class loads; instances hold no state.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileUploadHelper {
    private static Logger logger = LoggingManagerV2.getLogger(FileUploadHelper.class);
    private static String CONTENTS_HOME = "";
    private static String UPLOAD_HOME = "";

    static {
        try {
            CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
            UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");

            // Forward slashes become the platform separator before "contents_home" is appended, so
            // a setting of "/data/mi" on Windows gives "\data\mi\contents_home".
            CONTENTS_HOME = CONTENTS_HOME.replace('/', File.separatorChar) + File.separatorChar + "contents_home";
            UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);
        } catch (Exception ex) {
            logger.error(ex);
        }
    }

    /**
     * Each call returns a new object, which costs nothing because all shared state is in the
     * static fields.
     */
    public static FileUploadHelper getInstance() {
        return new FileUploadHelper();
    }

    /**
     * Writes the stream to CONTENTS_HOME/path/fileName and returns that absolute name. It returns
     * null when the name leaves the root, when the file cannot be opened or when reading or
     * writing fails. The stream is closed in every case, so callers must not reuse it.
     */
    public String saveFileToDisk(String fileName, InputStream stream,
                                 String path) {
        FileOutputStream fos = null;
        String absFileName = null;
        try {
            // With CONTENTS_HOME "/srv/contents_home", path "12" and fileName "a.jpg" this gives
            // "/srv/contents_home/12/a.jpg". A fileName of "../../x" resolves above the root and
            // is rejected on the next line.
            absFileName = CONTENTS_HOME + File.separator + path + File.separator + fileName;
            // The containment check runs before mkdirs, so a rejected path never causes folders to
            // be created.
            if (!isWithinBase(CONTENTS_HOME, absFileName)) {
                throw new IOException("Invalid file path: " + absFileName);
            }

            File f = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator
                    + path + File.separator);
            // A mkdirs failure is only logged. If the folder is still missing, the
            // FileOutputStream below throws and the method returns null.
            if (!f.exists()) {
                boolean fSuccess = f.mkdirs();
                if (!fSuccess) {
                    logger.error("mkdir Fail");
                }
            }

            // Opening the stream this way truncates any existing file of the same name, so a
            // repeated upload overwrites it.
            fos = new FileOutputStream(absFileName);
            int BUFFER_SIZE = 8192;
            byte[] buffer = new byte[BUFFER_SIZE];

            int bytesRead = 0;
            // read returns -1 at end of stream, and only bytesRead bytes are written because the
            // last chunk is usually shorter than the buffer.
            while ((bytesRead = stream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();

        } catch (Exception fnfe) {
            logger.error("", fnfe);
            // The finally block still runs after this return, so both streams are closed before
            // the caller receives null.
            return null;
        } finally {
            // When the failure came before the output stream was opened, fos is still null and the
            // resulting NullPointerException is swallowed here along with any close error.
            try {
                fos.close();
            } catch (Exception e) {

            }
            try {
                stream.close();
            } catch (Exception e) {

            }
        }

        return absFileName;
    }

    /**
     * Works like the CONTENTS_HOME version but writes under UPLOAD_HOME/User. The containment
     * check uses that subfolder as its base, so a path cannot climb into a sibling folder such as
     * Product.
     */
    public String saveUserImageToDisk(String fileName, InputStream stream,
                                      String path) {
        FileOutputStream fos = null;
        String absFileName = null;
        try {
            absFileName = UPLOAD_HOME + File.separator + "User" + File.separator
                    + path + File.separator + fileName;
            if (!isWithinBase(UPLOAD_HOME + File.separator + "User", absFileName)) {
                throw new IOException("Invalid file path: " + absFileName);
            }

            File f = SecurityUtils.getSafeFile(UPLOAD_HOME + File.separator
                    + "User" + File.separator + path + File.separator);
            if (!f.exists()) {
                boolean fSuccess = f.mkdirs();
                if (!fSuccess) {
                    logger.error("mkdir Fail");
                }
            }

            fos = new FileOutputStream(absFileName);
            int BUFFER_SIZE = 8192;
            byte[] buffer = new byte[BUFFER_SIZE];

            int bytesRead = 0;
            while ((bytesRead = stream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();

        } catch (Exception fnfe) {
            logger.error("", fnfe);
            return null;
        } finally {
            try {
                fos.close();
            } catch (Exception e) {

            }
            try {
                stream.close();
            } catch (Exception e) {

            }
        }

        return absFileName;
    }

    /**
     * Same copy and checks as the User variant, rooted at UPLOAD_HOME/Product, and it also returns
     * null on any failure.
     */
    public String saveProductImageToDisk(String fileName, InputStream stream,
                                         String path) {
        FileOutputStream fos = null;
        String absFileName = null;
        try {
            absFileName = UPLOAD_HOME + File.separator + "Product"
                    + File.separator + path + File.separator + fileName;
            if (!isWithinBase(UPLOAD_HOME + File.separator + "Product", absFileName)) {
                throw new IOException("Invalid file path: " + absFileName);
            }

            File f = SecurityUtils.getSafeFile(UPLOAD_HOME + File.separator
                    + "Product" + File.separator + path + File.separator);
            if (!f.exists()) {
                boolean fSuccess = f.mkdirs();
                if (!fSuccess) {
                    logger.error("mkdir Fail");
                }
            }

            fos = new FileOutputStream(absFileName);
            int BUFFER_SIZE = 8192;
            byte[] buffer = new byte[BUFFER_SIZE];

            int bytesRead = 0;
            while ((bytesRead = stream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();

        } catch (Exception fnfe) {
            logger.error("", fnfe);
            return null;
        } finally {
            try {
                fos.close();
            } catch (Exception e) {

            }
            try {
                stream.close();
            } catch (Exception e) {

            }
        }

        return absFileName;
    }

    /**
     * Same copy and checks as the User variant, rooted at UPLOAD_HOME/noticeFile.
     */
    public String saveNoticeFileToDisk(String fileName, InputStream stream,
                                       String path) {
        FileOutputStream fos = null;
        String absFileName = null;
        try {
            absFileName = UPLOAD_HOME + File.separator + "noticeFile"
                    + File.separator + path + File.separator + fileName;
            if (!isWithinBase(UPLOAD_HOME + File.separator + "noticeFile", absFileName)) {
                throw new IOException("Invalid file path: " + absFileName);
            }

            File f = SecurityUtils.getSafeFile(UPLOAD_HOME + File.separator
                    + "noticeFile" + File.separator + path + File.separator);
            if (!f.exists()) {
                boolean fSuccess = f.mkdirs();
                if (!fSuccess) {
                    logger.error("mkdir Fail");
                }
            }

            fos = new FileOutputStream(absFileName);
            int BUFFER_SIZE = 8192;
            byte[] buffer = new byte[BUFFER_SIZE];

            int bytesRead = 0;
            while ((bytesRead = stream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();

        } catch (Exception fnfe) {
            logger.error("", fnfe);
            return null;
        } finally {
            try {
                fos.close();
            } catch (Exception e) {

            }
            try {
                stream.close();
            } catch (Exception e) {

            }
        }

        return absFileName;
    }

    /**
     * Passes the multipart body's stream to the stream-based save under CONTENTS_HOME. An
     * exception from getInputStream is swallowed, so every failure reaches the caller as null.
     */
    public String saveFileToDisk(String fileName, MultipartFile file,
                                 String path) {
        String absFileName = null;
        try {
            absFileName = saveFileToDisk(fileName, file.getInputStream(), path);
        } catch (Exception e) {
        }
        return absFileName;
    }

    /**
     * pathKey becomes the subfolder under CONTENTS_HOME, and the result follows the same
     * null-on-failure rule.
     */
    public String saveFileToDisk(MultipartFile file, String pathKey) {
        // MultipartFile.getOriginalFilename gives the client file name, so that is the name
        // written to disk.
        return saveFileToDisk(file.getOriginalFilename(), file, pathKey);
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links, so comparison happens on the real
     * locations. The separator is appended so that "/srv/contents_home2/x" does not count as
     * inside "/srv/contents_home". A target equal to the base itself also fails, because it lacks
     * the trailing separator.
     */
    private static boolean isWithinBase(String base, String target) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        String targetPath = new File(target).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Parses fileName as XML and, for every Element found at any depth under any Page, takes the
     * first FilePath descendant's text. It returns the list of names built from them as a raw
     * ArrayList of Strings. Elements without FilePath add nothing, and localpath must not be null.
     */
    public ArrayList readLfd(String fileName, String pathKey, String localpath)
            throws Exception {
        // Used only when localpath is empty. It ends with a separator, so the FilePath text is
        // appended directly.
        String path = CONTENTS_HOME + File.separator + pathKey + File.separator;
        String lfdName = "";
        ArrayList altRtn = new ArrayList();
        DocumentBuilderFactory dbf = DocumentUtils
                .getDocumentBuilderFactoryInstance();
        DocumentBuilder parser = dbf.newDocumentBuilder();
        org.w3c.dom.Document doc = parser.parse(SecurityUtils
                .getSafeFile(fileName));
        Element contentElement = doc.getDocumentElement();

        NodeList pageList = contentElement.getElementsByTagName("Page");
        for (int i = 0; i < pageList.getLength(); i++) {
            Element page = (Element) pageList.item(i);
            NodeList elementList = page.getElementsByTagName("Element");
            for (int j = 0; j < elementList.getLength(); j++) {
                Element element = (Element) elementList.item(j);
                NodeList filePathList = element
                        .getElementsByTagName("FilePath");

                if (filePathList != null && filePathList.getLength() > 0) {
                    Node fpathNode = filePathList.item(0);
                    // The localpath values work as follows: an empty string prefixes the
                    // CONTENTS_HOME/pathKey folder; "fname" keeps the bare FilePath text; any
                    // other value is prefixed verbatim. For example, localpath "C:/tmp/" with
                    // FilePath "img.png" gives "C:/tmp/img.png", and no separator is inserted.
                    if (!localpath.equals("")) {
                        if (localpath.equals("fname")) {
                            lfdName = getTextContent(fpathNode);
                        } else {
                            lfdName = localpath + getTextContent(fpathNode);
                        }
                    } else {
                        lfdName = path + getTextContent(fpathNode);
                    }
                    altRtn.add(lfdName);
                }
            }
        }

        return altRtn;
    }

    /**
     * Parses a CSD file into a table of content properties and its file list.
     */
    public Hashtable readCSD(String fileName, String cid, long Vid)
            throws Exception {
        // Hashtable throws NullPointerException on a null value, so every put below must pass a
        // non-null value. The code therefore falls back to "" or "-" for absent data.
        Hashtable hash = new Hashtable();
        ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();

        DocumentBuilderFactory dbf = DocumentUtils
                .getDocumentBuilderFactoryInstance();
        DocumentBuilder parser = dbf.newDocumentBuilder();
        org.w3c.dom.Document doc = parser.parse(SecurityUtils
                .getSafeFile(fileName));
        Element contentElement = doc.getDocumentElement();

        // A root with no children returns an empty table without any of the keys below.
        if (contentElement.hasChildNodes()) {
            // Each lookup takes the first matching element at any depth. User, Title, Category and
            // IsShareContents are dereferenced without a null check, so the descriptor must
            // contain them, while the other elements are optional.
            Node UserNode = contentElement.getElementsByTagName("User").item(0);

            Node TitleNode = contentElement.getElementsByTagName("Title").item(
                    0);
            Node CategoryNode = contentElement.getElementsByTagName("Category")
                    .item(0);
            Node CommonNode = contentElement.getElementsByTagName(
                    "IsShareContents").item(0);
            Node MetaNode = contentElement.getElementsByTagName("Meta").item(0);
            Node RegularFormNode = contentElement.getElementsByTagName(
                    "RegularForm").item(0);
            Node BoundaryNode = contentElement.getElementsByTagName("Boundary")
                    .item(0);
            Node PROMThumbnailType = contentElement.getElementsByTagName(
                    "PROMThumbnailType").item(0);
            Node PlayerType = contentElement.getElementsByTagName("PlayerType")
                    .item(0);
            Node PlayerTypeVersion = contentElement.getElementsByTagName(
                    "PlayerTypeVersion").item(0);

            // Only the first child's value is taken, which for a text-only element is its text.
            // User, Title and Share are left out when their elements are empty, whereas Category
            // gets "".
            if (UserNode.hasChildNodes()) {
                hash.put("User", UserNode.getChildNodes().item(0).getNodeValue());
            }
            if (TitleNode.hasChildNodes()) {
                hash.put("Title", TitleNode.getChildNodes().item(0)
                        .getNodeValue());
            }
            if (CategoryNode.hasChildNodes()) {
                hash.put("Category", CategoryNode.getChildNodes().item(0)
                        .getNodeValue());
            } else {
                hash.put("Category", "");
            }
            if (CommonNode.hasChildNodes()) {
                hash.put("Share", CommonNode.getChildNodes().item(0)
                        .getNodeValue());
            }
            if (PROMThumbnailType != null
                    && PROMThumbnailType.hasChildNodes()) {
                hash.put("PROMThumbnailType", PROMThumbnailType.getChildNodes()
                        .item(0).getNodeValue());
            } else {
                hash.put("PROMThumbnailType", "");
            }

            if (MetaNode != null && MetaNode.hasChildNodes()) {

                hash.put("Meta", MetaNode.getChildNodes().item(0).getNodeValue());
            } else {
                hash.put("Meta", "");
            }

            // The RegularForm text goes to LinearVWL, and its width and height attributes must
            // then exist. For width "2" and height "3", X_Count is 2, Y_Count is 3 and
            // SCREEN_COUNT is 6, all as Integers. The fallbacks are empty Strings, so readers must
            // handle both types, and non-numeric attributes throw NumberFormatException out of the
            // method.
            if (RegularFormNode != null && RegularFormNode.hasChildNodes()) {
                hash.put("LinearVWL", RegularFormNode.getChildNodes().item(0)
                        .getNodeValue());

                String x_count = RegularFormNode.getAttributes()
                        .getNamedItem("width").getNodeValue();
                String y_count = RegularFormNode.getAttributes()
                        .getNamedItem("height").getNodeValue();

                if (!x_count.equals("") && !y_count.equals("")) {
                    hash.put("X_Count", Integer.valueOf(x_count));
                    hash.put("Y_Count", Integer.valueOf(y_count));
                    hash.put("SCREEN_COUNT", Integer.valueOf(x_count)
                            * Integer.valueOf(y_count));
                } else {
                    hash.put("X_Count", "");
                    hash.put("Y_Count", "");
                    hash.put("SCREEN_COUNT", "");
                }
            } else {
                hash.put("LinearVWL", "");
                hash.put("X_Count", "");
                hash.put("Y_Count", "");
                hash.put("SCREEN_COUNT", "");
            }
            // The Boundary attributes are stored as Strings, and only when the element has child
            // nodes; an empty Boundary element yields "" for both ranges.
            if (BoundaryNode != null && BoundaryNode.hasChildNodes()) {
                hash.put("X_Range", BoundaryNode.getAttributes()
                        .getNamedItem("width").getNodeValue());
                hash.put("Y_Range", BoundaryNode.getAttributes()
                        .getNamedItem("height").getNodeValue());
            } else {
                hash.put("X_Range", "");
                hash.put("Y_Range", "");
            }

            if (PlayerType != null && PlayerType.hasChildNodes()) {

                hash.put("PlayerType", PlayerType.getChildNodes().item(0)
                        .getNodeValue());
            } else {
                hash.put("PlayerType", "");
            }

            if (PlayerTypeVersion != null && PlayerTypeVersion.hasChildNodes()) {
                hash.put("PlayerTypeVersion", PlayerTypeVersion.getChildNodes()
                        .item(0).getNodeValue());
            } else {
                // A missing or empty PlayerTypeVersion defaults to the 1.0 type constant rendered
                // by Float.toString.
                hash.put(
                        "PlayerTypeVersion",
                        Float.toString(CommonDataConstants.TYPE_VERSION_1_0
                                .floatValue()));
            }

            NodeList fileList = contentElement
                    .getElementsByTagName("TransferFile");
            // FileCnt counts every TransferFile, thumbnails and SFI entries included, and is
            // stored as a String.
            hash.put("FileCnt", Integer.toString(fileList.getLength()));
            ArrayList flst = new ArrayList();
            // This is declared outside the loop, so a TransferFile without FileSize text reuses
            // the size of the entry before it, starting from "0".
            String strFileSize = "0";

            long tSize = 0;
            // loop for all files
            String supportfileitems = "false";
            String fext = "";
            String storepath = "";
            String mediaType = "";
            boolean isSFI = false;
            Map<String, Boolean> isNewMap = new HashMap<String, Boolean>();
            for (int i = 0; i < fileList.getLength(); i++) {
                Element fnameElement = (Element) fileList.item(i);
                String type = "";
                String reqIndex = "";
                boolean isNew = false;
                if (fnameElement.hasAttribute("reqIndex")) {
                    reqIndex = fnameElement.getAttribute("reqIndex");
                }
                if (fnameElement.hasAttribute("type")) {

                    type = fnameElement.getAttribute("type");
                }
                if (fnameElement.hasAttribute("supportfileitems")) {
                    if (fnameElement.getAttribute("supportfileitems")
                            .toLowerCase().equals("true")) {
                        supportfileitems = "true";
                    }
                }
                if (fnameElement.hasAttribute("isNew")) {
                    if (fnameElement.getAttribute("isNew").toLowerCase()
                            .equals("true")) {
                        isNew = true;
                    }
                }
                // StorePath
                NodeList StorePathNode = fnameElement
                        .getElementsByTagName("StorePath");

                // Every TransferFile needs a StorePath element, because it is dereferenced without
                // a null check.
                Element spEle = (Element) StorePathNode.item(0);

                if (spEle.getChildNodes().item(0) != null) {
                    // ex) ./contents_home/contents/1.jpg
                    storepath = spEle.getChildNodes().item(0).getNodeValue()
                            .toString();

                    int plen = storepath.length();
                    if (plen > 2) {
                        storepath = StrUtils.nvl(storepath.substring(2,
                                storepath.length()));
                    } else {
                        storepath = "";
                    }
                }
                // FileName, FileHashValue and FileID must each contain text here, because their
                // first child is read without a null check.
                if (fnameElement.hasChildNodes()) {
                    NodeList nodeFileName = fnameElement
                            .getElementsByTagName("FileName");
                    NodeList nodeFileSize = fnameElement
                            .getElementsByTagName("FileSize");
                    NodeList nodeFileHash = fnameElement
                            .getElementsByTagName("FileHashValue");
                    NodeList nodeFileID = fnameElement
                            .getElementsByTagName("FileID");
                    NodeList nodeMediaType = null;

                    if (fnameElement.getElementsByTagName("MediaType") != null) {
                        nodeMediaType = fnameElement
                                .getElementsByTagName("MediaType");
                    }

                    Element elFileName = (Element) nodeFileName.item(0);
                    Element elFileSize = (Element) nodeFileSize.item(0);
                    Element elFileHash = (Element) nodeFileHash.item(0);
                    Element elFileID = (Element) nodeFileID.item(0);
                    Element elMediaType = null, elStartUpPage = null;
                    if (nodeMediaType != null) {
                        elMediaType = (Element) nodeMediaType.item(0);
                    }

                    String strFileName = elFileName.getChildNodes()
                            .item(0).getNodeValue();
                    String strFileHash = elFileHash.getChildNodes()
                            .item(0).getNodeValue();
                    String strFileID = elFileID.getChildNodes()
                            .item(0).getNodeValue();
                    ContentFile cmsContentFiles = new ContentFile();

                    // The extension is the text after the last dot, so "movie.MP4" gives "MP4". A
                    // name without a dot gives the whole name, since lastIndexOf returns -1 and
                    // the substring starts at 0.
                    fext = strFileName
                            .substring(strFileName.lastIndexOf(".") + 1,
                                    strFileName.length());

                    // Non-empty MediaType text replaces the extension as the key for the media
                    // type lookup and the streaming test.
                    if (elMediaType != null
                            && !elMediaType.getChildNodes().item(0)
                            .getNodeValue().equals("")) {
                        fext = elMediaType.getChildNodes().item(0)
                                .getNodeValue();
                    }

                    // The first TransferFile decides the content's media type. A type attribute of
                    // HTML or one in the author list is used directly; the table gets it in
                    // uppercase, but the local mediaType keeps the attribute's own case. An "SFI"
                    // extension postpones the decision to the second entry, and anything else is
                    // looked up by extension.
                    if (i == 0) {
                        if (type != null && type.equalsIgnoreCase("HTML")) {
                            hash.put("MediaType", "HTML");
                            mediaType = "HTML";
                        } else if (type != null
                                && ContentConstants.getMediaTypeForAuthor()
                                .contains(type.toUpperCase())) {
                            hash.put("MediaType", type.toUpperCase());
                            mediaType = type;
                        } else if (fext.equalsIgnoreCase("SFI")) {
                            isSFI = true;
                        } else {
                            hash.put("MediaType", StrUtils.nvl(codeDao
                                    .getMediaTypeByFileType(fext
                                            .toUpperCase())));
                            mediaType = StrUtils.nvl(codeDao
                                    .getMediaTypeByFileType(fext.toUpperCase()));
                        }
                    }

                    // This only applies when the first entry was SFI. If no second entry exists,
                    // the table gets no MediaType key at all.
                    if (i == 1 && isSFI) {
                        hash.put(
                                "MediaType",
                                StrUtils.nvl(codeDao
                                        .getMediaTypeByFileType(fext
                                                .toUpperCase())));
                        mediaType = StrUtils.nvl(codeDao
                                .getMediaTypeByFileType(fext.toUpperCase()));
                    }

                    // Each file is flagged Y or N by its extension, matched without regard to
                    // case, but the table's IsStreaming value comes from the first file only.
                    if (fext.equalsIgnoreCase("mpeg")
                            || fext.equalsIgnoreCase("mpg")
                            || fext.equalsIgnoreCase("wmv")
                            || fext.equalsIgnoreCase("avi")
                            || fext.equalsIgnoreCase("mov")
                            || fext.equalsIgnoreCase("mp4")
                            || fext.equalsIgnoreCase("asf")) {

                        if (i == 0) {
                            hash.put("IsStreaming", true);
                        }
                        cmsContentFiles.setIs_streaming("Y");
                    } else {
                        if (i == 0) {
                            hash.put("IsStreaming", false);
                        }
                        cmsContentFiles.setIs_streaming("N");
                    }
                    // Content Size
                    if (elFileSize != null
                            && elFileSize.getChildNodes().item(0) != null) {
                        strFileSize = StrUtils.nvl(elFileSize.getChildNodes()
                                .item(0).getNodeValue());
                    }

                    // Every file's size is added first. Thumbnail and SFI entries subtract theirs
                    // further down, so a 1000-byte content file with a 50-byte thumbnail gives a
                    // TotalSize of 1050 - 50 = 1000.
                    if (!strFileSize.equals("")) {
                        tSize += Long.parseLong(strFileSize);
                    }

                    if (strFileID == null || strFileID.length() == 0) {
                        strFileID = UUID.randomUUID().toString();
                    }
                    cmsContentFiles.setFile_id(strFileID);
                    cmsContentFiles.setHash_code(strFileHash);
                    cmsContentFiles.setFile_type("CONTENT");
                    cmsContentFiles.setFile_name(strFileName);
                    cmsContentFiles.setFile_size(Long.parseLong(strFileSize));

                    // Quotes are stripped and spaces trimmed, so a value such as "3" with its
                    // quotes and padding becomes 3. A missing or non-numeric reqIndex throws
                    // NumberFormatException out of the method.
                    reqIndex = reqIndex.replace("\"", "");
                    cmsContentFiles.setReqIndex(Integer.parseInt(reqIndex
                            .trim()));

                    // 새로 추가된 파일 여부
                    if (isNew) {
                        isNewMap.put(strFileID, isNew);
                    }

                    // This line prints to standard output rather than to the class logger.
                    System.out.println("[FUpload] type / mediaType " + type
                            + " " + mediaType);
                    // For these types the entry must contain PlayTime and Resolution elements. The
                    // first non-empty value is kept, but an empty element sets "-" even over a
                    // value already stored.
                    if (type != null
                            && (type.equalsIgnoreCase("LFD")
                            || type.equalsIgnoreCase("LFT")
                            || type.equalsIgnoreCase("HTML") || ContentConstants
                            .getMediaTypeForAuthor().contains(type))) {

                        NodeList PlayTimeNode = fnameElement
                                .getElementsByTagName("PlayTime");
                        NodeList ResolutionNode = fnameElement
                                .getElementsByTagName("Resolution");

                        Element ptEle = (Element) PlayTimeNode.item(0);
                        Element rtEle = (Element) ResolutionNode.item(0);

                        if (ptEle.getChildNodes().item(0) != null) {
                            if (hash.get("PlayTime") == null) {
                                hash.put("PlayTime", ptEle.getChildNodes()
                                        .item(0).getNodeValue());
                            }
                        } else {
                            hash.put("PlayTime", "-");
                        }
                        if (rtEle.getChildNodes().item(0) != null) {
                            if (hash.get("Resolution") == null) {
                                hash.put("Resolution", rtEle.getChildNodes()
                                        .item(0).getNodeValue());
                            }
                        } else {
                            hash.put("Resolution", "-");
                        }
                    } else if (type != null && type.equals("content")) {
                        if (mediaType.equalsIgnoreCase("LFD")
                                || mediaType.equalsIgnoreCase("LFT")) {
                            NodeList PlayTimeNode = fnameElement
                                    .getElementsByTagName("PlayTime");
                            NodeList ResolutionNode = fnameElement
                                    .getElementsByTagName("Resolution");

                            Element ptEle = (Element) PlayTimeNode.item(0);
                            Element rtEle = (Element) ResolutionNode.item(0);
                            if (ptEle.getChildNodes().item(0) != null) {
                                if (hash.get("PlayTime") == null) {
                                    hash.put("PlayTime", ptEle.getChildNodes()
                                            .item(0).getNodeValue());
                                }
                            } else if (hash.get("PlayTime") == null) {
                                hash.put("PlayTime", "-");
                            }
                            if (rtEle.getChildNodes().item(0) != null) {
                                if (hash.get("Resolution") == null) {
                                    if (!rtEle.getChildNodes().item(0)
                                            .getNodeValue()
                                            .equalsIgnoreCase("0 x 0")) {
                                        hash.put("Resolution", rtEle
                                                .getChildNodes().item(0)
                                                .getNodeValue());
                                    }
                                }
                            } else if (hash.get("Resolution") == null) {
                                hash.put("Resolution", "-");
                            }

                        } else {
                            NodeList PlayTimeNode = fnameElement
                                    .getElementsByTagName("PlayTime");
                            NodeList ResolutionNode = fnameElement
                                    .getElementsByTagName("Resolution");

                            Element ptEle = (Element) PlayTimeNode.item(0);
                            Element rtEle = (Element) ResolutionNode.item(0);
                            if (ptEle.getChildNodes().item(0) != null) {
                                if (hash.get("PlayTime") == null) {
                                    hash.put("PlayTime", ptEle.getChildNodes()
                                            .item(0).getNodeValue());
                                }
                            } else if (hash.get("PlayTime") == null) {
                                hash.put("PlayTime", "-");
                            }
                            if (rtEle.getChildNodes().item(0) != null) {
                                if (hash.get("Resolution") == null) {
                                    if (!rtEle.getChildNodes().item(0)
                                            .getNodeValue()
                                            .equalsIgnoreCase("0 x 0")) {
                                        hash.put("Resolution", rtEle
                                                .getChildNodes().item(0)
                                                .getNodeValue());
                                    }
                                }
                            } else if (hash.get("Resolution") == null) {
                                hash.put("Resolution", "-");
                            }
                        }
                    } else if (type != null && type.equalsIgnoreCase("thumbnail")) {
                        cmsContentFiles.setFile_type("THUMBNAIL");
                        tSize -= Long.parseLong(strFileSize);
                    } else if (type != null && type.equalsIgnoreCase("sfi")) {
                        cmsContentFiles.setFile_type("SFI");
                        tSize -= Long.parseLong(strFileSize);
                    }

                    // Each TransferFile that has child nodes becomes one ContentFile, in document
                    // order.
                    flst.add(cmsContentFiles);

                }
            }

            // These four keys are set only when the root had children, so callers cannot assume
            // they exist for an empty descriptor.
            hash.put("TotalSize", tSize);
            hash.put("ContentFileList", flst);
            hash.put("SupportFileItems", supportfileitems);
            hash.put("isNewMap", isNewMap);
        }
        return hash;
    }

    /**
     * Returns the value of an attribute node, or the concatenated text of
     * all descendant text nodes otherwise.
     */
    public static String getTextContent(Node node) throws DOMException {
        String textContent = "";
        // With one child, the fast paths avoid a buffer: a single text child returns its value and
        // a single non-text child recurses. Two or more children trigger a full walk. An element
        // with no children returns "", so for an element holding "x" followed by a child holding
        // "y" the result is "xy".
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            textContent = node.getNodeValue();
        } else {
            Node child = node.getFirstChild();
            if (child != null) {
                Node sibling = child.getNextSibling();
                if (sibling != null) {
                    StringBuffer sb = new StringBuffer();
                    getTextContent(node, sb);
                    textContent = sb.toString();
                } else if (child.getNodeType() == Node.TEXT_NODE) {
                    textContent = child.getNodeValue();
                } else {
                    textContent = getTextContent(child);
                }
            }
        }
        return textContent;
    }

    /**
     * Walks the children depth-first in document order and appends only TEXT_NODE values. Other
     * node types contribute only through their own children.
     */
    private static void getTextContent(Node node, StringBuffer sb)
            throws DOMException {
        for (Node child = node.getFirstChild(); (child != null); child = child
                .getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE) {
                sb.append(child.getNodeValue());
            } else {
                getTextContent(child, sb);
            }
        }
    }


}

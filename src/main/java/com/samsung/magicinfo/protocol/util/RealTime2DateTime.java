package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.datatype.DatatypeFactory;

import org.apache.logging.log4j.Logger;

/**
 * Converts the dateTime values of MO data (xsd:dateTime, e.g. "2020-01-31T13:45:00", in the
 * device's local time unless a zone is given) to and from Java time.
 */
public class RealTime2DateTime {

	static Logger logger = LoggingManagerV2.getLogger(RealTime2DateTime.class);

	/** The MO dateTime as a Timestamp; null when it is missing or not a dateTime. */
	public Timestamp dateTime2TimeStamp(String dateTime) {
		if (dateTime == null || dateTime.trim().length() == 0) {
			return null;
		}
		try {
			// A dateTime without a zone is read in the server's default time zone.
			return new Timestamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime.trim())
					.toGregorianCalendar().getTimeInMillis());
		} catch (Exception e) {
			// Bad input is logged and gives null, the same as a missing value, so callers see no
			// exception.
			logger.error("invalid dateTime [" + dateTime + "]", e);
			return null;
		}
	}

	/** The current local time as an MO dateTime. */
	public String dateTimeCreator() {
		// There is no zone suffix, so the result is the server's local wall time. A new formatter
		// per call, as SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}
}

/*
 * Sets an Expires header on each response to one day after a time taken from the request, then
 * passes the request on down the chain. doFilterInternal reads the lastLoginDate parameter and
 * getExpireTime turns it into the header text.
 */
package com.samsung.magicinfo.mvc.filters;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public class CacheHeaderFilter extends OncePerRequestFilter {
    protected void doFilterInternal(HttpServletRequest req,
            HttpServletResponse res, FilterChain filterChain)
            throws ServletException, IOException {
        String lastLoginDate = req.getParameter("lastLoginDate");
        res.setHeader("Expires", getExpireTime(lastLoginDate));
        filterChain.doFilter(req, res);
    }
    
    /**
     * The parameter is read as epoch milliseconds. A non-numeric value makes Long.valueOf throw
     * NumberFormatException, and a missing one falls back to the current time. For example,
     * 86400000 becomes 172800000 ms before it is formatted in GMT.
     */
    private String getExpireTime(String lastLoginDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        Date dt = null;
        if (lastLoginDate == null) {
            dt = new Date();
        } else {
            dt = new Date(Long.valueOf(lastLoginDate));
        }
        
        calendar.setTime(dt);
        calendar.add(Calendar.DATE, 1);
        
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        return dateFormat.format(calendar.getTime());
    }
}

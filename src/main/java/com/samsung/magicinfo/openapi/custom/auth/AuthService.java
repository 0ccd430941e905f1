/*
 * Implements authentication on top of the registry returned by TokenRegistry.getTokenRegistry(),
 * which every method fetches on each call. Login either issues a token or, when the
 * saas.no_token.enable setting is TRUE, loads the user container and returns a user ID instead.
 * Token checks and logout are passed straight to the registry, and class listing goes to the
 * XmlTransferable grabber.
 */
package com.samsung.magicinfo.openapi.custom.auth;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.impl.XmlTransferableUtil;
import com.samsung.magicinfo.openapi.interfaces.AuthenticationService;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AuthService implements AuthenticationService {

    static final Logger logger = LoggingManagerV2.getLogger(AuthService.class);

    @Override
    public String getAuthToken(UserContainer user, String productInfo) {

        String token = null;
        String userId = null;
        boolean isMSSP = false;

        try {
            // Only a value equal to TRUE, ignoring case, switches to no-token mode; for example
            // "true" enables it and "yes" does not.
            if (StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")) {
                isMSSP = true;
            }
        } catch (ConfigException e) {
            // A config read failure is logged and leaves isMSSP false, so the method falls back to
            // issuing a normal token.
            logger.error("", e);
        }

        TokenRegistry tr = TokenRegistry.getTokenRegistry();

        if (isMSSP) {
            // In no-token mode the caller receives whatever onloadUserContainer returns rather
            // than a token.
            userId = tr.onloadUserContainer(user);
            return userId;
        } else {
            token = tr.issueToken(user.getUser().getUser_id(), user, productInfo);
            return token;
        }
    }

    @Override
    public String inspireToken(String token) {
        TokenRegistry tr = TokenRegistry.getTokenRegistry();

        boolean ret = tr.inspireToken(token);

        // A failed check yields null instead of the token, so callers must test the result for
        // null.
        if(ret == false) return null;

        return token;
    }

    @Override
    public void setLogout(String token) {
        TokenRegistry tr = TokenRegistry.getTokenRegistry();

        tr.deleteToken(token);
    }

    @Override
    public List<String> getClassList(String userId, String userPasswd) {
        List<String> clsList = new ArrayList<String>();

        XmlTransferableGrabber xtGrabber = XmlTransferableUtil.getXmlTransferableGrabber();

        // Each class from the grabber is reported by its fully qualified getName value, in the
        // grabber's order.
        for (Class cls : xtGrabber.getClassList()) {
            clsList.add(cls.getName());
        }

        return clsList;
    }

}

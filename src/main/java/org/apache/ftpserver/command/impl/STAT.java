package org.apache.ftpserver.command.impl;

import java.io.IOException;

import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.impl.LocalizedFtpReply;

/**
 * <strong>Internal class, do not use directly.</strong>
 * 
 * <code>STAT&lt;CRLF&gt;</code>
 * 
 * This command shall cause a status response to be sent over the control
 * connection in the form of a reply. The command may be sent during a file
 * transfer (along with the Telnet IP and Synch signals--see the Section on
 * FTP Commands) in which case the server will respond with the status of the
 * operation in progress, or it may be sent between file transfers.
 * 
 */
public class STAT extends AbstractCommand {

    /**
     * The reply is always code 211 with the "STAT" message key; the request argument is never read
     * beyond building that reply.
     */
    @Override
    public void execute(final FtpIoSession session,
            final FtpServerContext context, final FtpRequest request)
            throws IOException {
        // reset state variables
        session.resetState();

        // Any pending state is cleared before replying, so a STAT sent mid-sequence ends that
        // sequence.
        session.write(LocalizedFtpReply.translate(session, request, context,
                211, "STAT", null));
        
    }
}

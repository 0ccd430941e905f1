package com.samsung.magicinfo.protocol.util;

/**
 * The statistics job of a server that loads the statistics into the shared database (pop.server_mode
 * NORMAL or DB): the same processing as StatJob, under the same one-run-at-a-time timer.
 */
public class StatDBJob extends StatJob {
}

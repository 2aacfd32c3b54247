package com.misarel.everisk1292.core.loaderUtils;

/**
 * Status codes the loader logs (LogS.logInfo).
 */
public class ErrorCodes {
    public static final String INIT_SUCCESS = "0";
    public static final String INVALID_CONTEXT = "-10001";
    public static final String CODE_NEG_10002 = "-10002";
    public static final String CODE_NEG_10004 = "-10004";
    public static final String CODE_NEG_10005 = "-10005";
    public static final String CODE_10002 = "10002";
    public static final String CODE_NEG_11000 = "-11000";
    public static final String CODE_NEG_11001 = "-11001";
    public static final String CONFIG_DOWNLOAD_FAILED = "-11002";
    public static final String DEX_DOWNLOAD_FAILED = "-11003";
    public static final String SO_DOWNLOAD_FAILED = "-11004";
}

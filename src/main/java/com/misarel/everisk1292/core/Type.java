/*
 * Result kinds passed to registerService and handed back as the first argument of
 * CallBack.onResult.
 */
package com.misarel.everisk1292.core;

/**
 * API回调函数枚举类型
 */
public enum Type {

    UDID,
    DEVINFO,
    APKINFO,
    START,
    CRASH,
    EMULATOR,
    LOCATION,
    ROOT,
    HOST_FRAUD,
    DEVICES_REUSE,
    INJECT,
    DEBUG,
    GAME_PLUGIN,
    SPEED,
    ENV_CHECK

}

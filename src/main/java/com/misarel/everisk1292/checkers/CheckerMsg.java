package com.misarel.everisk1292.checkers;

/**
 * A checker's message, handed on with the data a check posts (AgentReflectBridge.sendPost).
 */
public class CheckerMsg {
}

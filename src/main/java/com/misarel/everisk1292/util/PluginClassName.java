package com.misarel.everisk1292.util;

/**
 * The plugin's main class: the agent that AgentLoader starts from the plugin dex.
 */
public class PluginClassName {
    public static final String NAME = "com.misarel.everisk1292.Agent";
}

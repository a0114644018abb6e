package com.belvaro.batak.plus;

import unnamed.DebugSettings;

/**
 * App switches; enabled is the debug switch of DebugSettings.
 */
public class AppConfig {

    public static final boolean enabled = DebugSettings.enabled;
}

/*
 * Empty interface with no methods; OnlineConfigStore holds one as a field.
 */
package com.sdk.core.config;

public interface ConfigListener {
}

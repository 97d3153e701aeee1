/*
 * Empty interface that declares no methods for implementers.
 */
package com.sdk.core.config;

public interface ConfigCallback {
}

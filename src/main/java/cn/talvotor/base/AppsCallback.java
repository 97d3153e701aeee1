/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package cn.talvotor.base;

public interface AppsCallback {
}

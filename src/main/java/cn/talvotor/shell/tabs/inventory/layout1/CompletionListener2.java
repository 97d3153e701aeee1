/*
 * Callback with one no-argument method, invoked when an operation completes.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

public interface CompletionListener2 {
    void onCompleted();
}

/*
 * Callback that SingleSelectDialog runs when the back key goes down while it shows.
 */
package cn.talvotor.shell.account.layout15;

public interface DismissListener {
    void onDismiss();
}

/*
 * Receives the link man a user picked from a filter list.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.vo.nh.AccountLinkManInfos;

public interface LinkManSelectCallback
{
    void onLinkManSelected( AccountLinkManInfos aInfos);
}

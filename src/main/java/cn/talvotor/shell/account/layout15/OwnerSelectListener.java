/*
 * Applies an owner picked in the popup: the name at that position in ownerList goes into the owner
 * view and its ID into ownerId. The position must be a valid index into ownerList.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.vo.AppsPopupBean;

class OwnerSelectListener implements SelectListener
{
    final AccountLayout15DetailEditFragment fragment;

    @Override
    public void onSelect( int position )
    {
        fragment.ownerNameView.setText( ( ( AppsPopupBean ) fragment.ownerList.get( position ) ).getName() );
        //根据选择的姓名保存id数据

        fragment.ownerId = ( ( AppsPopupBean ) fragment.ownerList.get( position ) ).getId();
    }


    OwnerSelectListener( AccountLayout15DetailEditFragment aAccountLayout15DetailEditFragment )
    {
        fragment = aAccountLayout15DetailEditFragment;
    }
}

/*
 * Applies a multi-select result on the edit screen. The chosen beans replace selectedTags, and
 * their names are shown joined by commas in flagNameView, or as empty text when none were chosen.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.List;

class SelectedNamesListener implements MultiSelectListener
{
    final AccountLayout15DetailEditFragment fragment;


    @Override
    public void onSelected( List list )
    {
        // clear() empties the previous list object before the field is pointed at the new one.
        fragment.selectedTags.clear();
        fragment.selectedTags = list;
        if( fragment.selectedTags.size() > 0)
        {
            StringBuffer stringBuffer = new StringBuffer();
            for ( int i = 0; i < fragment.selectedTags.size(); i++ )
            {
                stringBuffer.append( ( ( AppsPopupBean ) fragment.selectedTags.get( i ) ).getName() ).append( "," );
            }
            // The loop leaves a trailing comma, which subSequence drops: names "A" and "B" build
            // "A,B," and show "A,B".
            fragment.flagNameView.setText( stringBuffer.subSequence( 0, stringBuffer.length() - 1 ) );
        }
        else
        {
            fragment.flagNameView.setText( "" );
        }
    }


    SelectedNamesListener( AccountLayout15DetailEditFragment aAccountLayout15DetailEditFragment )
    {
        fragment = aAccountLayout15DetailEditFragment;
    }
}

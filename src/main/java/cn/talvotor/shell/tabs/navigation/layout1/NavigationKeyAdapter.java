/*
 * Binds each child navigation in list to a row that shows its name and an editable key. The key
 * for each row position is recorded in keyMap, which getKeyMap exposes to callers. getView
 * recycles rows through KeyAdapterViewHolder and fills the key from the child, or leaves it empty
 * when the key is the text "null". It then attaches a fresh KeyTextWatcher for that position.
 * updateData swaps in a new list and redraws.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.NavigationChildInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.List;

public class NavigationKeyAdapter extends BaseListAdapter {

    /**
     * Keys are Integer row positions and values are key texts. getView writes the entry for every
     * position it binds.
     */
    HashMap keyMap = new HashMap();

    public NavigationKeyAdapter(List list, Context c) {
        super(list, c);
    }

    public HashMap getKeyMap() {
        return keyMap;
    }

    public void updateData(List list) {
        this.list = list;

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyAdapterViewHolder holder ;
        if (convertView == null) {
            holder = new KeyAdapterViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_navigation_edit_layout1, null);
            holder.keyView = (EditText) convertView.findViewById(R.id.navigation_key);
            holder.nameView = (TextView) convertView.findViewById(R.id.navigation_name);
            convertView.setTag(holder);
        } else {
            holder = (KeyAdapterViewHolder) convertView.getTag();
        }

        if (!keyMap.containsKey(position)) {
            keyMap.put(position, "");
        }


        // Names longer than 10 characters are cut to their first 10, so a 12-character name shows
        // characters 0 to 9.
        if(((NavigationChildInfos) list.get(position)).getChildNavigationName().length()>10){
            holder.nameView.setText(((NavigationChildInfos) list.get(position)).getChildNavigationName()
                    .subSequence(0,10));
        }else{
            holder.nameView.setText(((NavigationChildInfos) list.get(position)).getChildNavigationName());
        }


        // A recycled EditText still carries the watcher of the row it was bound to before, stored
        // in its tag. That watcher is removed before setText so it does not fire for the new row's
        // text.
        Object oldWatcher = holder.keyView.getTag();
        if (oldWatcher instanceof TextWatcher) {
            holder.keyView.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        if (!"null".equals(((NavigationChildInfos) list.get(position)).getChildNavigationKeyPress())) {
            holder.keyView.setText(((NavigationChildInfos) list.get(position))
                    .getChildNavigationKeyPress());
            keyMap.put(position, ((NavigationChildInfos) list.get(position)).getChildNavigationKeyPress());
        } else {
            holder.keyView.setText("");
            keyMap.put(position,"");
        }

        TextWatcher watcher = new KeyTextWatcher(this,position);
        holder.keyView.addTextChangedListener(watcher);
        holder.keyView.setTag(watcher);

        return convertView;
    }
}

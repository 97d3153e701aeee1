/*
 * Binds seat status sections to a pinned-header list. Each element of data is a SeatStatusInfos
 * whose seats are SeatInfo rows, and every getter casts on read. Rows and headers reuse recycled
 * views through holders stored in the view tag. Tapping a row's info icon goes through
 * SeatInfoClickListener to the listener given at construction, which receives the seat id. setData
 * swaps the list and redraws.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.views.pinnedlistview.SectionedBaseAdapter;
import cn.talvotor.base.vo.nh.SeatInfo;
import cn.talvotor.base.vo.nh.SeatStatusInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class SeatStatusAdapter extends SectionedBaseAdapter {
    
    /** 列表数据 */
    List data;
    
    /** 适配器上下文 */
    private Context context;
    
    /** 座席选择监听 */
    OnSeatSelectedListener listener;

    public SeatStatusAdapter(Context context,List data,OnSeatSelectedListener listener){
        this.context = context;
        this.data = data;
        this.listener = listener;
    }
    
    @Override
    public int getCountForSection(int section) {
        
        return ((SeatStatusInfos)data.get(section)).getSeats().size();
    }

    @Override
    public Object getItem(int section, int position) {

        // getItem returns the whole section object, not the seat at the given position.
        return data.get(section);
    }

    @Override
    public long getItemId(int section, int position) {
        // Item ids are the row's position within its section, so the same ids repeat across
        // sections.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        
        ChildViewHolder childViewHolder = null;
        // A new row inflates its layout once and keeps its looked-up views in the holder. A
        // recycled row takes the holder back from its tag.
        if(convertView==null){
            childViewHolder = new ChildViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_seat_status_layout1, null);
            childViewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            childViewHolder.agentIdView = (TextView) convertView.findViewById(R.id.agent_id);
            childViewHolder.statusView = (ImageView) convertView.findViewById(R.id.seat_status);
            childViewHolder.infoView = (ImageView) convertView.findViewById(R.id.info_imageview);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();      
        }
        childViewHolder.nameView.setText(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitName());
        // Names longer than six characters are cut to their first six plus three dots, so a
        // nine-character name shows six characters then "...". Names of six or fewer show in full.
        if(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitName().length()>6){
            childViewHolder.nameView.setText(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitName().substring(0, 6)+"...");
        }else{
            childViewHolder.nameView.setText(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitName());
        }
        childViewHolder.agentIdView.setText("工号："+((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitNo());
        
        // Status codes 1, 3, 5, 7 and 9 each pick their own icon. Any other value clears the
        // image, so a recycled row never keeps the previous seat's icon.
        if(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitStatus()==1){
            childViewHolder.statusView.setImageResource(R.drawable.seat_green_people);
        }else if(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitStatus()==3){
            childViewHolder.statusView.setImageResource(R.drawable.seat_red_people);
        }else if(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitStatus()==5){
            childViewHolder.statusView.setImageResource(R.drawable.seat_red_lock);
        }else if(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitStatus()==7){
            childViewHolder.statusView.setImageResource(R.drawable.seat_greed_lock);
        }else if(((SeatInfo)((SeatStatusInfos)data.get(section)).getSeats().get(position)).getSitStatus()==9){
            childViewHolder.statusView.setImageResource(R.drawable.seat_gray_people);
        }else{
            childViewHolder.statusView.setImageDrawable(null);
        }
        
        
        // A new click listener is set on every bind, so a recycled info icon always reports the
        // seat it now shows.
        childViewHolder.infoView.setOnClickListener(new SeatInfoClickListener(this,section,position));

        
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        
        HeaderViewHolder headerViewHolder = null;
        if(convertView==null){
            headerViewHolder = new HeaderViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_seat_status_head_layout1, null);
            headerViewHolder.titleView = (TextView) convertView.findViewById(R.id.navigation_name);
            headerViewHolder.numView = (TextView) convertView.findViewById(R.id.navigation_num);
            headerViewHolder.lineNumView = (TextView) convertView.findViewById(R.id.navigation_line_num);
            convertView.setTag(headerViewHolder);
        }else{
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        headerViewHolder.titleView.setText(((SeatStatusInfos)data.get(section)).getNavigationName());
        // The count shows the online number over the total number in brackets; for example, 4
        // online of 10 shows (4/10).
        headerViewHolder.numView.setText("("+((SeatStatusInfos)data.get(section)).getNavigationOnlineNum()+"/"+((SeatStatusInfos)data.get(section)).getNavigationNum()+")");
        // The queue count follows a fixed label.
        headerViewHolder.lineNumView.setText("排队："+((SeatStatusInfos)data.get(section)).getNavigationLineNum());
        
        return convertView;
    }

    @Override
    public int getSectionCount() {
        return data.size();
    }

    public void setData(List data) {
        // Only the reference is replaced. StatusRequestCallback passes back the same list it just
        // refilled, so this call mainly triggers the redraw.
        this.data = data;
        notifyDataSetChanged();
    }

}

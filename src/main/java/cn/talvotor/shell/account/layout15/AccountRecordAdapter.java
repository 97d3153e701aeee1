/*
 * Lists an account's record log entries in two row styles: entries whose operation type is "call"
 * get a phone row with a collapsible audio player, and the rest get a text row showing the
 * operation, status and time. One shared MediaPlayer, given through setMediaPlayer, plays the
 * recording whose URL is the entry's REMARK. togglePlayback loads that recording or pauses and
 * resumes it, and the PlayerHandler polls the player every second to move the position text and
 * seek bar. The playback methods use the adapter-level playButton, durationText, positionText and
 * progressBar fields, so these must point at the active row's views before those methods run.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.vo.nh.AccountRecordLogInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountRecordAdapter extends BaseListAdapter{

	/**
	 * Chooses togglePlayback's path: when true it only pauses or resumes the loaded source, and
	 * when false it resets the player and loads the entry's recording.
	 */
	boolean prepared=false;
	/**
	 * Last progress percentage, from 0 to 100, written by PlayerHandler on each refresh.
	 */
	int playProgress=0;
	/**
	 * Keyed by list position; only call rows are stored, and only when their view is first
	 * inflated, so a recycled view keeps the key it was created under.
	 */
	HashMap viewMap = new HashMap();
	TextView durationText,positionText;
	SeekBar progressBar;
	ImageView playButton;
	MediaPlayer player;
	View rootView;
	ActionResultCallback callback;
	
	@SuppressWarnings("rawtypes")
	public AccountRecordAdapter(List list, Context context){
		super(list,context);
	}
	
	/**
	 * Field initializers run before the constructor body, so handler exists once the adapter is
	 * built; a Handler made without a Looper binds to the creating thread's Looper, so the adapter
	 * must be built on a thread that has one, such as the main thread.
	 */
	Handler handler = new PlayerHandler(this);
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		RecordViewHolder holder = null;
		InfoViewHolder holders = null;
		// Type 0 is a text log row and type 1 a call row; ListView only hands back a convertView
		// of the same type, so its tag can be cast to that type's holder.
		int type = getItemViewType(position);
		if(convertView == null){
			if(type == 0){
				holders = new InfoViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_account_layout15_detail_opeartion_view, null);
				holders.titleView = (TextView)convertView.findViewById(R.id.outbound_type);
				holders.nameView = (TextView)convertView.findViewById(R.id.operation_status);
				holders.dateView = (TextView)convertView.findViewById(R.id.operation_date);
				holders.container = (RelativeLayout)convertView.findViewById(R.id.log_layout);
				convertView.setTag(holders);
			}
			else{
				holder = new RecordViewHolder(this);
				convertView =  LayoutInflater.from(context).inflate(R.layout.adapter_account_layout15_detail_outbound_view, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.outbound_date);
				holder.nameView = (TextView)convertView.findViewById(R.id.phone_status);
				holder.dateView = (TextView)convertView.findViewById(R.id.play_time);
				holder.remarkView = (TextView)convertView.findViewById(R.id.account_time);
				holder.durationText = (TextView)convertView.findViewById(R.id.outbound_duration);
				holder.playButton = (ImageView)convertView.findViewById(R.id.play_operation);
				holder.progressBar = (SeekBar)convertView.findViewById(R.id.player_seekbar);
				holder.playerLayout = (RelativeLayout)convertView.findViewById(R.id.outbound_call_layout);
				holder.speakerIcon = (ImageView)convertView.findViewById(R.id.outbund_show);
				viewMap.put(position, convertView);
				convertView.setTag(holder);
			}
		}
		else{
			if(type == 0)
				holders = (InfoViewHolder)convertView.getTag();
			else
				holder =(RecordViewHolder)convertView.getTag();
		}
		
		if(type == 0 ){
			bindLogText(holders, position);
			holders.nameView.setText(((AccountRecordLogInfos)list.get(position)).getSTATUS());
			// CREATETIME is expected as "yyyy-MM-dd HH:mm:ss": the space split gives the date and
			// time parts, and the row shows "MM-dd HH:mm", dropping the year and seconds; a value
			// with no space or too few parts throws ArrayIndexOutOfBoundsException.
			String[] times =((AccountRecordLogInfos)list.get(position)).getCREATETIME().split(" ");
			String[] times1 = times[0].split("-");
			String[] times2 = times[1].split(":");
			holders.dateView.setText(times1[1]+"-"+times1[2]+" "+times2[0]+":"+times2[1]);
			// A new listener is set on every bind because the view may have been recycled from
			// another position.
			holders.container.setOnClickListener(new RecordClickListener(this,position));
		}
		else{
			holder.nameView.setText("电话");
			final String[] times =((AccountRecordLogInfos)list.get(position)).getCREATETIME().split(" ");
			String[] times1 = times[0].split("-");
			String[] times2 = times[1].split(":");
			holder.titleView.setText(times1[1]+"-"+times1[2]+" "+times2[0]+":"+times2[1]);
			// DETAIL is shown as the call length followed by the seconds unit.
			holder.durationText.setText(((AccountRecordLogInfos)list.get(position)).getDETAIL() + "秒");
			// Every bind resets the player area to 0:00 / 0:00 and collapses it, with the speaker
			// icon in its down state, so a recycled row never shows another entry's playback.
			holder.dateView.setText("0:00");
			holder.remarkView.setText(" / 0:00");
			holder.speakerIcon.setImageResource(R.drawable.show_down);
			holder.playerLayout.setVisibility(View.GONE);
			// A max of 100 matches the percentage that PlayerHandler computes.
			holder.progressBar.setMax(100);
			holder.progressBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
			bindOutboundListeners(holder,position);
		}
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only the exact value "call" gives type 1; both results stay below getViewTypeCount, as
		// ListView requires.
		if(((AccountRecordLogInfos)list.get(position)).getOPERATIONTYPE().equals("call"))
			return 1;
		else return 0;
	}
	
	private void bindLogText(InfoViewHolder holder, int position){
		// Builds the title from two parts. LOGTYPE "0" names a mail or fax, and any other LOGTYPE
		// joins an action from OPERATIONTYPE 1–3 (add, modify, delete) with a category from
		// LOGTYPE 1–4 (sales, after-sales, contract, order). For example, OPERATIONTYPE "2" with
		// LOGTYPE "3" gives "修改合同"; any unmatched code leaves its part empty.
		String namestr1="";
		String namestr2="";
		if(((AccountRecordLogInfos)list.get(position)).getLOGTYPE().equals("0")){
			if(((AccountRecordLogInfos)list.get(position)).getOPERATIONTYPE().equals("mail")){
				namestr1="邮件";
			}
			else if(((AccountRecordLogInfos)list.get(position)).getOPERATIONTYPE().equals("fax")){
				namestr1="传真";
			}
		}
		else{
			if(((AccountRecordLogInfos)list.get(position)).getOPERATIONTYPE().equals("1")){
				namestr1="新增";
			}else if(((AccountRecordLogInfos)list.get(position)).getOPERATIONTYPE().equals("2")){
				namestr1="修改";
			}else if(((AccountRecordLogInfos)list.get(position)).getOPERATIONTYPE().equals("3")){
				namestr1="删除";
			}
			if(((AccountRecordLogInfos)list.get(position)).getLOGTYPE().equals("1")){
				namestr2="销售";
			}else if(((AccountRecordLogInfos)list.get(position)).getLOGTYPE().equals("2")){
				namestr2="售后";
			}else if(((AccountRecordLogInfos)list.get(position)).getLOGTYPE().equals("3")){
				namestr2="合同";
			}else if(((AccountRecordLogInfos)list.get(position)).getLOGTYPE().equals("4")){
				namestr2="订单";
			}
		}
		holder.titleView.setText(namestr1+namestr2);
	}
	
	@Override
	public void setList(ArrayList entities){
		// Replaces the list reference instead of copying it, then redraws the rows.
		this.list = entities;
		notifyDataSetChanged();
	}
	
	public void pausePlayback(){
		if(player.isPlaying())
			player.pause();
		if(playButton!=null)
			playButton.setBackgroundResource(R.drawable.uc_play);
		// Removing message 1 ends the PlayerHandler polling loop, which otherwise reposts itself
		// every second.
		handler.removeMessages(1);
	}
	
	public void startPlayback(){
		playButton.setVisibility(View.VISIBLE);
		playButton.setBackgroundResource(R.drawable.uc_stop);
		player.start();
		// The immediate message 1 starts the once-per-second refresh loop.
		handler.sendEmptyMessage(1);
		// getDuration is in milliseconds, so it is divided down to seconds before formatting.
		durationText.setText(" / " + AppUtils.formatDuration(context, player.getDuration()/1000));
		positionText.setText(AppUtils.formatDuration(context,  0L));
	}
	
	public void setMediaPlayer(MediaPlayer mp){
		this.player = mp;
	}
	
	public void setCallback(ActionResultCallback callback){
		this.callback = callback;
	}
	
	private void bindOutboundListeners(RecordViewHolder holders, int position) {
		holders.speakerIcon.setOnClickListener(new DetailToggleListener(this,holders,position));
		holders.playButton.setOnClickListener(new PlayClickListener(this,holders,position));
	}

	@SuppressWarnings("unchecked")
	public void togglePlayback(String recordUrl,RecordViewHolder holder, int position)
	{
		// When prepared, the loaded source is paused or resumed. On resume, any queued refresh is
		// removed first so that only one polling loop runs, and the first refresh comes after one
		// second.
		if(prepared)
		{
			if(player.isPlaying())
			{
				handler.removeMessages(1);
				playButton.setBackgroundResource(R.drawable.uc_play);
				player.pause();
			}
			else
			{
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 1000);
				playButton.setBackgroundResource(R.drawable.uc_stop);
				player.start();
			}
		}
		else
		{
			// reset returns the player to its idle state, which setDataSource requires before a
			// new source can be set.
			player.reset();
			playButton.setBackgroundResource(R.drawable.uc_play);
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			player.setOnSeekCompleteListener(new SeekCompleteListener(this));
			try {
				player.setDataSource(((AccountRecordLogInfos)list.get(position)).getREMARK());
				// prepareAsync returns at once; until preparation completes, the position text
				// shows the loading string and the total shows zero.
				player.prepareAsync();
				durationText.setText(" / " + AppUtils.formatDuration(context, 0L));
				positionText.setText(context.getResources().getString(R.string.play_load));
				player.setOnErrorListener(new PlaybackErrorListener(this));
				player.setOnPreparedListener(new PlaybackPreparedListener(this,position));
				player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			}
		}

	}
}

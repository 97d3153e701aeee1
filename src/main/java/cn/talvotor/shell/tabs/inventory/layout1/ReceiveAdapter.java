/*
 * Lists answered incoming calls as rows that can expand into a recording player, and drives one
 * shared MediaPlayer for whichever row was toggled last. getView builds one view per position and
 * keeps it in viewCache. It fills the view from the CallInfor and attaches listener objects that
 * call back into this adapter. toggleDetail copies the tapped row's controls into shared fields,
 * collapses any earlier expanded row and resets the player. That makes startPlayback, playOrPause,
 * pausePlayback and resetPlayback act on that row. setPlayer must supply the player first, and
 * playback needs a PlayVo in playInfos under the record's key.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ListenBoxRequester;
import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.base.vo.nh.PlayVo;
import cn.talvotor.shell.unicomcenter.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已接来电适配器
 * 
 * 
 */
public class ReceiveAdapter extends BaseListAdapter {

	/**
	 * 当前展开的view
	 */
	private View expandedItemView;
	/**
	 * 展开的箭头
	 */
	private ImageView expandImage;
	private LinearLayout detailLayout;
	/**
	 * These controls belong to the row most recently passed to toggleDetail, not to a fixed row.
	 */
	TextView currentTimeView;
	TextView durationView;
	SeekBar seekBar;
	ImageView playButton;
	MediaPlayer player;
	/**
	 * Zeroed whenever the player is reset.
	 */
	int currentPosition=0;
	/**
	 * Cleared whenever the player is reset; while it is false, playOrPause loads the recording
	 * instead of toggling pause and play.
	 */
	boolean prepared=false;
	private TextView titleView;
	@SuppressLint("UseSparseArrays") 
	HashMap expandStates=new HashMap();
	
	/**
	 * Maps a position to the view inflated for it; toggleDetail reads it to find the expanded row.
	 */
	HashMap viewCache=new HashMap();
	
	ListenBoxRequester httpRequester;
	/**
	 * Keyed by platform and call id joined with ":"; each value is a PlayVo with a status and a
	 * description.
	 */
	HashMap playInfos=new HashMap();
	
	ExpandCallback playerListener;
	
	private ImageView arrowImage;
	public boolean autoPlay=true;
	public ReceiveAdapter(List list, Context context) {
		super(list, context);
		httpRequester=new ListenBoxRequester(context);
	}

	/**
	 * 得到原始数据
	 * 
	 * @param position
	 * @return
	 */
	public CallInfor getCallInfo(int position) {
		return (CallInfor) list.get(position);
	}

	
	/**
	 * 开始播放录音
	 */
	public void startPlayback()
	{
		// The stop icon marks the button as a pause control while audio plays.
		playButton.setVisibility(View.VISIBLE);
		playButton
			.setBackgroundResource(R.drawable.uc_stop);
		player.start();
		// Message code 1 is posted at once here, while a resume in playOrPause posts it after 1000
		// ms.
		progressHandler.sendEmptyMessage(1);
		// getDuration gives milliseconds and integer division drops the remainder, so 125400 ms is
		// shown as 125 seconds.
		durationView.setText(""+AppUtils.formatDuration(context, player.getDuration()/1000));
		currentTimeView.setText(AppUtils.formatDuration(context, 0));
	}
	
	
	/**
	 * 设置播放器
	 * @param player
	 */
	public void setPlayer(MediaPlayer player)
	{
		this.player=player;
	}
	/**
	 * 展开隐藏
	 */
	public void toggleDetail (ImageView expandImage,TextView currentTimeView,TextView durationView,SeekBar seekBar,int position,LinearLayout detailLayout,ImageView playButton,ImageView arrowImage,TextView titleView,CallInfor info,RelativeLayout relativeLayout) {
		this.currentTimeView=currentTimeView;
		this.seekBar=seekBar;
		this.durationView=durationView;
		this.expandImage=expandImage;
		this.playButton=playButton;
		this.titleView=titleView;
		this.arrowImage=arrowImage;
		this.detailLayout=detailLayout;
		// The branch follows the current visibility of the given detail layout, so a visible
		// layout means this tap collapses the row.
		if(detailLayout.getVisibility()==View.VISIBLE)
		{
			expandStates.put(position,false);
			// The player is paused, then reset to idle, so the next play must load the source
			// again; that is why prepared goes false.
			if(player.isPlaying())
			{
			  player.pause();
			}
			prepared=false;
			player.reset();
			
			this.playButton.setVisibility(View.VISIBLE);
			this.playButton.setBackgroundResource(R.drawable.uc_play);
			this.currentTimeView.setText(AppUtils.formatDuration(context, 0));
			durationView.setText(AppUtils.formatDuration(context, 0));
			this.seekBar.setProgress(0);
			currentPosition=0;
			// Removing message 1 stops any pending callback from acting on the row being
			// collapsed.
			this.progressHandler.removeMessages(1);
			expandImage.setBackgroundResource(R.drawable.show_down);
			detailLayout.setVisibility(View.GONE);
			this.arrowImage.setVisibility(View.GONE);
			this.playButton.setEnabled(true);
		}else{
			expandStates.put(position,true);
			progressHandler.removeMessages(1);
			// Only one row stays expanded: the earlier row's controls are found by id in its
			// stored view and closed.
			if (expandedItemView != null) {
				ImageView tmpExpandImage = (ImageView) expandedItemView
						.findViewById(R.id.show_or_hide_detail);
				RelativeLayout tmpHeaderView = (RelativeLayout) expandedItemView
						.findViewById(R.id.show_hide_bt);
				// The earlier row's header is re-enabled so it can be tapped again.
				tmpHeaderView.setEnabled(true);
				LinearLayout tmpDetailLayout = (LinearLayout) expandedItemView
						.findViewById(R.id.detail_content);
				tmpExpandImage.setBackgroundResource(R.drawable.show_down);
				tmpDetailLayout.setVisibility(View.GONE);
				ImageView tmpArrowImage = (ImageView) expandedItemView.findViewById(R.id.sanjiao);
				tmpArrowImage.setVisibility(View.GONE);
				if(player.isPlaying())
				{
					player.pause();
				}
				prepared=false;
				this.playButton
						.setBackgroundResource(R.drawable.uc_play);
				// Resetting here drops the earlier row's recording before the new row opens, with
				// nothing loaded.
				player.reset();
				currentPosition=0;
			}
			
			// The newly opened row starts at zero time and progress, with the play icon showing.
			this.playButton.setEnabled(true);
			this.currentTimeView.setText(AppUtils.formatDuration(context, 0));
			durationView.setText(AppUtils.formatDuration(context, 0));
			this.seekBar.setProgress(0);
			this.playButton
			.setBackgroundResource(R.drawable.uc_play);
			this.progressHandler.removeMessages(1);
			// The view cached for this position becomes the expanded row that the next expand will
			// collapse.
			expandedItemView=(View) viewCache.get(position);
			detailLayout.setVisibility(View.VISIBLE);
			this.arrowImage.setVisibility(View.VISIBLE);
			expandImage.setBackgroundResource(R.drawable.show_up);
		}
	}

	public void playRecord(CallInfor info,int position)
	{
		
		// An empty or missing map and a missing key both give the same generic error toast.
		if(playInfos!=null&&playInfos.size()>0)
		{
			// For example, platform "2" and UQID "abc" give the key "2:abc"; playOrPause builds
			// the same key.
			String uqid=info.getPLATFORM()+":"+info.getUQID();
			if(playInfos.get(uqid)!=null)
			{
				// Only status "1" allows playback; any other status shows the entry's description
				// as the message.
				if(((PlayVo)playInfos.get(uqid)).getStatus().equals("1"))
				{
					// The network check is skipped once the recording is prepared, since a pause
					// or resume does not load it again.
					if(prepared||AppUtils.checkPlayNetwork(context))
					{
						playOrPause(info,position);
					}
				}else{
					Toast.makeText(context, ((PlayVo)playInfos.get(uqid)).getDesc(), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	public void setPlayerListener(ExpandCallback listener)
	{
		this.playerListener=listener;
	}
	
	
	@Override
	public void setItems(ArrayList datas) {
		this.list = datas;
		this.notifyDataSetChanged();
	}

	
	public void setAutoPlay(boolean ischcek)
	{
		this.autoPlay=ischcek;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getCallInfo(position);
	}


	Handler progressHandler=new ProgressHandler(this);
	
	
	
	/**
	 * Does nothing until a row has been expanded, because the shared control fields are filled by
	 * toggleDetail.
	 */
	public void resetPlayback()
	{
		if(expandedItemView!=null)
		{
			   progressHandler.removeMessages(1);
			   seekBar.setProgress(0);
			   if(player.isPlaying())
				{
				  player.pause();
				}
			   prepared=false;
			  
			   // After the reset, the shared row is drawn collapsed with zeroed times;
			   // expandStates is left as it was.
			   player.reset();
			   playButton.setBackgroundResource(R.drawable.uc_play);
			   currentTimeView.setText(AppUtils.formatDuration(context, 0));
			   durationView.setText(AppUtils.formatDuration(context, 0));
			   currentPosition=0;
			   expandImage.setBackgroundResource(R.drawable.show_down);
			   detailLayout.setVisibility(View.GONE);
			   playButton.setVisibility(View.VISIBLE);
			   arrowImage.setVisibility(View.GONE);
		}
	}
	
	public void playOrPause(CallInfor userInfo,int position)
	{
		// Once prepared, a tap only switches between pause and play on the loaded recording.
		if(prepared)
		{
			if(player.isPlaying())
			{
				progressHandler.removeMessages(1);
				playButton
				  .setBackgroundResource(R.drawable.uc_play);
				player.pause();
			}else{
				progressHandler.removeMessages(1);
				progressHandler.sendEmptyMessageDelayed(1, 1000);
				playButton.setBackgroundResource(R.drawable.uc_stop);
				player.start();
			}
		}else
		{
			// MediaPlayer takes a data source only in its idle state, so the player is reset
			// before it is set.
			player.reset();
			playButton.setBackgroundResource(R.drawable.uc_play);
			player.setOnCompletionListener(new CompletionListener(this));
			player.setOnSeekCompleteListener(new SeekCompleteListener(this));
			
			try {
				String uqid=userInfo.getPLATFORM()+":"+userInfo.getUQID();
				// The entry's description is used as the source to play; the entry is looked up
				// again under the same key as in playRecord.
				player.setDataSource(((PlayVo)playInfos.get(uqid)).getDesc());
				// prepareAsync returns at once, so the current-time view shows the loading text
				// until preparation ends.
				player.prepareAsync();
				durationView.setText(AppUtils.formatDuration(context, 0));
				currentTimeView.setText(context.getResources().getString(R.string.play_load));
				player.setOnErrorListener(new ErrorListener(this,position));
				player.setOnPreparedListener(new PreparedListener(this,userInfo));
				player.setOnBufferingUpdateListener(new PlayerBufferingListener(this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			} catch (SecurityException e) {
				e.printStackTrace();
				Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	public void pausePlayback()
	{
		// The player must be set, but no row needs to have been toggled: the button is
		// null-checked.
		if(player.isPlaying())
		{
		    player.pause();
		}
		if(this.playButton!=null)
		{
		  this.playButton.setBackgroundResource(R.drawable.uc_play);
		}
		progressHandler.removeMessages(1);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PlayerViewHolder holder;
		// The convertView argument is ignored; each position is inflated once, and later calls
		// reuse its cached view and rebind the texts.
		if(viewCache.get(position)==null)
		{
			holder=new PlayerViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_receive_layout1, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.username);
			holder.sourceView=(TextView) convertView.findViewById(R.id.source);
			holder.timeView=(TextView) convertView.findViewById(R.id.time);
			holder.toggleLayout=(RelativeLayout) convertView.findViewById(R.id.show_hide_bt);
			holder.expandIcon=(ImageView) convertView.findViewById(R.id.show_or_hide_detail);
			holder.talkTimeView=(TextView) convertView.findViewById(R.id.Talk_time);
			holder.accountTimeView=(TextView) convertView.findViewById(R.id.play_time);
			holder.recordingView=(TextView) convertView.findViewById(R.id.Answer_seat);
			holder.playTimeView=(TextView) convertView.findViewById(R.id.recording_test);
			holder.durationView=(TextView) convertView.findViewById(R.id.account_time);
			holder.playButton=(ImageView) convertView.findViewById(R.id.play_operation);
			holder.seekBar=(SeekBar) convertView.findViewById(R.id.player_seekbar);
			holder.detailLayout=(LinearLayout) convertView.findViewById(R.id.detail_content);
			// The position tag is set only when the row is first inflated.
			holder.detailLayout.setTag(position);
			holder.arrowIcon=(ImageView) convertView.findViewById(R.id.sanjiao);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView=(View) viewCache.get(position);
			holder=(PlayerViewHolder) convertView.getTag();
		}
		
		final CallInfor tmpItem= (CallInfor) list.get(position);
		if (!TextUtils.isEmpty(tmpItem.getCONTACT_NAME())
				&& !tmpItem.getCONTACT_NAME().equals("null")) {
			holder.nameView.setText(tmpItem.getCONTACT_NAME());
			// 来源：联系人公司或者是客户公司
			if (!TextUtils.isEmpty(tmpItem.getCUSTOMER_NAME())
					&& !tmpItem.getCUSTOMER_NAME().equals("null")) {
				holder.sourceView.setText(tmpItem.getCUSTOMER_NAME());
				holder.sourceView.setVisibility(View.VISIBLE);
			} else {
				holder.sourceView.setVisibility(View.GONE);
			}
		} else {
			holder.nameView.setText(tmpItem.getCUSTOMER_PHONE());
			if (!TextUtils.isEmpty(tmpItem.getCITY_NAME())
					&& !tmpItem.getCITY_NAME().equals("null")
					&& !tmpItem.getCITY_NAME().equals("/")) {
				holder.sourceView.setVisibility(View.VISIBLE);
				holder.sourceView.setText(tmpItem.getCITY_NAME());
			} else {
				holder.sourceView.setVisibility(View.GONE);
			}
		}
		// 通话时长
		if (!TextUtils.isEmpty(tmpItem.getTALK_INTERVAL())) {
			// Talk interval is shown as stored, followed by a unit string from resources.
			holder.talkTimeView.setText(tmpItem.getTALK_INTERVAL()+context.getResources().getString(R.string.uc_mini));
		} else {
			holder.talkTimeView.setText("");
		}
		// 应答坐席
		if (!TextUtils.isEmpty(tmpItem.getUSERNAME())
				&& !tmpItem.getUSERNAME().equals("null")) {
			holder.recordingView.setText(tmpItem.getUSERNAME());
		} else {
			holder.recordingView.setText("");
		}
		// 时间转换
		if (!TextUtils.isEmpty(tmpItem.getINCOMING_TIME())) {
			holder.timeView.setText(DateUtils2.formatRelativeDate(tmpItem.getINCOMING_TIME()));
		} else {
			holder.timeView.setText("");
		}
		// 展开详情添加监听事件
		RelativeLayout tmpHeaderView=(RelativeLayout) convertView.findViewById(R.id.show_hide_bt);
		LinearLayout tmpDetailLayout=(LinearLayout) convertView.findViewById(R.id.detail_content);
		
		LinearLayout phoneLayout=(LinearLayout) convertView.findViewById(R.id.phone_layout);
		
		// A cached view keeps its expanded state, so expandStates is synced to what the view shows
		// now.
		if(tmpDetailLayout.getVisibility()==View.VISIBLE)
		{
			expandStates.put(position, true);
		}else{
			expandStates.put(position, false);
		}
		
		// Listeners are rebuilt on each call with the current item, so taps act on the record now
		// at this position.
		holder.toggleLayout.setOnClickListener(new DetailClickListener(this,tmpDetailLayout,position,holder,tmpItem,tmpHeaderView));
		
		// 控件添加监听事件
		phoneLayout.setOnClickListener(new CallPhoneListener2(this,tmpItem));
		
		// The seek bar's range is fixed at 0 to 100.
		holder.seekBar.setMax(100);
		holder.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		
		ImageView playButton=(ImageView) convertView.findViewById(R.id.play_operation);
		// The play button is fetched by the same id as the holder's playButton, so it is the same
		// view.
		playButton.setOnClickListener(new PlayClickListener(this,tmpItem,position,tmpDetailLayout));
		
		return convertView;
	}
	

	
}

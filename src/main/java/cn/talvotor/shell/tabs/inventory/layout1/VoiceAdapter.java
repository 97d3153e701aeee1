/*
 * List adapter for call records that plays a record's audio inside an expandable row through one
 * shared MediaPlayer. getView builds one view per position, caches it in itemViews and wires the
 * row listeners. toggleDetail opens or closes a row, collapses any row opened before it, points
 * the adapter's control fields at the new row and resets the player. onPlayClicked checks the
 * cached play info and calls playOrPrepare, which either toggles pause and resume or loads the
 * audio asynchronously. AdapterProgressHandler then keeps the current row's time label and seek
 * bar updated.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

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
import cn.talvotor.base.utilities.VoiceUrlRequester;
import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.base.vo.nh.PlayVo;
import cn.talvotor.shell.unicomcenter.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceAdapter extends BaseListAdapter {
    /**
     * currentTimeView, seekBar, totalTimeView and playButton point at the row last passed to
     * toggleDetail and are null until then; the playback methods and AdapterProgressHandler write
     * to them.
     */
    TextView currentTimeView;
    /**
     * 拖动条
     */
    SeekBar seekBar;
    /**
     * startPlayback fills this label with the player's duration converted to seconds.
     */
    TextView totalTimeView;
    /**
     * 多媒体播放器
     */
    MediaPlayer player;
    /**
     * stopPlayback touches this button only when it is non-null.
     */
    ImageView playButton;
    /**
     * 记录播放进度
     */
    int progress = 0;
    /**
     * 当前是否正在播放
     */
    boolean playing = false;
    /**
     * 记录播放信息
     */
    HashMap playInfoCache = new HashMap();
    /**
     * 存储当前是否展开
     */
    HashMap expandedStates = new HashMap();
    public boolean playEnabled = true;
    /**
     * 存储item的View
     */
    HashMap itemViews = new HashMap();
    /**
     * 获取播放录音
     */
    VoiceUrlRequester requester;

    /**
     * Message 1 on this handler is the once-a-second progress refresh, and each stop or reset path
     * removes it.
     */
    Handler progressHandler = new AdapterProgressHandler(this);
    /**
     * Root view of the row that toggleDetail last expanded; collapsing does not clear it, and
     * resetPlayer does nothing while it is null.
     */
    private View expandedView;
    private ImageView expandIcon;
    private LinearLayout detailLayout;
    private ImageView arrowIcon;
    private TextView statusText;
    /**
     * Notified with a row position when ItemExpandListener sees a collapsed row tapped; it may
     * stay null.
     */
    PositionListener expandListener;

    /**
     * list and context are inherited from BaseListAdapter, and no player is created here.
     */
    public VoiceAdapter(List list, Context c) {
		super(list, c);
		requester = new VoiceUrlRequester(c);
	}

	/**
	 * The cast is unchecked, so every list element must be a CallInfor.
	 */
	public CallInfor getInfor(int position) {
		return (CallInfor) list.get(position);
	}

	/**
	 * Returns the last expanded row to its collapsed, stopped state. The control fields it uses
	 * were set by the same toggleDetail call that set expandedView.
	 */
	public void resetPlayer() {
		if (expandedView != null) {
			progressHandler.removeMessages(1);
			seekBar.setProgress(0);
			// Pausing comes before reset, and reset returns the player to idle so that a new data
			// source can be set.
			if (player.isPlaying()) player.pause();
			playing = false;
			player.reset();
			currentTimeView.setText(AppUtils.formatDuration(context,0));
			totalTimeView.setText(AppUtils.formatDuration(context,0));
			progress = 0;
			expandIcon.setBackgroundResource(R.drawable.show_down);
			detailLayout.setVisibility(View.GONE);
			arrowIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * This must be called before getView, toggleDetail or any playback method, because each of
	 * them dereferences player.
	 */
	public void setPlayer(MediaPlayer player) {
		this.player = player;
	}

	/**
	 * Requires a prepared player. It starts playback and the progress loop and shows the stop
	 * icon; getDuration is in milliseconds, so 95,000 is shown as 95 seconds.
	 */
	public void startPlayback(ImageView iv) {
		iv.setVisibility(View.VISIBLE);
		iv.setBackgroundResource(R.drawable.uc_stop);
		player.start();
		progressHandler.sendEmptyMessage(1);
		totalTimeView.setText(new StringBuilder().append(AppUtils.formatDuration(context, player.getDuration() / 1000)).toString());
		this.currentTimeView.setText(AppUtils.formatDuration(context, 0));

	}

	/**
	 * Each call rebinds the adapter's control fields to this row's views, pauses and resets the
	 * shared player and zeroes the progress display, so toggling any row ends playback.
	 */
	public void toggleDetail(ImageView icon, TextView currentView, TextView totalView,
			SeekBar sb, int position, LinearLayout ll, ImageView play,  ImageView arrowIcon, TextView status, CallInfor infor) {

		this.currentTimeView = currentView;
		this.seekBar = sb;
		this.totalTimeView = totalView;
		this.expandIcon = icon;
		this.playButton = play;
		this.statusText = status;
		this.arrowIcon = arrowIcon;
		this.detailLayout = ll;
		// A visible panel means the row is open, so this branch collapses it and records false in
		// expandedStates.
		if (ll.getVisibility() == View.VISIBLE) {
			// 缩小
			expandedStates.put(position, false);

			if (player.isPlaying()) {
				player.pause();
			}
			playing = false;
			player.reset();
			play.setVisibility(View.VISIBLE);
			play.setBackgroundResource(R.drawable.uc_play);
			this.currentTimeView.setText(AppUtils.formatDuration(context, 0));
			this.totalTimeView.setText(AppUtils.formatDuration(context, 0));
			this.seekBar.setProgress(0);
			progress = 0;
			progressHandler.removeMessages(1);
			// 取消展开具体按钮
			icon.setBackgroundResource(R.drawable.show_down);
			ll.setVisibility(View.GONE);
			this.arrowIcon.setVisibility(View.GONE);
			// 播放启用
			play.setEnabled(true);
		} else {

			expandedStates.put(position, true);

			if (player.isPlaying()) {
				player.pause();
			}
			playing = false;
			player.reset();
			progressHandler.removeMessages(1);
			// Closes the previously expanded row's panel, icon and arrow, found by id, so that
			// only this row stays open.
			if (expandedView != null) {
				// 展开了其他的
				ImageView nicon = (ImageView) expandedView
						.findViewById(R.id.show_or_hide_detail);
				LinearLayout detailContent  = (LinearLayout)expandedView
						.findViewById(R.id.detail_content);

				// 播放时间清零
				nicon.setBackgroundResource(R.drawable.show_down);
				detailContent.setVisibility(View.GONE);
				ImageView sanjaio = (ImageView)expandedView.findViewById(R.id.sanjiao);
				sanjaio.setVisibility(View.GONE);
				play.setBackgroundResource(R.drawable.uc_play);
				progress = 0;
			}
			this.currentTimeView.setText(AppUtils.formatDuration(context, 0));
			this.totalTimeView.setText(AppUtils.formatDuration(context, 0));
			this.seekBar.setProgress(0);
			play.setBackgroundResource(R.drawable.uc_play);
			progressHandler.removeMessages(1);
			// Takes this row's cached root view so the next expansion can close it, which means
			// getView must already have stored it in itemViews.
			expandedView = (View) itemViews.get(position);
			ll.setVisibility(View.VISIBLE);
			this.arrowIcon.setVisibility(View.VISIBLE);
			icon.setBackgroundResource(R.drawable.show_up);
		}

	}

	/**
	 * Plays only when the play info cached under "platform:LSH" has status "1". Any other status
	 * shows that info's description as the toast, and an empty cache or a missing entry shows the
	 * generic play error.
	 */
	public void onPlayClicked(CallInfor infor, int position, ImageView play) {
		if (playInfoCache == null || playInfoCache.size() <= 0) {
			Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
			return;
		}
		// 添加判断网络连接
		String id = infor.getPLATFORM() + ":" + infor.getLSH();
		if (playInfoCache.get(id) != null) {
			if(((PlayVo) playInfoCache.get(id)).getStatus().equals("1")){
				// While already playing, the network check is skipped so that pause and resume
				// still work.
				if (playing || AppUtils.checkPlayNetwork(context)) {
					playOrPrepare(infor, position, play);
				}
			}else{
				Toast.makeText(context, ((PlayVo) playInfoCache.get(id)).getDesc(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
		}
	}

	public void setExpandListener(PositionListener expand) {
		this.expandListener = expand;
	}

	/**
	 * The cached itemViews stay keyed by position, so a position keeps its old view and rebinds it
	 * to the new record.
	 */
	@Override
	public void updateList(ArrayList list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setPlayEnabled(boolean enabled) {
		this.playEnabled = enabled;
	}

	/**
	 * Pauses without a reset and leaves playing unchanged, so a later playOrPrepare resumes
	 * instead of reloading.
	 */
	public void stopPlayback() {
		if (player.isPlaying()){
			player.pause();
		}
		if (playButton != null) {
			playButton.setBackgroundResource(R.drawable.uc_play);
		}
		progressHandler.removeMessages(1);
	}

	/**
	 * When playing is true, the call pauses or resumes the current audio. Otherwise it resets the
	 * player, sets the cached source and prepares it asynchronously, and the registered error and
	 * prepared listeners take over from there.
	 */
	public void playOrPrepare(CallInfor info, int position, ImageView play) {
		if (playing) {
			if (player.isPlaying()) {
				progressHandler.removeMessages(1);
				play.setBackgroundResource(R.drawable.uc_play);
				player.pause();
			} else {
				progressHandler.removeMessages(1);
				// On resume, the refresh loop starts one second later rather than at once.
				progressHandler.sendEmptyMessageDelayed(1, 1000);
				play.setBackgroundResource(R.drawable.uc_stop);
				player.start();
			}
		} else {
			player.reset();
			play.setBackgroundResource(R.drawable.uc_play);
			try {
				String id = info.getPLATFORM() + ":" + info.getLSH();
				// getDesc of the cached PlayVo supplies the path or URL handed to setDataSource.
				player.setDataSource(((PlayVo) playInfoCache.get(id))
						.getDesc());
				// prepareAsync returns at once; until the prepared listener runs, the labels show
				// a zero total and the loading text.
				player.prepareAsync();
				this.totalTimeView.setText(AppUtils.formatDuration(context, 0));
				currentTimeView.setText(context.getResources().getString(
						R.string.play_load));
				player.setOnErrorListener(new PlayErrorListener(this,position,play));
				player.setOnPreparedListener(new PlayPreparedListener(this,info,position,play));
				player.setOnBufferingUpdateListener(new AdapterBufferingListener(this));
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

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position){
		return getInfor(position);
	}

	/**
	 * Inflates one view per position and keeps it in itemViews for the adapter's lifetime,
	 * replacing the framework's convertView, so each row keeps its own expansion state.
	 */
	@Override
	public View getView(int position, View v, ViewGroup parent){

		PlaybackViewHolder holder;
		if (itemViews.get(position) == null) {
			holder = new PlaybackViewHolder(this);
			v = LayoutInflater.from(context).inflate(R.layout.adapter_voice_layout1,
					null);

			holder.titleText = (TextView) v.findViewById(R.id.username);
			holder.nameText = (TextView) v.findViewById(R.id.source);
			holder.numberText = (TextView) v.findViewById(R.id.time);
			holder.container = (RelativeLayout) v.findViewById(R.id.show_hide_bt);
			holder.thumbnail = (ImageView) v.findViewById(R.id.show_or_hide_detail);
			holder.elapsedText = (TextView) v.findViewById(R.id.play_time);
			holder.phoneText = (TextView) v.findViewById(R.id.Talk_time);
			holder.timeText = (TextView) v.findViewById(R.id.recording_test);
			holder.totalText = (TextView) v.findViewById(R.id.account_time);
			holder.playButton = (ImageView) v.findViewById(R.id.play_operation);
			holder.seekBar = (SeekBar) v.findViewById(R.id.player_seekbar);
			holder.controlsLayout = (LinearLayout) v.findViewById(R.id.detail_content);
			// The panel's tag holds its position as an Integer and is set only when the view is
			// first built.
			holder.controlsLayout.setTag(position);
			holder.expandButton = (ImageView) v.findViewById(R.id.sanjiao);

			itemViews.put(position, v);
			v.setTag(holder);
		} else {
			v = (View) itemViews.get(position);
			holder = (PlaybackViewHolder)v.getTag();
		}

		CallInfor data = (CallInfor)list.get(position);
		// The literal string "null" counts as missing. With a contact name, the subtitle shows the
		// customer name; without one, the title falls back to the caller number and the subtitle
		// to the district, where "/" also counts as missing.
		if (!TextUtils.isEmpty(data.getCONTACT_NAME())
				&& !data.getCONTACT_NAME().equals("null")) {
			holder.titleText.setText(data.getCONTACT_NAME());
			if (!TextUtils.isEmpty(data.getCUSTOMER_NAME())
					&& !data.getCUSTOMER_NAME().equals("null")) {

				holder.nameText.setText(data.getCUSTOMER_NAME());
				holder.nameText.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}
		} else {

			holder.titleText.setText(data.getCALLER_NO());
			if (!TextUtils.isEmpty(data.getDISTRICT())
					&& !data.getDISTRICT().equals("null")
					&& !data.getDISTRICT().equals("/")) {
				holder.nameText.setText(data.getDISTRICT());
				holder.nameText.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}

		}
		// Shows the interval followed by the seconds suffix, e.g. "12" becomes "12" plus the
		// suffix; a missing value shows 0.
		if (!TextUtils.isEmpty(data.getMESSAGE_INTERVAL()) && !"null".equals(data.getMESSAGE_INTERVAL())){
			holder.phoneText.setText(new StringBuilder().append(data.getMESSAGE_INTERVAL()).append(context.getResources().getString(R.string.uc_second)).toString());
		}else{
			holder.phoneText.setText("0"+ context.getResources().getString(R.string.uc_second));
		}

		// An empty START_TIME clears the time, so a cached view shows no old text.
		if(!TextUtils.isEmpty(data.getSTART_TIME()))
			holder.numberText.setText(DateUtils2.formatRelativeDate(data.getSTART_TIME()));
		else
			holder.numberText.setText("");


		RelativeLayout detailButton = (RelativeLayout) v.findViewById(R.id.show_hide_bt);
		final LinearLayout ll = (LinearLayout)v.findViewById(R.id.detail_content);
		LinearLayout callayout = (LinearLayout) v.findViewById(R.id.phone_layout);

		// expandedStates is rebuilt from the cached view's current visibility each time the row is
		// bound.
		if (ll.getVisibility() == View.VISIBLE) {
			expandedStates.put(position, true);
		} else {
			expandedStates.put(position, false);
		}

		// Listeners are created again on every bind so that they capture the current record and
		// position.
		detailButton.setOnClickListener(new ItemExpandListener(this,ll,position,holder,data));
		callayout.setOnClickListener(new ItemCallListener(this,data));

		// A maximum of 100 matches the percent values written by AdapterProgressHandler.
		holder.seekBar.setMax(100);
		holder.seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
		ImageView playBt = (ImageView) v.findViewById(R.id.play_operation);
		playBt.setOnClickListener(new PlayClickListener2(this,data,playBt,position,ll));
		// These listeners go on the shared player, so the instances from the last bound row
		// replace earlier ones.
		player.setOnCompletionListener(new PlayCompletionListener(this));
		player.setOnSeekCompleteListener(new SeekCompleteListener2(this,holder));
		return v;
	}

}

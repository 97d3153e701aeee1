/*
 * Shows four paged call-record lists in a ViewPager: received calls, missed calls, outgoing calls
 * and voice boxes. Each list has its own adapter, filter fields, page counter and cache of fetched
 * items. A tab tap selects an index from 0 to 3, stops the previous tab's adapter, restyles the
 * tab strip, and then either shows that tab's cached items or requests a page from the server
 * using the tab's filters. A header button opens a filter screen seeded with the current tab's
 * filters, and a broadcast receiver for one action per tab lives as long as the fragment. One
 * MediaPlayer is shared by the received-call and voice-box adapters, and all network loads reuse
 * one lazily created AppsHttpRequest.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.AppsShowHomePageAdapter;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.OnItemClickCallback;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class InventoryLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener, LoadingCancelListener,OnItemClickCallback
{
	/**
	 * Tab indices. They match the switch cases in this class, the order in which pages are added
	 * to pageViews in onCreateView, and the ViewPager item numbers: 0 is received, 1 missed, 2
	 * outgoing and 3 voice box.
	 */
	public static int TYPE_RECEIVE = 0;
	static int TYPE_MISS = 1;
	static int TYPE_OUTCALL = 2;
	static int TYPE_VOICE = 3;
	
	/**
	 * Header button inflated in onCreateView and added to the hosting activity's header.
	 * onDestroyView removes it so that repeated view creation does not stack copies.
	 */
	private RelativeLayout operationButton;
	private View operationView;
	
	/**
	 * Created once by registerCallReceiver and unregistered in onDestroy.
	 */
	private BroadcastReceiver callReceiver;
	private RelativeLayout operationContainer;
	/**
	 * A single player handed to both the received-call and voice-box adapters. It is set to the
	 * music stream in onCreate and released in onDestroy, after which this instance cannot use it
	 * again.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	
	/**
	 * Parent of the hosting activity. It hides the tab bar when the filter screen opens and shows
	 * it again in onResume.
	 */
	private Home_PageLayout15FragmentActivity homeActivity;
	private AppsShowHomePageAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * The four inflated list pages in tab-index order, given to pagerAdapter.
	 */
	private ArrayList pageViews;
	
	private RelativeLayout receiveTabLayout, missTabLayout, callOutTabLayout,voiceTabLayout;
	private ImageView receiveImage, missImage, callOutImage,voiceImage;
	private TextView receiveLine, missLine, callOutLine,voiceLine;
	private TextView receiveTabText, missTabText, callOutTabText,voiceTabText;
	
	/**
	 * Per-tab empty views and pull-to-refresh lists, each taken from its own inflation of the
	 * shared list layout.
	 */
	AppsEmptyView receiveEmptyView, missEmptyView, callOutEmptyView,voiceEmptyView;
	AppsRefreshListView receiveListView, missListView, callOutListView,voiceListView;
	

	ReceiveAdapter receiveAdapter;
	MissedCallAdapter missAdapter;
	OutCallAdapter callOutAdapter;
	VoiceAdapter voiceAdapter;

	
	/**
	 * Lists backing the adapters, created in onCreateView and passed to each adapter's
	 * constructor. refreshCurrentTab and clearAllLists fill and empty them.
	 */
	ArrayList receiveList;
	ArrayList missList;
	ArrayList callOutList;
	ArrayList voiceList;
	
	
	/**
	 * Index of the selected tab, from 0 to 3; it drives every per-tab switch here. A value outside
	 * that range falls to the default branches, which do nothing.
	 */
	int currentTab = 0;
	/**
	 * Page number sent as pageCount when a tab loads from the server; each starts at 1.
	 */
	int receivePage = 1;
	int missPage = 1;
	int callOutPage = 1;
	int voicePage = 1;
	
	/**
	 * When a flag is true, refreshCurrentTab passes true to that tab's setNoMoreData while showing
	 * cached items. A false flag is not passed on.
	 */
	protected boolean receiveLoadMore = false;
	protected boolean missLoadMore = false;
	protected boolean callOutLoadMore = false;
	protected boolean voiceLoadMore = false;
	
	
	/**
	 * Created in onCreate with this fragment as its cancel listener. Every request method shows it
	 * before sending.
	 */
	protected LoadingDialog loadingDialog;
	/**
	 * Base server address read in onCreate. Each request URL is this address, a slash and an
	 * endpoint path.
	 */
	private String serverUrl;
	protected Context context;
	/**
	 * Created by the first request method that runs, then reused by every later request.
	 */
	AppsHttpRequest httpClient;
	/**
	 * Overwritten by each request method just before it sends.
	 */
	private String requestUrl;
	/**
	 * Cached items per tab. While a tab's cache is non-empty and no refresh is pending,
	 * refreshCurrentTab shows these instead of requesting again. They are created in onCreate
	 * rather than onCreateView, so they survive view recreation.
	 */
	ArrayList receiveItems;
	ArrayList missItems;
	ArrayList callOutItems;
	ArrayList voiceItems;
	/**
	 * When true, refreshCurrentTab bypasses the cache for one load and then resets this to false.
	 */
	boolean refreshing = false;
	
	/**
	 * Match-parent parameters used to add the operation view to the header container.
	 */
	RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Filter values per tab. The request methods leave null or empty values out of the request,
	 * and saveFilterArgs copies areaId, agentId, beginTime and endTime into the filter screen's
	 * arguments.
	 */
	String receiveBeginTime;
	String receiveEndTime;
	String receiveAreaId;
	String receiveAreaName;
	String receiveAgentId;
	String missBeginTime;
	String missEndTime;
	String missAreaId;
	String missAreaName;
	String missAgentId;
	String callOutBeginTime;
	String callOutEndTime;
	String callOutAreaId;
	String callOutAreaName;
	String callOutAgentId;
	String voiceBeginTime;
	String voiceEndTime;
	String voiceAreaId;
	String voiceAreaName;
	String voiceAgentId;
	
	

	
	/******** method for tab click **************/
	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing. Otherwise the old tab's adapter
		// is stopped while currentTab still names it, then the index changes, the strip is
		// restyled and the new tab is filled. For example, with currentTab 0, tapping the missed
		// tab resets received-call playback, sets currentTab to 1, moves the pager to page 1, and
		// shows cached missed calls or requests missPage.
		switch (v.getId()) {
		case R.id.receive_relativeLayout:
			if (TYPE_RECEIVE != currentTab) {
				stopCurrentAdapter();
				currentTab = TYPE_RECEIVE;
				updateTabUi();
				refreshCurrentTab();
			}
			break;
		case R.id.miss_relativeLayout:
			if (TYPE_MISS != currentTab) {
				stopCurrentAdapter();
				currentTab = TYPE_MISS;
				updateTabUi();
				refreshCurrentTab();
			}
			break;
		case R.id.call_out_relativeLayout:
			if (TYPE_OUTCALL != currentTab) {
				stopCurrentAdapter();
				currentTab = TYPE_OUTCALL;
				updateTabUi();
				refreshCurrentTab();
			}
			break;
		case R.id.voice_relativeLayout:
			if (TYPE_VOICE != currentTab) {
				stopCurrentAdapter();
				currentTab = TYPE_VOICE;
				updateTabUi();
				refreshCurrentTab();
			}
			break;
		case R.id.inventory_operation_bt:
			// The tab bar is hidden while the filter screen is shown; onResume shows it again when
			// this fragment comes back.
			homeActivity.hideTabBar();
			Bundle b = new Bundle();
			// The filter screen learns which tab it filters from mSelectType, the same 0 to 3
			// index used here.
			b.putSerializable("mSelectType", currentTab);
			saveFilterArgs(b);
			InventoryLayout1FilterFragment filterfragment = new InventoryLayout1FilterFragment();
			filterfragment.setArguments(b);
			navigationFragment.pushNext(filterfragment,true);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Picks the adapter from currentTab, so it must run before currentTab changes or it would stop
	 * the wrong tab. Each adapter is stopped through its own method.
	 */
	public void stopCurrentAdapter() {
		switch (currentTab) {
		case 0:
			receiveAdapter.resetPlayback();
			break;
		case 1:
			missAdapter.collapse();
			break;
		case 2:
			callOutAdapter.reset();
			break;
		case 3:
			voiceAdapter.resetPlayer();
			break;
		default:
			break;
		}
	}
	
	public void registerCallReceiver() {
		// The null check stops a second receiver from being registered when this is called again.
		if (callReceiver == null) {
			callReceiver = new FilterActionReceiver(this);

			IntentFilter filter = new IntentFilter();
			filter.addAction("receive");
			filter.addAction("miss");
			filter.addAction("outcall");
			filter.addAction("voice");
			// 注册广播接收器
			this.getActivity().registerReceiver(callReceiver, filter);

		}
	}
	
	
	public void unregisterCallReceiver() {
		// Failures are caught and printed so that onDestroy can still call super, for example when
		// unregisterReceiver throws for a receiver that is not registered.
		try {
			this.getActivity().unregisterReceiver(callReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the current tab's filter values into b under shared key names. A null field is stored
	 * as null under its key, and an out-of-range tab adds nothing.
	 */
	public void saveFilterArgs(Bundle b) {
		switch (currentTab) {
		case 0:
			
			b.putSerializable("areaId", receiveAreaId);
			b.putSerializable("agentId",receiveAgentId);
			b.putSerializable("beginTime", receiveBeginTime);
			b.putSerializable("endTime",receiveEndTime);
			break;
		case 1:
			b.putSerializable("areaId", missAreaId);
			b.putSerializable("agentId", missAgentId);
			b.putSerializable("beginTime", missBeginTime);
			b.putSerializable("endTime", missEndTime);
			break;
		case 2:
			b.putSerializable("areaId", callOutAreaId);
			b.putSerializable("agentId", callOutAgentId);
			b.putSerializable("beginTime", callOutBeginTime);
			b.putSerializable("endTime", callOutEndTime);
			break;
		case 3:
			b.putSerializable("areaId", voiceAreaId);
			b.putSerializable("agentId", voiceAgentId);
			b.putSerializable("beginTime", voiceBeginTime);
			b.putSerializable("endTime", voiceEndTime);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Turns automatic playback on the received-call adapter and playing on the voice-box adapter
	 * on or off together.
	 */
	public void setPlaybackEnabled(boolean enabled) {
		receiveAdapter.setAutoPlay(enabled);
		voiceAdapter.setPlayEnabled(enabled);
	}
	
	
	
	
	/**
	 * Finds the tab strip views and wires up the pager. pagerAdapter must already exist, which
	 * onCreateView guarantees by calling this last. Page swipes go to a PageChangeListener holding
	 * this fragment, and the four tab layouts send taps to onClick.
	 */
	public void initViews(View rootView) {

		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		receiveTabText = (TextView) rootView.findViewById(R.id.receive_bt);
		missTabText = (TextView) rootView.findViewById(R.id.miss_bt);
		callOutTabText = (TextView) rootView.findViewById(R.id.call_out_bt);
		voiceTabText = (TextView) rootView.findViewById(R.id.voice_bt);

		receiveImage = (ImageView) rootView.findViewById(R.id.receive_image);
		missImage = (ImageView) rootView.findViewById(R.id.miss_image);
		callOutImage = (ImageView) rootView.findViewById(R.id.call_out_image);
		voiceImage = (ImageView) rootView.findViewById(R.id.voice_image);
		
		receiveLine = (TextView) rootView.findViewById(R.id.receive_line);
		missLine = (TextView) rootView.findViewById(R.id.miss_line);
		callOutLine = (TextView) rootView.findViewById(R.id.call_out_line);
		voiceLine = (TextView) rootView.findViewById(R.id.voice_line);
		
		receiveTabLayout = (RelativeLayout) rootView
				.findViewById(R.id.receive_relativeLayout);
		missTabLayout = (RelativeLayout) rootView
				.findViewById(R.id.miss_relativeLayout);
		callOutTabLayout = (RelativeLayout) rootView
				.findViewById(R.id.call_out_relativeLayout);
		
		voiceTabLayout = (RelativeLayout) rootView
				.findViewById(R.id.voice_relativeLayout);

		receiveTabLayout.setOnClickListener(this);
		missTabLayout.setOnClickListener(this);
		callOutTabLayout.setOnClickListener(this);
		voiceTabLayout.setOnClickListener(this);
	}
	
	
	
	/**
	 * Moves the pager to currentTab and restyles the strip. The selected tab gets the title color
	 * for its text and underline plus its selected icon. The other three get the unselected text
	 * color, the bb underline color and their unselected icons.
	 */
	public void updateTabUi() {
		switch (currentTab) {
		case 0:
			viewPager.setCurrentItem(0);
			receiveTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_title_color));
			missTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			callOutTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			voiceTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			receiveImage
					.setBackgroundResource(R.drawable.receive_select_image);
			missImage.setBackgroundResource(R.drawable.miss_unselectimage);
			callOutImage.setBackgroundResource(R.drawable.out_call_unselect);
			voiceImage.setBackgroundResource(R.drawable.voice_unselect);
			receiveLine.setBackgroundColor(context.getResources().getColor(
					R.color.inventory_title_color));
			missLine.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			callOutLine
					.setBackgroundColor(context.getResources().getColor(
							R.color.bb));
			voiceLine
			.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			break;
		case 1:
			viewPager.setCurrentItem(1);
			receiveTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			missTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_title_color));
			callOutTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			voiceTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			receiveImage
					.setBackgroundResource(R.drawable.receive_unselect_image);
			missImage.setBackgroundResource(R.drawable.miss_select_image);
			callOutImage.setBackgroundResource(R.drawable.out_call_unselect);
			voiceImage.setBackgroundResource(R.drawable.voice_unselect);
			receiveLine
					.setBackgroundColor(context.getResources().getColor(
							R.color.bb));
			missLine.setBackgroundColor(context.getResources().getColor(
					R.color.inventory_title_color));
			callOutLine
					.setBackgroundColor(context.getResources().getColor(
							R.color.bb));
			voiceLine
			.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			break;
		case 2:
			viewPager.setCurrentItem(2);
			
			receiveTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			missTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			callOutTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_title_color));
			voiceTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			
			receiveImage
					.setBackgroundResource(R.drawable.receive_unselect_image);
			missImage.setBackgroundResource(R.drawable.miss_unselectimage);
			callOutImage.setBackgroundResource(R.drawable.out_call_select);
			voiceImage.setBackgroundResource(R.drawable.voice_unselect);
			receiveLine
					.setBackgroundColor(context.getResources().getColor(
							R.color.bb));
			missLine.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			callOutLine.setBackgroundColor(context.getResources().getColor(
					R.color.inventory_title_color));
			voiceLine
			.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			break;
		case 3:
			viewPager.setCurrentItem(3);
			
			receiveTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			missTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			callOutTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_unselect_color));
			voiceTabText.setTextColor(context.getResources().getColor(
					R.color.inventory_title_color));
			
			receiveImage
					.setBackgroundResource(R.drawable.receive_unselect_image);
			missImage.setBackgroundResource(R.drawable.miss_unselectimage);
			callOutImage.setBackgroundResource(R.drawable.out_call_unselect);
			voiceImage.setBackgroundResource(R.drawable.voice_select);
			receiveLine
					.setBackgroundColor(context.getResources().getColor(
							R.color.bb));
			missLine.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			callOutLine.setBackgroundColor(context.getResources().getColor(
					R.color.bb));
			voiceLine
			.setBackgroundColor(context.getResources().getColor(
					R.color.inventory_title_color));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills the current tab from its cache or from the server. With a non-empty cache and no
	 * refresh pending, every list is cleared, the cached items are copied into that tab's list and
	 * passed to its adapter, and the case ends. Otherwise refreshing is reset, the lists are
	 * cleared and the tab's current page is requested. For example, a received tab with an empty
	 * cache and receivePage 1 calls loadReceivedCalls(1).
	 */
	public void refreshCurrentTab() {

		switch (currentTab) {
		case 0:
			if (receiveItems != null && receiveItems.size() > 0 && !refreshing) {
				clearAllLists();
				receiveList.addAll(receiveItems);
				receiveAdapter.setData(receiveList);
				if (receiveLoadMore)
					receiveListView.setNoMoreData(receiveLoadMore);
				break;
			}

			// Resetting here makes a forced refresh apply to this one load only; the next call may
			// use the cache again.
			if (refreshing)
				refreshing = false;

			clearAllLists();
			loadReceivedCalls(receivePage);
			break;
		case 1:
			if (missItems != null && missItems.size() > 0 && !refreshing) {
				clearAllLists();
				missList.addAll(missItems);
				missAdapter.setData(missList);
				if (missLoadMore)
					missListView.setNoMoreData(missLoadMore);
				break;
			}

			if (refreshing)
				refreshing = false;

			clearAllLists();
			loadMissedCalls(missPage);
			break;
		case 2:
			if (callOutItems != null && callOutItems.size() > 0 && !refreshing) {
				clearAllLists();
				callOutList.addAll(callOutItems);
				callOutAdapter.setData(callOutList);
				if (callOutLoadMore)
					callOutListView.setNoMoreData(callOutLoadMore);
				break;
			}

			if (refreshing)
				refreshing = false;

			clearAllLists();
			loadVoipCallRecords(callOutPage);
			break;
			
		case 3:
			if (voiceItems != null && voiceItems.size() > 0 && !refreshing) {
				clearAllLists();
				voiceList.addAll(voiceItems);
				voiceAdapter.setData(voiceList);
				if (voiceLoadMore)
					voiceListView.setNoMoreData(voiceLoadMore);
				break;
			}

			if (refreshing)
				refreshing = false;

			clearAllLists();
			loadVoiceBoxes(voicePage);
			break;
			
		default:
			break;
		}

	}
	
	/**
	 * Clears all four lists, not only the current one, and notifies each adapter, so pages the
	 * pager keeps alive show no rows left over from before.
	 */
	public void clearAllLists() {
		receiveList.clear();
		receiveAdapter.notifyDataSetChanged();
		missList.clear();
		missAdapter.notifyDataSetChanged();
		callOutList.clear();
		callOutAdapter.notifyDataSetChanged();
		voiceList.clear();
		voiceAdapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onCancelLoadingDialog() {
		// Only dismisses the dialog; nothing here stops a request that is already in flight.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets up state that must exist before any view is built: the player's stream, context,
		// loading dialog, server address, header layout parameters and the four caches.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		receiveItems = new ArrayList();
		missItems = new ArrayList();
		callOutItems = new ArrayList();
		voiceItems = new ArrayList();
		super.onCreate(savedInstanceState);
		// Registered once per fragment instance and kept until onDestroy, so broadcasts also
		// arrive while the view is destroyed.
		registerCallReceiver();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Builds the four backing lists and adapters, attaches the header button, inflates one
		// list page per tab in tab-index order, and finally wires up the pager.
		View rootView = inflater.inflate(R.layout.fragment_tabs_inventory_layout1_view, container, false);
		receiveList = new ArrayList();
		missList = new ArrayList();
		callOutList = new ArrayList();
		voiceList = new ArrayList();
		
		
		receiveAdapter = new ReceiveAdapter(receiveList, context);
		receiveAdapter.setPlayerListener(new ItemSelectionListener(this));
		// This adapter and the voice-box adapter are given the same MediaPlayer.
		receiveAdapter.setPlayer(mediaPlayer);
		
		missAdapter = new MissedCallAdapter(missList, context,
				new OutcallConfirmListener(this));
		missAdapter.setCallback(new EmptyCallListener(this));
		
		callOutAdapter = new OutCallAdapter(callOutList, context,
				new VoiceOutcallConfirmListener(this));
		
		voiceAdapter = new VoiceAdapter(voiceList, context);
		voiceAdapter.setExpandListener(new VoiceSelectListener(this));
		voiceAdapter.setPlayer(mediaPlayer);
		
		// The hosting activity's parent must be a Home_PageLayout15FragmentActivity, or this cast
		// throws.
		homeActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		// The hosting activity's header view must be a RelativeLayout. The operation view is added
		// to it at full size and removed again in onDestroyView.
		operationContainer = (RelativeLayout) (((AppsFragmentActivity)getActivity()).getHeaderView());
		operationView = inflater.inflate(R.layout.base_inventory_operation_button, null);
		operationContainer.addView(operationView, layoutParams);
		operationButton = (RelativeLayout) operationView.findViewById(R.id.inventory_operation_bt);
		operationButton.setOnClickListener(this);
		
		
		pageViews = new ArrayList();
		// Each page is a separate inflation of the same layout, so every tab has its own empty
		// view and its own list with pull refresh and load more enabled and no divider.
		View receiveloadMore = inflater.inflate(R.layout.fragment_inventory_base_list, null);
		receiveEmptyView = (AppsEmptyView) receiveloadMore.findViewById(R.id.uc_empty);
		receiveListView = (AppsRefreshListView) receiveloadMore.findViewById(R.id.listView);
		receiveListView.setPullRefreshEnable(true);
		receiveListView.setLoadMoreEnabled(true);
		receiveListView.setDividerHeight(0);
		receiveListView.setRefreshListener(new ReceiveRefreshListener(this));
		receiveListView.setAdapter(receiveAdapter);
		pageViews.add(receiveloadMore);
		
		View missloadMore = inflater.inflate(R.layout.fragment_inventory_base_list, null);
		missEmptyView = (AppsEmptyView) missloadMore.findViewById(R.id.uc_empty);
		missListView = (AppsRefreshListView) missloadMore.findViewById(R.id.listView);
		missListView.setPullRefreshEnable(true);
		missListView.setLoadMoreEnabled(true);
		missListView.setRefreshListener(new MissRefreshListener(this));
		missListView.setDividerHeight(0);
		missListView.setAdapter(missAdapter);
		pageViews.add(missloadMore);
		
		View callOutloadMore = inflater.inflate(R.layout.fragment_inventory_base_list, null);
		callOutEmptyView = (AppsEmptyView) callOutloadMore.findViewById(R.id.uc_empty);
		callOutListView = (AppsRefreshListView) callOutloadMore.findViewById(R.id.listView);
		callOutListView.setPullRefreshEnable(true);
		callOutListView.setLoadMoreEnabled(true);
		callOutListView.setRefreshListener(new OutcallRefreshListener(this));
		callOutListView.setDividerHeight(0);
		callOutListView.setAdapter(callOutAdapter);
		pageViews.add(callOutloadMore);
		
		View voiceloadMore = inflater.inflate(R.layout.fragment_inventory_base_list, null);
		voiceEmptyView = (AppsEmptyView) voiceloadMore.findViewById(R.id.uc_empty);
		voiceListView = (AppsRefreshListView) voiceloadMore.findViewById(R.id.listView);
		voiceListView.setPullRefreshEnable(true);
		voiceListView.setLoadMoreEnabled(true);
		voiceListView.setDividerHeight(0);
		voiceListView.setRefreshListener(new VoiceRefreshListener(this));
		voiceListView.setAdapter(voiceAdapter);
		pageViews.add(voiceloadMore);
		
		
		// The pager adapter must be built before initViews, which hands it to the ViewPager.
		pagerAdapter  = new AppsShowHomePageAdapter(context, pageViews);
		initViews(rootView);
		return rootView;
	}

	
	@Override
	public void onDestroy() {
		// Releases the shared player and unregisters the receiver, both of which were set up in
		// onCreate.
		mediaPlayer.release();
		unregisterCallReceiver();
		super.onDestroy();
	}
	

	@Override
	public void onDestroyView() {
		
		// Removing the header button here keeps a later onCreateView from adding a second one next
		// to it.
		if(operationContainer != null && operationView !=null){
			operationContainer.removeView(operationView);
		}
		// Playback and expanded rows in three adapters are reset before the pager drops its pages.
		receiveAdapter.resetPlayback();
		missAdapter.collapse();
		voiceAdapter.resetPlayer();
		viewPager.removeAllViews();
		super.onDestroyView();
	}
	
	
	public void pauseAdapters() {
		// Pauses received-call playback and stops voice-box playback; onPause calls this after the
		// superclass.
		receiveAdapter.pausePlayback();
		voiceAdapter.stopPlayback();
	}
	


	/**
	 * Item clicks have no effect here.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		pauseAdapters();
	}
	
	
	
	@Override
	public void onResume() {
		// On every resume the strip is restyled, the current tab is refilled (from its cache when
		// possible) and the tab bar hidden by the filter button is shown.
		super.onResume();
		updateTabUi();
		refreshCurrentTab();
		homeActivity.showTabBar();
	}
	
	
	
	/**
	 * missed calls
	 */
	void loadMissedCalls(int pageCount) {

		// Requests one page of missed calls. It builds the endpoint URL, creates the HTTP client
		// on first use, shows the loading message, then sends the non-empty missed-call filters
		// plus pageCount. The response goes to a callback holding this fragment and the page
		// number. Any exception while building or sending is printed and not rethrown.
		try {
			requestUrl = new StringBuffer().append(serverUrl).append("/")
					.append("http/query/noAnswerDetail.do").toString();

			if (httpClient == null) {
				httpClient = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog
						.showWithMessage(context.getResources().getString(R.string.str_loading));
			}

			Map req = new HashMap();
			// A null or empty filter is left out of the map, so it is not sent at all. For
			// example, with only missAgentId set and page 2, the request carries agentId and
			// pageCount "2".
			if (!TextUtils.isEmpty(missBeginTime))
				req.put("beginTime", missBeginTime);
			if (!TextUtils.isEmpty(missEndTime))
				req.put("endTime", missEndTime);
			if (!TextUtils.isEmpty(missAreaId))
				req.put("areaId", missAreaId);
			if (!TextUtils.isEmpty(missAreaName))
				req.put("areaName", missAreaName);
			if (!TextUtils.isEmpty(missAgentId))
				req.put("agentId", missAgentId);

			req.put("pageCount", String.valueOf(pageCount));
			httpClient.request(new ReceiveListCallback(this, pageCount),
					requestUrl, req);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	void reportOutCall(String number) {
		// Asks the server to place a call to number. The request carries only destPhoneNo, the
		// dialog shows the calling message, and the callback receives this fragment and the
		// number.
		try {
			requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/common/outCallBack.do").toString();

			if (httpClient == null) {
				httpClient = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(R.string.str_calling));
			}

			Map req = new HashMap();
			req.put("destPhoneNo", number);

			httpClient.request(new CallRequestCallback(this, number),
					requestUrl, req);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * received calls
	 */
	final void loadReceivedCalls(int pageCount) {
		// Same flow as the missed-call load, but with the received-call endpoint and the five
		// received-call filters.
		try {
			requestUrl = new StringBuffer().append(serverUrl).append("/")
					.append("http/query/receivedCall.do").toString();

			if (httpClient == null) {
				httpClient = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog
						.showWithMessage(context.getResources().getString(R.string.str_loading));
			}

			Map req = new HashMap();
			if (!TextUtils.isEmpty(receiveBeginTime))
				req.put("beginTime", receiveBeginTime);

			if (!TextUtils.isEmpty(receiveEndTime))
				req.put("endTime", receiveEndTime);
			if (!TextUtils.isEmpty(receiveAreaId))
				req.put("areaId", receiveAreaId);
			if (!TextUtils.isEmpty(receiveAreaName))
				req.put("areaName", receiveAreaName);
			if (!TextUtils.isEmpty(receiveAgentId))
				req.put("agentId", receiveAgentId);

			// pageCount is always sent, as a decimal string, even when no filter is set.
			req.put("pageCount", String.valueOf(pageCount));
			httpClient.request(new MissListCallback(this, pageCount),
					requestUrl, req);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * outcall
	 */
	final void loadVoipCallRecords(int pageCount) {

		// Same flow for outgoing call records. This request adds beginTime, endTime, areaName and
		// agentId when they are non-empty.
		try {
			requestUrl = new StringBuffer().append(serverUrl).append("/")
					.append("http/query/voipCallRecord.do").toString();

			if (httpClient == null) {
				httpClient = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog
						.showWithMessage(context.getResources().getString(R.string.str_loading));
			}

			Map req = new HashMap();

			if (!TextUtils.isEmpty(callOutBeginTime))
				req.put("beginTime", callOutBeginTime);
			if (!TextUtils.isEmpty(callOutEndTime))
				req.put("endTime", callOutEndTime);
			if (!TextUtils.isEmpty(callOutAreaName))
				req.put("areaName", callOutAreaName);
			if (!TextUtils.isEmpty(callOutAgentId))
				req.put("agentId", callOutAgentId);

			req.put("pageCount", String.valueOf(pageCount));
			httpClient.request(new OutcallListCallback(this, pageCount),
					requestUrl, req);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * voicebox
	 */
	final void loadVoiceBoxes(int pageCount) {
		
		// Same flow for voice boxes, using all five voice-box filters and the voice-box page
		// number.
		try {
			requestUrl = new StringBuffer().append(serverUrl).append("/")
					.append("http/query/voiceBox.do").toString();

			if (httpClient == null) {
				httpClient = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog
						.showWithMessage(context.getResources().getString(R.string.str_loading));
			}

			Map req = new HashMap();

			if (!TextUtils.isEmpty(voiceBeginTime))
				req.put("beginTime", voiceBeginTime);
			if (!TextUtils.isEmpty(voiceEndTime))
				req.put("endTime", voiceEndTime);
			if (!TextUtils.isEmpty(voiceAreaId))
				req.put("areaId", voiceAreaId);
			if (!TextUtils.isEmpty(voiceAreaName))
				req.put("areaName", voiceAreaName);
			if (!TextUtils.isEmpty(voiceAgentId))
				req.put("agentId", voiceAgentId);

			req.put("pageCount", String.valueOf(pageCount));
			httpClient.request(new VoiceListCallback(this, pageCount),
					requestUrl, req);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

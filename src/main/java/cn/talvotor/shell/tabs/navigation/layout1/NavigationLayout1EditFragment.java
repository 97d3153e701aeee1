/*
 * Edits one navigation entry. The fragment reads the entry, its child entries and a type code from
 * its arguments, fills a header form above a list of child rows, and sends the edited values back
 * to the server. onCreateView adds save and filter buttons to the activity's shared header and
 * builds the list. Building the header also starts the initNavigation.do request, and fillData
 * then shows or hides rows by type code and by whether child navigation is on. Save checks the
 * form, collects the fields into a map, encodes it with ParamEncoder and posts it to
 * editNavigation.do.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationChildInfos;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the click listener for every button and row it wires up, and as the cancel listener
 * for its own loading dialog.
 */
public class NavigationLayout1EditFragment extends AppsRootFragment implements OnClickListener, LoadingCancelListener
{
    /**
     * Type code from the arguments. 0 and 1 get their own form layouts, any other value gets the
     * editable-name layout, and only 2 leaves sitRingId out of the save.
     */
    private int navigationType;
    private NavigationDetailInfo navigationInfo;
    private View titleOperationView;
    private RelativeLayout titleContainer;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createText;
    private LayoutParams layoutParams;
    /**
     * The activity that hosts this fragment's activity. onResume uses it to hide the tab bar.
     */
    private Home_PageLayout15FragmentActivity parentActivity;
    private String serverUrl;
    protected LoadingDialog loadingDialog;
    private String requestUrl;
    /**
     * Created lazily by whichever request runs first, then reused by the load and save requests.
     */
    private AppsHttpRequest requestHelper;
    private ListView listView;
    private AppsEmptyView emptyView;
    private EditText nameEdit;
    private EditText keyEdit;
    TextView ringtoneName;
    private RelativeLayout ringtoneLayout;
    TextView seatTipsVoiceName;
    private RelativeLayout seatTipsVoiceLayout;
    private RelativeLayout strategyLayout;
    private TextView timeTypeText;
    private RelativeLayout timeTypeLayout;
    private TextView areaTypeText;
    private RelativeLayout areaTypeLayout;
    private Button nextButton;
    TextView putNextText;
    private RelativeLayout putNextLayout;
    TextView keypressLengthText;
    RelativeLayout keypressLengthLayout;
    private LinearLayout timeTypeLine;
    private LinearLayout areaTypeLine;
    /**
     * True while child navigation is switched on. It decides which save branch runs and which rows
     * the toggle shows or hides.
     */
    boolean hasChildNavigation;
    /**
     * Rows shown by the adapter. They hold the children only while key-press entry is active, and
     * are cleared in every other case.
     */
    List displayList = new ArrayList();
    /**
     * Child entries from the arguments, cast to NavigationChildInfos when read. Index i lines up
     * with index i of the adapter's key map and with the order of ids sent on save.
     */
    List childList = new ArrayList();
    NavigationKeyAdapter adapter;
    /**
     * These fields are left package-visible, so the listener classes built with this fragment can
     * reach them. The literal text "null" in a server value is turned into an empty string before
     * it lands here.
     */
    String ringId = "";
    String sitRingId = "";
    /**
     * "0" means key-press entry and "1" means split entry. It stays empty when the entry starts
     * with child navigation off.
     */
    String enterWay = "";
    RelativeLayout nextNavigationLayout;
    private LinearLayout hasNextLayout;
    private LinearLayout pushLine;
    LinearLayout keyLine;
    private RelativeLayout keyLayout;
    private LinearLayout navigationKeyLine;
    private LinearLayout seatTipsVoiceLine;
    private LinearLayout strategyLine;
    /**
     * Items offered by both the ringtone picker and the seat-tip sound picker.
     */
    ArrayList<AppsPopupBean> soundList = new ArrayList<AppsPopupBean>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Fields are set up before super.onCreate, and the dialog reports cancels back through
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        AppsDataInfo dataInfo = AppsDataInfo.getInstance(getActivity());
        serverUrl = dataInfo.getServer();
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // Requires this fragment's activity to be embedded in a Home_PageLayout15FragmentActivity;
        // any other parent makes the cast throw.
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState)
    {
        // All three argument keys are expected. A missing type code reads as 0 through
        // Bundle.getInt, so the normal-navigation layout is used.
        navigationInfo = (NavigationDetailInfo) getArguments().getSerializable("navigation_infos");
        childList = (List) getArguments().getSerializable("child_list");
        navigationType = getArguments().getInt("current_navigation_type");

        View contentView = inflater.inflate(R.layout.fragment_navigation_layout1, container, false);
        // The header belongs to the activity, not to this fragment, so the buttons added here must
        // be taken out again in onDestroyView.
        titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        titleOperationView = inflater.inflate(R.layout.base_title_operation_button, null);
        titleContainer.addView(titleOperationView, layoutParams);
        filterButton = (RelativeLayout) titleOperationView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleOperationView.findViewById(R.id.account_create_bt);
        createText = (TextView) titleOperationView.findViewById(R.id.account_create_content);

        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The create button is relabelled as save, and its click runs saveNavigation.
        createText.setText(getString(R.string.save));

        initListView(contentView);
        return contentView;
    }

    @Override public void onDestroyView()
    {
        // Removing the buttons keeps a second set from piling up in the shared header each time
        // the view is made again.
        if (titleContainer != null && titleOperationView != null)
        {
            titleContainer.removeView(titleOperationView);
        }
        super.onDestroyView();
    }
    
    @Override public void onResume()
    {
        super.onResume();
        parentActivity.hideTabBar();
        super.setTitle("编辑导航");
    }

    /**
     * The header is added before the adapter, which older ListView versions require. fillData runs
     * last because it calls adapter.updateData and writes into the header views.
     */
    private void initListView(View contentView)
    {
        listView = (ListView) contentView.findViewById(R.id.listView);
        listView.addHeaderView(createHeaderView());
        listView.setDividerHeight(0);
        emptyView = (AppsEmptyView) contentView.findViewById(R.id.uc_empty);
        adapter = new NavigationKeyAdapter(displayList, getActivity());
        listView.setAdapter(adapter);
        fillData();
    }

    /**
     * Binds every header control and routes its clicks to onClick. The load request starts from
     * here, while the view is still being built.
     */
    private View createHeaderView()
    {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View headerView = mLayoutInflater.inflate(R.layout.fragment_navigation_edit_head_layout1, null);
        nameEdit = (EditText) headerView.findViewById(R.id.navigation_name);
        keyEdit = (EditText) headerView.findViewById(R.id.navigation_key);
        ringtoneName = (TextView) headerView.findViewById(R.id.ringtone_name);
        ringtoneLayout = (RelativeLayout) headerView.findViewById(R.id.ringtone_layout);
        seatTipsVoiceName = (TextView) headerView.findViewById(R.id.seat_tips_voice);
        seatTipsVoiceLayout = (RelativeLayout) headerView.findViewById(R.id.seat_tips_voice_layout);
        strategyLayout = (RelativeLayout) headerView.findViewById(R.id.navigation_strategy_layout);
        timeTypeText = (TextView) headerView.findViewById(R.id.navigation_time_type);
        timeTypeLayout = (RelativeLayout) headerView.findViewById(R.id.navigation_time_type_layout);
        areaTypeText = (TextView) headerView.findViewById(R.id.navigation_area_type);
        areaTypeLayout = (RelativeLayout) headerView.findViewById(R.id.navigation_area_type_layout);
        nextButton = (Button) headerView.findViewById(R.id.next_button);
        putNextText = (TextView) headerView.findViewById(R.id.put_next_navigation);
        putNextLayout = (RelativeLayout) headerView.findViewById(R.id.put_next_navigation_layout);
        keypressLengthText = (TextView) headerView.findViewById(R.id.next_navigation_keypress_length);
        keypressLengthLayout = (RelativeLayout) headerView.findViewById(R.id.next_navigation_keypress_length_layout);
        timeTypeLine = (LinearLayout) headerView.findViewById(R.id.navigation_time_type_line);
        areaTypeLine = (LinearLayout) headerView.findViewById(R.id.navigation_area_type_line);
        hasNextLayout = (LinearLayout) headerView.findViewById(R.id.navigation_has_next_layout);
        pushLine = (LinearLayout) headerView.findViewById(R.id.push_line);
        keyLine = (LinearLayout) headerView.findViewById(R.id.key_line);
        nextNavigationLayout = (RelativeLayout) headerView.findViewById(R.id.next_navigation_layout);
        keyLayout = (RelativeLayout) headerView.findViewById(R.id.navigation_key_layout);
		navigationKeyLine = (LinearLayout) headerView.findViewById(R.id.navigation_key_line);
		seatTipsVoiceLine = (LinearLayout) headerView.findViewById(R.id.seat_tips_voice_line);
		strategyLine = (LinearLayout) headerView.findViewById(R.id.navigation_strategy_line);
		
        nextButton.setOnClickListener(this);
        timeTypeLayout.setOnClickListener(this);
        areaTypeLayout.setOnClickListener(this);
        seatTipsVoiceLayout.setOnClickListener(this);
        ringtoneLayout.setOnClickListener(this);
        putNextLayout.setOnClickListener(this);
        keypressLengthLayout.setOnClickListener(this);

        loadNavigation();

        return headerView;
    }

    /**
     * 填充数据
     */
    private void fillData()
    {
        // The server can send the word "null" as text, so each such field is compared to it and
        // shown as empty instead.
        if( "null".equals( navigationInfo.getNavigationRingId() ) )
        {
            ringId = "";
        }else
        {
            ringId = navigationInfo.getNavigationRingId();
        }
        
        if( "null".equals( navigationInfo.getNavigationRingName() ) )
        {
            ringtoneName.setText( "" );
        }else{
            ringtoneName.setText(navigationInfo.getNavigationRingName());
        }
        
        nameEdit.setText(navigationInfo.getNavigationName());
        
        // The strategy row and its divider are hidden for every type code.
        strategyLine.setVisibility( View.GONE );
        strategyLayout.setVisibility( View.GONE );
        
        // Normal navigation: the name is locked, the time and area rows are hidden, and the key
        // and seat-tip sound are filled.
        if (navigationType == 0)//普通导航
        {// 普通导航
            nameEdit.setEnabled(false);
            nameEdit.setClickable(false);
            
            timeTypeLayout.setVisibility(View.GONE);
            timeTypeLine.setVisibility(View.GONE);
            areaTypeLayout.setVisibility(View.GONE);
            areaTypeLine.setVisibility(View.GONE);
            
            if ( "null".equals( navigationInfo.getNavigationKey() ) )
            {
                keyEdit.setText("");
            }else{
                keyEdit.setText(navigationInfo.getNavigationKey());
            }
            
            if ( "null".equals( navigationInfo.getSitRingName() ) )
            {
                seatTipsVoiceName.setText("");
            }else{
                seatTipsVoiceName.setText(navigationInfo.getSitRingName());
            }
            
            if ( "null".equals( navigationInfo.getSitRingId() ) )
            {
                sitRingId = "";
            }else
            {
                sitRingId = navigationInfo.getSitRingId();
            }
                
        }else if (navigationType == 1)// 包厅
        {// 包厅
            nameEdit.setEnabled(false);
            nameEdit.setClickable(false);
            
            keyLayout.setVisibility( View.GONE );
            keyEdit.setText( "" );
            
            // Area code "1" means all regions; any other code shows the area's own name.
            if( navigationInfo.getAreaCode().equals( "1" ) )
            {
                areaTypeText.setText("全部地区");
            }else
            {
                areaTypeText.setText( navigationInfo.getAreaName() );
            }
            
            // Time types 1, 2 and 3 get labels. Any other value leaves the text the layout already
            // had.
            if( navigationInfo.getTimeType() == 1 )
            {
                timeTypeText.setText( "全部时间" );
            }else if( navigationInfo.getTimeType() == 2 )
            {
                timeTypeText.setText( "星期时间" );
            }else if( navigationInfo.getTimeType() == 3 )
            {
                timeTypeText.setText( "节假日" );
            }
            
            
            if( "null".equals( navigationInfo.getSitRingName() ) )
            {
                seatTipsVoiceName.setText( "" );
            }else
            {
                seatTipsVoiceName.setText( navigationInfo.getSitRingName() );
            }
            
            if ( "null".equals( navigationInfo.getSitRingId() ) )
            {
                sitRingId = "";
            }else
            {
                 sitRingId = navigationInfo.getSitRingId();
            }
                    
            
        }else
        {
            nameEdit.setEnabled(true);
            nameEdit.setClickable( true );
            
            seatTipsVoiceLayout.setVisibility( View.GONE );
            keyLayout.setVisibility( View.GONE );
            timeTypeLayout.setVisibility( View.GONE );
            timeTypeLine.setVisibility( View.GONE );
            areaTypeLayout.setVisibility( View.GONE );
            areaTypeLine.setVisibility( View.GONE );
            seatTipsVoiceLine.setVisibility( View.GONE );
            
        }
        
        
        
            // Child navigation starts switched on when this flag is 1. The entry's own navigation
            // type then picks key-press entry (0) or split entry (anything else).
            if (navigationInfo.getNavigationsetChild() == 1)
            {
                hasChildNavigation = true;
                nextButton.setBackgroundResource(R.drawable.swich_open);
                
                if (navigationInfo.getNavigationType() == 0)
                {// 按键分流

                    putNextText.setText("按键进入");
                    enterWay = "0";
                    if( "null".equals( navigationInfo.getChildNavigationKeyLength() ) )
                    {
                        keypressLengthText.setText( "" );
                    }else
                    {
                        keypressLengthText.setText( navigationInfo.getChildNavigationKeyLength() );
                    }
                    
                    // Key-press entry lists the existing children so each can be given a key. The
                    // list section stays hidden when there are none. The view is made again when a
                    // pushed screen pops back, so the rows are listed anew.
                    displayList.clear();
                    displayList.addAll(childList);
                    adapter.updateData(displayList);
                    if( childList.size() > 0 )
                    {
                        nextNavigationLayout.setVisibility( View.VISIBLE );
                    }else
                    {
                        nextNavigationLayout.setVisibility( View.GONE );
                    }
                    
                } else
                {// 详细分流
                    // Split entry needs no key length or per-child keys, so those rows are hidden
                    // and the list is emptied.
                    keypressLengthLayout.setVisibility( View.GONE );
                    nextNavigationLayout.setVisibility( View.GONE );
                    putNextText.setText("分流进入");
                    enterWay = "1";
                    
                    displayList.clear();
                }
            }else
            {
                // With the flag off and no children, the switch is shown closed. Any other
                // has-child value hides the whole child section, leaving hasChildNavigation false.
                if( navigationInfo.getNavigationHasChild() == 0 )
                {
                    hasChildNavigation = false;
                    nextButton.setBackgroundResource(R.drawable.switch_close);
                    
                    putNextLayout.setVisibility( View.GONE );
                    keypressLengthLayout.setVisibility( View.GONE );
                    
                    
                }else
                {
                    hasNextLayout.setVisibility( View.GONE );
                    putNextLayout.setVisibility( View.GONE );
                    keypressLengthLayout.setVisibility( View.GONE );
                }
            }
            
        
    }
    
   /**
    * 加载导航设置
    */
   final void loadNavigation()
   {
       // The load request sends no parameters. EditAppsLoadCallback gets this fragment to act on
       // the reply.
       requestUrl = new StringBuffer().append(serverUrl).append("/")
               .append("http/sitSet/initNavigation.do").toString();

       if (requestHelper == null)
       {
           requestHelper = new AppsHttpRequest(getActivity());
       }
       
       // The dialog stays up until the callback or a user cancel dismisses it.
       if (loadingDialog != null)
       {
           loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
       }
       
       HashMap<String, String> params = new HashMap<String, String>();

       requestHelper.request(new EditAppsLoadCallback(this), requestUrl, params);
   }
    
    /**
     * Checks are made in this order: name, then child settings, then the navigation key. Any
     * failure shows a toast and returns before a request is sent.
     */
    final void saveNavigation()
    {
        String name = nameEdit.getText().toString().trim();
        if( TextUtils.isEmpty( name ) )
        {
            Toast.makeText( getActivity(), "请输入导航名称", Toast.LENGTH_SHORT ).show();
            
        }else
        {
            HashMap<String, String> saveData = new HashMap<String, String>();
            
            saveData.put( "navigationId", navigationInfo.getNavigationId() );
            saveData.put( "navigationName", name );
            
            // An empty ringtone id, the literal text null, and null in quotes all count as no
            // ringtone and are sent as an empty string.
            if( "\"null\"".equals( ringId ) || TextUtils.isEmpty( ringId ) 
                    || "null".equals( ringId ))
            {
                ringId = "";
            }
            
            saveData.put( "ringId", ringId );
            
            // Type 2 sends no seat-tip sound at all, while every other type sends one, blank if
            // none.
            if( navigationType != 2 )
            {
                if( TextUtils.isEmpty( sitRingId ) || "\"null\"".equals( sitRingId ) 
                        || "null".equals( sitRingId ))
                {
                    sitRingId = "";
                }
                
                saveData.put( "sitRingId", sitRingId );
            }
            
            // With child navigation on, the entry way is always sent. Key length, child ids and
            // child keys are added only for key-press entry.
            if( hasChildNavigation )
            {
                saveData.put( "hasChildNavigation", "1" );
                saveData.put( "enterNavigationWay", enterWay );
                
                if( enterWay.equals( "0" ) )
                {
                    String keypressLength = keypressLengthText.getText().toString().trim();
                    // A key length must be chosen before buildNextNavigationKeys can parse it as a
                    // number.
                    if( TextUtils.isEmpty( keypressLength ) )
                    {
                        
                        Toast.makeText( getActivity(), "请选择下级导航按键长度", Toast.LENGTH_SHORT ).show();
                        return;
                        
                    }else
                    {
                        
                        saveData.put( "keyLength", keypressLength );
                        saveData.put( "nextNavigationId", joinChildIds() );
                        
                        // With children present, an empty result means a key check failed and its
                        // toast has been shown, so saving stops. With no children the builder
                        // returns an empty string without any toast, and that empty value is sent.
                        if( childList.size() > 0 )
                        {
                            if( TextUtils.isEmpty(  buildNextNavigationKeys() ) )
                            {
                                return;
                            }
                        }
                        
                        // The builder runs a second time here; its inputs have not changed, so it
                        // gives the same string the check above accepted.
                        saveData.put( "nextNavigationKey",  buildNextNavigationKeys() );
                    }
                    
                }
                    
            }else
            {
                // Child navigation cannot be switched off while children still exist. Saving is
                // refused until they are deleted.
                if( childList != null && childList.size() > 0 )
                {
                    Toast.makeText( getActivity(), "该导航还有下级导航，请先删除下级导航！", Toast.LENGTH_SHORT ).show();
                    return;
                }
                saveData.put( "hasChildNavigation", "0" );
            }
                
            
            
            // Only normal navigation needs a key of its own.
            if( navigationType == 0 )
            {
                String key = keyEdit.getText().toString().trim();
                if( TextUtils.isEmpty( key ) )
                {
                    Toast.makeText( getActivity(), "请输入导航按键", Toast.LENGTH_SHORT ).show();
                    return;
                }else
                {
                    saveData.put( "navigationKey", key );
                }
            }
            
            requestUrl = new StringBuffer().append( serverUrl ).append( "/" )
                     .append( "http/sitSet/editNavigation.do" ).toString();
             
             if( requestHelper == null)
             {
                 requestHelper = new AppsHttpRequest( getActivity() );
             }
             if( loadingDialog != null ) 
                 loadingDialog.showWithMessage( getActivity().getResources().getString( R.string.str_loading ) );
             
             HashMap<String, String> params = new HashMap<String, String>();

             // The whole form travels as one encoded "data" parameter, not as separate request
             // fields.
             String encodeString = ParamEncoder.encode(saveData);
             params.put("data", encodeString);
             requestHelper.request(new EditResponseCallback(this), requestUrl, params);
        }
    }
    /**
     * Joins child ids in list order with commas and no trailing comma; children A, B, C give
     * "A,B,C", and an empty list gives "".
     */
    private String joinChildIds()
    {
        StringBuffer sb = new StringBuffer();
        for( int i = 0; i < childList.size(); i++ )
        {
            NavigationChildInfos info = (NavigationChildInfos) childList.get( i );
            sb.append( info.getChildNavigationId() );
            if( i == ( childList.size() -1 ) )
            {
                sb.append( "" );
            }else
            {
                sb.append( "," );
            }
        }
        return sb.toString().trim();
    }
    /**
     * Reads each child's key from the adapter's map by its list index. Every key must be non-empty
     * and exactly as long as the chosen key length; for example, length "2" with keys "12" and
     * "34" gives "12,34".
     */
    private String buildNextNavigationKeys()
    {
        boolean flag = false;
        String keyLength = keypressLengthText.getText().toString().trim();
        
        HashMap keyMap = adapter.getKeyMap();
        
        StringBuffer sb = new StringBuffer();
        for( int i = 0; i < childList.size(); i++ )
        {
            
            // The map is looked up by list position, so keys must be stored under Integer indexes
            // that match childList.
            if( TextUtils.isEmpty( (CharSequence)keyMap.get( i ) ) )
            {
               
                Toast.makeText( getActivity(), "下级导航的按键设置不能为空", Toast.LENGTH_SHORT ).show();
                flag = true;
                break;
                
            }else{
                // The key length text must parse as an int. A key "3" with length 2 fails here and
                // stops the loop at the first bad child.
                if( Integer.valueOf( keyLength ).intValue() != ((String) keyMap.get( i ) ).length() )
                {
                    Toast.makeText( getActivity(), "你下级导航设置的按键与下级导航的按键长度不符合", Toast.LENGTH_SHORT ).show();
                    flag = true;
                    break;
                }else
                {
                    sb.append( (String)keyMap.get( i ) );
                    if( i == ( childList.size() -1 ) )
                    {
                        sb.append( "" );
                    }else
                    {
                        sb.append( "," );
                    }
                }
            }
           
        }
        // Any failure returns an empty string, which the caller treats as the signal to abort the
        // save.
        if( flag )
        {
            return "";
        }
        return sb.toString().trim();
    }
    @Override
    public void onCancelLoadingDialog()
    {
        // Only the dialog is dismissed; nothing here stops a request already sent.
        if( loadingDialog != null ) loadingDialog.dismiss();
        
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.account_filter_bt:
                // A Handler made here uses the thread that handles the click, so the runnable runs
                // on that thread after 100 ms.
                Handler fHandler = new Handler();
                fHandler.postDelayed(new EditPopRunnable(this), 100);
                break;
            case R.id.account_create_bt:
                saveNavigation();
                
                break;
            // Both sound pickers list the same soundList. Only their listeners differ, so each
            // choice goes to its own field.
            case R.id.ringtone_layout:
                //选择彩铃
                SeatDialog ringDialog = new SeatDialog( getActivity() );
                ringDialog.setSeatListener( new EditParentSelectListener( this ) );
                ringDialog.show();
                ringDialog.setSource( "选择彩铃" );
                ringDialog.setSeats( soundList );
                break;
            case R.id.seat_tips_voice_layout:
                //选择坐席提示音
                SeatDialog seatDialog = new SeatDialog( getActivity() );
                seatDialog.setSeatListener( new EditChildSelectListener( this ) );
                seatDialog.show();
                seatDialog.setSource( "选择座席提示音" );
                seatDialog.setSeats( soundList );
                
                break;
            case R.id.next_button:
                // The child rows are rebuilt from scratch on every toggle, so stale rows never
                // survive a switch.
                displayList.clear();
                
                // Switching off hides the key length, entry-way and child-list rows and their
                // divider lines.
                if( hasChildNavigation )
                {
                    hasChildNavigation = false;
                    nextButton.setBackgroundResource(R.drawable.switch_close);
                    keypressLengthLayout.setVisibility( View.GONE );
                    navigationKeyLine.setVisibility( View.GONE );
                    pushLine.setVisibility( View.GONE );
                    nextNavigationLayout.setVisibility( View.GONE );
                    keyLine.setVisibility( View.GONE );
                    putNextLayout.setVisibility( View.GONE );
                }else
                {
                    hasChildNavigation = true;
                    nextButton.setBackgroundResource(R.drawable.swich_open);
                    
                    putNextLayout.setVisibility( View.VISIBLE );
                    
                    
                    // When switching on, enterWay decides what comes back. If it is still empty
                    // (child navigation started off), neither branch runs: only the entry-way row
                    // appears and the list stays empty until a way is picked.
                    if( enterWay.equals( "0" ) )
                    {
                        keypressLengthLayout.setVisibility( View.VISIBLE );
                        
                        displayList.addAll( childList );
                        // The child list section is shown only when there are children to give
                        // keys to.
                        if( childList.size() > 0 )
                        {
                            nextNavigationLayout.setVisibility( View.VISIBLE );
                        }else
                        {
                            nextNavigationLayout.setVisibility( View.GONE );
                        }
                        
                        navigationKeyLine.setVisibility( View.VISIBLE );
                        pushLine.setVisibility( View.VISIBLE );
                        keyLine.setVisibility( View.VISIBLE );
                    }else if( enterWay.equals( "1" ) )
                    {
                        keypressLengthLayout.setVisibility( View.GONE );
                        nextNavigationLayout.setVisibility( View.GONE );
                        navigationKeyLine.setVisibility( View.GONE );
                        pushLine.setVisibility( View.VISIBLE );
                        keyLine.setVisibility( View.GONE );
                        
                    }
                }
                // The adapter is refreshed after both branches, so the list always matches
                // displayList.
                adapter.updateData( displayList );
                break;
            case R.id.put_next_navigation_layout:
                SeatDialog putNextDialog = new SeatDialog( getActivity() );
                putNextDialog.setSeatListener( new EditTypeSelectListener( this ) );
                putNextDialog.show();
                putNextDialog.setSource( "选择进入下一级导航的方式" );
                // Offers the key-press and split entry choices; the chosen one goes to
                // EditTypeSelectListener.
                putNextDialog.setSeats( PopupDataFactory.createPressOrSplitList() );
                
                break;
            case R.id.next_navigation_keypress_length_layout:
                SeatDialog keypressDialog = new SeatDialog( getActivity() );
                keypressDialog.setSeatListener( new EditSubSelectListener( this ) );
                keypressDialog.show();
                keypressDialog.setSource( "选择导航按键长度" );
                // Offers the key lengths that buildNextNavigationKeys later checks each child key
                // against.
                keypressDialog.setSeats( PopupDataFactory.createNumberedList());
                
                break;
            // The time and area screens get the same navigationInfo object. Their false flags tell
            // them the entry is a navigation, not a seat.
            case R.id.navigation_time_type_layout:
                NavigationTimeLayout1Fragment timeTypeFragment = new NavigationTimeLayout1Fragment();
                Bundle timeBundle = new Bundle();
                timeBundle.putSerializable( "navigation", navigationInfo );
                timeBundle.putBoolean("sit_time", false);
                timeTypeFragment.setArguments( timeBundle );
                pushNext(timeTypeFragment, true);
                break;
            case R.id.navigation_area_type_layout:
                NavigationAreaSelectFragment areaTypeFragment = new NavigationAreaSelectFragment();
                Bundle areaBundle = new Bundle();
                areaBundle.putSerializable( "navigation", navigationInfo );
                areaBundle.putBoolean( "is_seat", false );
                areaTypeFragment.setArguments( areaBundle );
                pushNext(areaTypeFragment, true);
                
                break;
            default:
                break;
        }
        
    }

    
}

/*
 * Hosts the bottom tab bar and tab content of the home page. onCreate runs a fixed order:
 * loadTabInfos fills fragmentInfos, initViews builds the four tab slots with icons and titles from
 * those infos, showUpdateDialog attaches tab click listeners, and addTabs adds one TabHost tab per
 * info, each an AppsFragmentContainerActivity intent. Tab clicks go through onClick, which
 * restyles the bar, switches the TabHost and turns playback in the inventory fragment on or off.
 * showTabBar and hideTabBar shift the bar and the content by bottom margins, so fragments inside
 * tabs can show or hide it.
 */
package cn.talvotor.shell.account.layout15;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.talvotor.base.AppsFragment;
import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.AppsTabFragmentContainerActivity;
import cn.talvotor.base.utilities.DensityUtils;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.shell.tabs.inventory.layout1.InventoryLayout1Fragment;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout15FragmentActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener,Animation.AnimationListener {

    private RelativeLayout homePageLayout;
    private RelativeLayout twoInfoLayout;
    private RelativeLayout threeInfoLayout;
    private RelativeLayout moreInfoLayout;
    private ImageView homePageImage;
    private ImageView twoInfoImage;
    private ImageView threeInfoImage;
    private ImageView moreInfoImage;
    private ImageView versionTips;
    private TextView homePageText;
    private TextView twoInfoText;
    private TextView threeInfoText;
    private TextView moreInfoText;
    /**
     * normalIcons, selectedIcons, tabImages, tabTexts and tabContainers are index-aligned: element
     * i of each belongs to tab i.
     */
    private ArrayList normalIcons;
    private ArrayList tabImages;
    private ArrayList tabTexts;
    private ArrayList selectedIcons;
    private ArrayList tabLayouts;
    /**
     * Cached the first time tab 1 is opened while it shows InventoryLayout1Fragment; null until
     * then.
     */
    private InventoryLayout1Fragment inventoryFragment;
    private ArrayList tabContainers;


    /**
     * Background drawn behind the selected tab's container; the other containers get none.
     */
    private Bitmap currentTabBitmap;
    protected boolean tabBarShown = true;
    /**
     * When true, onAnimationEnd places the bar at a -51dp bottom margin instead of 0.
     */
    public boolean bottomBarRaised = false;

    /**
     * AppsFragmentInfo entries from AppsDataInfo; they must be loaded before initViews, which
     * reads their titles.
     */
    protected List fragmentInfos = new ArrayList();
    private int selectedTab = -1;

    private int defaultTab = 0;
    private boolean pendingSwitch= false;
    private boolean tabReady = false;
    private boolean inited = false;
    private boolean paused = false;
    /**
     * Gives the container of tab index the currentTabBitmap background and clears the others;
     * index 2 marks only the third container. The loop runs once per configured tab, bounded by
     * normalIcons.size().
     */
    private void updateTabBackgrounds(int index){
        for(int i = 0; i < normalIcons.size();i++){
            if(i != index)
                setViewBackgroundBitmap((View)tabContainers.get(i),null);
            else
                setViewBackgroundBitmap((View)tabContainers.get(i),currentTabBitmap);
        }
    }
    /**
     * Tab index gets its selected icon and the activity_select color, every other tab its normal
     * icon and activity_normal. If the selected icon for that tab is null, the tab keeps whatever
     * look it had.
     */
    public void updateTabStyles(int index) {

        for(int i = 0 ; i < normalIcons.size();i++){
            if(i != index){
                setViewBackgroundBitmap((View)tabImages.get(i),(Bitmap)normalIcons.get(i));
                ((TextView) tabTexts.get(i)).setTextColor(getResources().getColor(R.color.activity_normal));
            }else{
                if(selectedIcons.get(i) != null){
                    setViewBackgroundBitmap((View)tabImages.get(i),(Bitmap)selectedIcons.get(i));
                    ((TextView) tabTexts.get(i)).setTextColor(getResources().getColor(R.color.activity_select));
                }

            }

        }
    }
    public void initViews(Bundle savedInstanceState) {
        // A LocalActivityManager is set up because addTabs gives tab content as activity intents;
        // dispatchCreate passes the saved state to it before setup.
        tabHost = (TabHost) super.findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) super.findViewById(android.R.id.tabs);
        tabBarLayout = (LinearLayout) super.findViewById(R.id.tabLayout);
        tabContent = (FrameLayout) super.findViewById(android.R.id.tabcontent);
        activityManager = new LocalActivityManager(this, false);
        activityManager.dispatchCreate(savedInstanceState);
        tabHost.setup(activityManager);
        normalIcons = new ArrayList();
        selectedIcons = new ArrayList();
        tabImages = new ArrayList();
        tabTexts = new ArrayList();
        tabContainers = new ArrayList();
        homePageLayout = (RelativeLayout) findViewById(R.id.home_page_layout);
        // The add order fixes each tab's index: home page 0, two 1, three 2, more 3.
        tabContainers.add(homePageLayout);
        twoInfoLayout = (RelativeLayout) findViewById(R.id.two_information_layout);
        tabContainers.add(twoInfoLayout);
        threeInfoLayout = (RelativeLayout) findViewById(R.id.three_information_layout);
        tabContainers.add(threeInfoLayout);
        moreInfoLayout = (RelativeLayout) findViewById(R.id.more_information_layout);
        tabContainers.add(moreInfoLayout);
        homePageImage = (ImageView) findViewById(R.id.home_page_image);
        tabImages.add(homePageImage);
        twoInfoImage = (ImageView) findViewById(R.id.two_information_image);
        tabImages.add(twoInfoImage);
        threeInfoImage = (ImageView) findViewById(R.id.three_information_image);
        tabImages.add(threeInfoImage);
        moreInfoImage = (ImageView) findViewById(R.id.more_information_image);
        tabImages.add(moreInfoImage);
        homePageText = (TextView) findViewById(R.id.home_page_text);
        tabTexts.add(homePageText);
        twoInfoText = (TextView) findViewById(R.id.two_information_textview);
        tabTexts.add(twoInfoText);
        threeInfoText = (TextView) findViewById(R.id.three_information_textview);
        tabTexts.add(threeInfoText);
        moreInfoText = (TextView) findViewById(R.id.more_information_textview);
        tabTexts.add(moreInfoText);
        versionTips = (ImageView)findViewById(R.id.more_infomation_version_tips);
        tabLayouts = new ArrayList();
        List sources = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
        AppsDataInfo.getInstance(this).initTabBar(tabBarLayout, this);
        // Each source entry is a list with the normal icon name at 0 and the selected one at 1.
        // There may be at most four entries, since only four image and text views exist, and
        // fragmentInfos needs at least as many entries as sources.
        for (int index = 0; index < sources.size(); index++) {
            normalIcons.add(loadNavigationIcon((String) ((List)sources.get(index)).get(0)));
            selectedIcons.add(loadNavigationIcon((String) ((List)sources.get(index)).get(1)));
        }
        for(int index = 0; index < sources.size(); index++){
            // Every tab starts in the unselected look; updateTabStyles(0) then marks tab 0.
            setViewBackgroundBitmap((View)tabImages.get(index),loadNavigationIcon((String) ((List)sources.get(index)).get(0)));
            ((TextView) tabTexts.get(index)).setText(((AppsFragmentInfo)fragmentInfos.get(index)).getTitle());
            ((TextView) tabTexts.get(index)).setTextColor(getResources().getColor(R.color.activity_normal));
        }
        currentTabBitmap = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
        updateTabStyles(0);
        updateTabBackgrounds(0);
    }

    /**
     * Wires the tab containers to onClick. The fourth container is wired only when four or more
     * tabs are configured, so with three tabs it does not respond.
     */
    public void showUpdateDialog(){
        homePageLayout.setOnClickListener(this);
        twoInfoLayout.setOnClickListener(this);
        threeInfoLayout.setOnClickListener(this);
        if(normalIcons.size() >= 4)
            moreInfoLayout.setOnClickListener(this);
    }

    /**
     * Clearing first keeps repeated calls from duplicating tab infos.
     */
    public void loadTabInfos() {
        fragmentInfos.clear();
        List tabInfos = AppsDataInfo.getInstance(this).getHomePageTabList();
        fragmentInfos.addAll(tabInfos);
    }
    /**
     * Tab i gets tag and indicator String.valueOf(i), which onClick relies on when it looks up the
     * running activity by the current tab tag. The container class is loaded by name; if it cannot
     * be found, the stack trace is printed and no tab is added.
     */
    public void addTabs(){
        try {
            for(int i = 0; i < fragmentInfos.size(); i++){
                AppsFragmentInfo info = (AppsFragmentInfo) fragmentInfos.get(i);
                Class activityClass =   Class.forName("cn.talvotor.base.AppsFragmentContainerActivity");

                Intent intent = new Intent(this,activityClass);
                intent.putExtra("fragment",info.getClassName());
                intent.putExtra("customizedTabId",info.getCustomizeTabId());
                intent.putExtra("sysTabName",info.getSysTabName());
                intent.putExtra("homePage",info.getHomePage());
                intent.putExtra("title",info.getTitle());
                intent.putExtra("index",info.getIndex());
                tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(""+i).setContent(intent));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }
    /**
     * Pauses the cached inventory fragment's adapters when one is cached.
     */
    public void refreshInventoryFragment(){
        if(inventoryFragment != null){
            inventoryFragment.pauseAdapters();
        }
    }

    /**
     * Re-enables the tab layouts, sets the bar margin to -51dp when bottomBarRaised or 0
     * otherwise, and marks the bar shown.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        for(LinearLayout v: (ArrayList<LinearLayout>) tabLayouts)
            v.setEnabled(true);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabBarLayout.getLayoutParams();
        params.bottomMargin = DensityUtils.dip2px(this, bottomBarRaised?-51:0);
        tabBarLayout.setLayoutParams(params);
        tabBarShown = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onClick(View view){
        super.onClick(view);
        // Any view that is not one of the four containers falls through as tab 0.
        int currentTab = 0;
        if(view == homePageLayout){
            currentTab = 0;
        }else if(view == twoInfoLayout){
            currentTab = 1;
            // Switched here already so that the current tab tag below is "1" when the inventory
            // fragment is looked up.
            tabHost.setCurrentTab(1);
        }else if(view == threeInfoLayout){
            currentTab = 2;
        }else if(view == moreInfoLayout){
            currentTab = 3;
        }
        if(currentTab == 1){
            // Tag "1" names the embedded activity of tab 1, whose current fragment is then checked
            // by class name.
            AppsFragment fragment = ((AppsFragmentContainerActivity)activityManager.getActivity(tabHost.getCurrentTabTag())).getCurrentFragment();
            if(fragment.getClass().getName().equals("cn.talvotor.shell.tabs.inventory.layout1.InventoryLayout1Fragment")){
                if(inventoryFragment == null){
                    // The first visit only caches the fragment's navigationFragment; later visits
                    // to tab 1 turn playback back on.
                    inventoryFragment = (InventoryLayout1Fragment)fragment.navigationFragment;
                }else{
                    inventoryFragment.setPlaybackEnabled(true);
                }
            }
        }else{
            // Any other tab pauses the inventory adapters and turns its playback off.
            refreshInventoryFragment();
            if(inventoryFragment != null)
                inventoryFragment.setPlaybackEnabled(false);
        }
        updateTabStyles(currentTab);
        updateTabBackgrounds(currentTab);
        tabHost.setCurrentTab(currentTab);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_page_layout15);
        loadTabInfos();
        initViews(savedInstanceState);
        showUpdateDialog();
        addTabs();
        checkVersion(versionTips);

    }

    @Override
    public void onDestroy() {
        // The tab images' background drawables are removed and both lists emptied and nulled
        // before the superclass teardown.
        if (tabImages != null && tabImages.size() > 0) {
            for(int i = 0; i < tabImages.size(); i++)
                ((ImageView)tabImages.get(i)).setBackgroundDrawable(null);
            tabImages.clear();
            tabImages = null;
        }
        if (tabTexts != null && tabTexts.size() > 0) {
            tabTexts.clear();
            tabTexts = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Puts the bar at bottom margin 0 and gives the tab content a 51dp bottom margin so it ends
     * above the bar.
     */
    public void showTabBar(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabBarLayout.getLayoutParams();
        params.bottomMargin = DensityUtils.dip2px(this, 0);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)tabContent.getLayoutParams();
        param.bottomMargin = DensityUtils.dip2px(this,51);
        tabContent.setLayoutParams(param);
        tabBarLayout.setLayoutParams(params);
        for(LinearLayout v: (ArrayList<LinearLayout>) tabLayouts)
            v.setEnabled(false);
    }

    /**
     * Mirror of showTabBar with the same 51dp: the bar moves to -51dp and the content margin drops
     * to 0, so the content reaches the bottom.
     */
    public void hideTabBar(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabBarLayout.getLayoutParams();
        params.bottomMargin = DensityUtils.dip2px(this, -51);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)tabContent.getLayoutParams();
        param.bottomMargin = DensityUtils.dip2px(this,0);
        tabContent.setLayoutParams(param);
        tabBarLayout.setLayoutParams(params);
        for(LinearLayout v: (ArrayList<LinearLayout>) tabLayouts)
            v.setEnabled(false);
    }

}
